/*
 * Runs the /R1teams commands and checks the team, its colour and the money objective shown for it
 * on the scoreboard. Choosing a colour moves the R1Money objective into the sidebar slot of that
 * team colour, shown under the team's name.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

class TeamTest extends ConsoleTest {
    @Test
    void aTeamIsCreatedJoinedColouredAndShowsItsMoneyInItsOwnSidebar() {
        // Bob creates red first, then the console switches to alice.
        run("join bob", "/R1teams create red", "join alice", "/money balance");
        String out = run("/R1teams join red", "/R1teams color gold", "/R1teams show");
        assertEquals("alice chat: Joined R1 team: red\nalice chat: Set R1 team color to gold\nalice chat: Showing red money scoreboard.\n", out);
        Scoreboard scoreboard = player().getScoreboard();
        // Gold puts the objective in the gold team sidebar slot, and in no other slot.
        assertEquals(Map.of(DisplaySlot.TEAM_GOLD, scoreboard.getObjective("R1Money")), scoreboard.getDisplayObjectives());
        assertEquals("red Money", scoreboard.getObjective("R1Money").getDisplayName().getString());
        // Members are listed with the creator first.
        assertEquals("[bob, alice]", scoreboard.getPlayerTeam("red").getPlayers().toString());

        // Each scoreboard command flips the sidebar: first hidden with no display slots, then
        // shown again in the gold slot.
        assertTrue(run("/R1teams scoreboard").contains("red money scoreboard hidden."));
        assertEquals(Map.of(), scoreboard.getDisplayObjectives());
        assertTrue(run("/R1teams scoreboard").contains("red money scoreboard shown on the right."));
        assertEquals(Map.of(DisplaySlot.TEAM_GOLD, scoreboard.getObjective("R1Money")), scoreboard.getDisplayObjectives());
    }

    @Test
    void aMissingTeamANonColourAndHavingNoTeamAreRefused() {
        String first = "alice error: Join or create an R1 team first.\n";
        String notColour = "alice error: Use a Minecraft color like red, blue, gold, aqua, green, white.\n";
        run("join alice");
        // Joining a missing team says so, and color, show and scoreboard each refuse a player with
        // no team.
        assertEquals("alice error: That R1 team does not exist. Use /R1teams create blue\n" + first + first + first,
                run("/R1teams join blue", "/R1teams color red", "/R1teams show", "/R1teams scoreboard"));
        run("/R1teams create blue");
        // A formatting name and an unknown word are both refused as colours.
        assertEquals(notColour + notColour, run("/R1teams color bold", "/R1teams color blurple"));
    }
}
