// Stand-in for Minecraft's Options: the client settings the mod reads and changes.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);
    public boolean hideGui;

    public OptionInstance<Integer> menuBackgroundBlurriness() {
        return menuBackgroundBlurriness;
    }

    public int getMenuBackgroundBlurriness() {
        return menuBackgroundBlurriness.get();
    }
}
