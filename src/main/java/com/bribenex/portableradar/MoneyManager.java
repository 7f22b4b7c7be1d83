/*
 * Keeps each player's money as a score on one dummy scoreboard objective, creating that objective
 * on first use. Every read or write goes through getOrCreateObjective, which also retitles the
 * objective after the calling player's team, and scores are keyed by the player's scoreboard name.
 * trySpend checks the balance before adding a negative amount. showForPlayer and hideForPlayer
 * place or clear the objective in a display slot chosen from the player's team colour.
 */
package com.bribenex.portableradar;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.StyledFormat;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public final class MoneyManager {
      public static final String OBJECTIVE = "R1Money";

      private MoneyManager() {
      }

      public static Objective getOrCreateObjective(ServerPlayer player) {
            Scoreboard scoreboard = player.getScoreboard();
            Objective objective = scoreboard.getObjective(OBJECTIVE);
            if (objective == null) {
                  // A dummy criterion means the score changes only when code or commands set it,
                  // never from game statistics.
                  objective = scoreboard.addObjective(OBJECTIVE, ObjectiveCriteria.DUMMY, Component.literal("Money"), ObjectiveCriteria.RenderType.INTEGER, false, StyledFormat.NO_STYLE);
            }

            updateObjectiveTitle(player, objective);
            return objective;
      }

      public static int addMoney(ServerPlayer player, int amount) {
            Objective objective = getOrCreateObjective(player);
            // Keying by name alone ties the balance to the scoreboard name rather than to the
            // entity.
            ScoreAccess score = player.getScoreboard().getOrCreatePlayerScore(ScoreHolder.forNameOnly(player.getScoreboardName()), objective);
            // add returns the new total, which callers use as the updated balance.
            int total = score.add(amount);
            // Whether the objective is shown after each change depends on the
            // R1Settings.showMoneyScoreboard toggle.
            if (R1Settings.showMoneyScoreboard()) {
                  showForPlayer(player);
            }

            return total;
      }

      public static int getBalance(ServerPlayer player) {
            Objective objective = getOrCreateObjective(player);
            ScoreAccess score = player.getScoreboard().getOrCreatePlayerScore(ScoreHolder.forNameOnly(player.getScoreboardName()), objective);
            return score.get();
      }

      public static boolean trySpend(ServerPlayer player, int amount) {
            // Negative amounts are clamped to 0, so a request to spend -5 deducts nothing and
            // succeeds whenever the balance is not negative.
            amount = Math.max(0, amount);
            if (getBalance(player) < amount) {
                  return false;
            }

            addMoney(player, -amount);
            return true;
      }

      public static void showForPlayer(ServerPlayer player) {
            Objective objective = getOrCreateObjective(player);
            DisplaySlot slot = preferredSlot(player);
            player.getScoreboard().setDisplayObjective(slot, objective);
            // When a team slot was used, the general sidebar is cleared so it does not also show
            // the objective.
            if (slot != DisplaySlot.SIDEBAR) {
                  player.getScoreboard().setDisplayObjective(DisplaySlot.SIDEBAR, null);
            }
      }

      public static void hideForPlayer(ServerPlayer player) {
            DisplaySlot slot = preferredSlot(player);
            player.getScoreboard().setDisplayObjective(slot, null);
            player.getScoreboard().setDisplayObjective(DisplaySlot.SIDEBAR, null);
      }

      private static DisplaySlot preferredSlot(ServerPlayer player) {
            PlayerTeam team = player.getScoreboard().getPlayersTeam(player.getScoreboardName());
            if (team == null) {
                  return DisplaySlot.SIDEBAR;
            }

            // A team colour maps to that colour's own sidebar slot, shown only to players on teams
            // of that colour; colours without a slot fall back to the general sidebar.
            DisplaySlot teamSlot = DisplaySlot.teamColorToSlot(team.getColor());
            return teamSlot == null ? DisplaySlot.SIDEBAR : teamSlot;
      }

      /**
       * The title is set on the one objective every player uses, so it names the team of the
       * player most recently passed in, or reads "R1 Money" when that player has no team.
       */
      private static void updateObjectiveTitle(ServerPlayer player, Objective objective) {
            PlayerTeam team = player.getScoreboard().getPlayersTeam(player.getScoreboardName());
            if (team == null) {
                  objective.setDisplayName(Component.literal("R1 Money"));
            } else {
                  objective.setDisplayName(Component.literal(team.getName() + " Money"));
            }
      }
}
