/*
 * Registers the /R1teams command, whose subcommands create, join or recolour a vanilla scoreboard
 * team and show or hide a money scoreboard through R1Settings and MoneyManager. Each handler needs
 * a player as the command source. Each returns 1 on success, or 0 after sending a failure message.
 * The last three also require the player to already be on a team. The scoreboard switch is one
 * global flag in R1Settings, while the show or hide call is applied only to the calling player.
 */
package com.bribenex.portableradar;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Lets NeoForge find the static register method and call it when commands are registered.
 */
@EventBusSubscriber(modid = "portable_radar")
public final class PumpTeamCommands {
	private PumpTeamCommands() {
	}

	@SubscribeEvent
	public static void register(RegisterCommandsEvent event) {
		// Names and colours are read with word(), so each is a single token without spaces.
		event.getDispatcher().register(
			Commands.literal("R1teams")
				.then(
					Commands.literal("create")
						.then(Commands.argument("name", StringArgumentType.word())
							.executes(ctx -> createTeam(ctx.getSource(), StringArgumentType.getString(ctx, "name"))))
				)
				.then(
					Commands.literal("join")
						.then(Commands.argument("name", StringArgumentType.word())
							.executes(ctx -> joinTeam(ctx.getSource(), StringArgumentType.getString(ctx, "name"))))
				)
				.then(
					Commands.literal("color")
						.then(Commands.argument("color", StringArgumentType.word())
							.executes(ctx -> colorTeam(ctx.getSource(), StringArgumentType.getString(ctx, "color"))))
				)
				.then(
					Commands.literal("show")
						.executes(ctx -> showTeamMoney(ctx.getSource()))
				)
				.then(
					Commands.literal("scoreboard")
						.executes(ctx -> toggleTeamMoney(ctx.getSource()))
				)
		);
	}

	/**
	 * An existing name does not fail: that team is reused and the player joins it, keeping its
	 * current colour.
	 */
	private static int createTeam(CommandSourceStack source, String name) throws CommandSyntaxException {
		// Throws a CommandSyntaxException for sources that are not players, such as the console,
		// which Brigadier reports as a command error.
		ServerPlayer player = source.getPlayerOrException();
		Scoreboard scoreboard = player.getScoreboard();
		PlayerTeam team = scoreboard.getPlayerTeam(name);
		if (team == null) {
			team = scoreboard.addPlayerTeam(name);
			team.setDisplayName(Component.literal(name));
			// New teams start white until /R1teams color changes them.
			team.setColor(ChatFormatting.WHITE);
		}

		scoreboard.addPlayerToTeam(player.getScoreboardName(), team);
		source.sendSuccess(() -> Component.literal("Created/joined R1 team: " + name), false);
		return 1;
	}

	/**
	 * Unlike createTeam, an unknown name fails instead of making the team.
	 */
	private static int joinTeam(CommandSourceStack source, String name) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		Scoreboard scoreboard = player.getScoreboard();
		PlayerTeam team = scoreboard.getPlayerTeam(name);
		if (team == null) {
			source.sendFailure(Component.literal("That R1 team does not exist. Use /R1teams create " + name));
			return 0;
		}

		scoreboard.addPlayerToTeam(player.getScoreboardName(), team);
		source.sendSuccess(() -> Component.literal("Joined R1 team: " + name), false);
		return 1;
	}

	private static int colorTeam(CommandSourceStack source, String colorName) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		// The team comes from the caller's own membership, so a player can recolour only their own
		// team.
		PlayerTeam team = player.getScoreboard().getPlayersTeam(player.getScoreboardName());
		if (team == null) {
			source.sendFailure(Component.literal("Join or create an R1 team first."));
			return 0;
		}

		ChatFormatting color = ChatFormatting.getByName(colorName);
		// getByName gives null for unknown names, and isColor rejects formatting codes such as
		// bold or reset.
		if (color == null || !color.isColor()) {
			source.sendFailure(Component.literal("Use a Minecraft color like red, blue, gold, aqua, green, white."));
			return 0;
		}

		team.setColor(color);
		source.sendSuccess(() -> Component.literal("Set R1 team color to " + color.getName()), false);
		return 1;
	}

	private static int showTeamMoney(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		PlayerTeam team = player.getScoreboard().getPlayersTeam(player.getScoreboardName());
		if (team == null) {
			source.sendFailure(Component.literal("Join or create an R1 team first."));
			return 0;
		}

		// show always turns the global flag on before displaying, while scoreboard flips it.
		R1Settings.setMoneyScoreboard(true);
		MoneyManager.showForPlayer(player);
		source.sendSuccess(() -> Component.literal("Showing " + team.getName() + " money scoreboard."), false);
		return 1;
	}

	private static int toggleTeamMoney(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		PlayerTeam team = player.getScoreboard().getPlayersTeam(player.getScoreboardName());
		if (team == null) {
			source.sendFailure(Component.literal("Join or create an R1 team first."));
			return 0;
		}

		// The flag is shared by all players, but the show or hide call only reaches the caller.
		boolean enabled = R1Settings.toggleMoneyScoreboard();
		if (enabled) {
			MoneyManager.showForPlayer(player);
			source.sendSuccess(() -> Component.literal(team.getName() + " money scoreboard shown on the right."), false);
		} else {
			MoneyManager.hideForPlayer(player);
			source.sendSuccess(() -> Component.literal(team.getName() + " money scoreboard hidden."), false);
		}

		return 1;
	}
}
