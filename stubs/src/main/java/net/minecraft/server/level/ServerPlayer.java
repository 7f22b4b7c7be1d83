// Stand-in for Minecraft's ServerPlayer: a joined player, who can open menus.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.SimpleMenuProvider;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** Opens the menu on the server, then its screen on this client, which shares the menu. */
    public OptionalInt openMenu(SimpleMenuProvider provider) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        MenuScreens.create(containerMenu, getInventory(), provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }
}
