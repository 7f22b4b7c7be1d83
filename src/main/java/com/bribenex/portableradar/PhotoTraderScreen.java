/*
 * Draws the photo trader's container screen from filled rectangles and text, with no texture. The
 * constructor fixes the panel at 196 by 190, which the base class uses to centre it into leftPos
 * and topPos. init saves the player's menu blur and sets it to zero, and removed restores it. Each
 * frame, render runs the base pass, which calls renderBg before items are drawn, then draws
 * tooltips on top.
 */
package com.bribenex.portableradar;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class PhotoTraderScreen extends AbstractContainerScreen<PhotoTraderMenu> {
    private Integer previousMenuBlur;

    public PhotoTraderScreen(PhotoTraderMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = 196;
        this.imageHeight = 190;
    }

    @Override
    protected void init() {
        super.init();
        // init runs again when the window is resized, so only the first call captures the blur; a
        // later one would otherwise save the zero set below.
        if (previousMenuBlur == null) {
            previousMenuBlur = minecraft.options.getMenuBackgroundBlurriness();
        }
        minecraft.options.menuBackgroundBlurriness().set(0);
    }

    @Override
    public void removed() {
        // Runs however the screen closes. Restores the blur, then clears the saved value so a
        // second close cannot reapply it and the next open captures a fresh value.
        if (previousMenuBlur != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            previousMenuBlur = null;
        }
        super.removed();
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = leftPos;
        int top = topPos;
        // Each fill covers the ones before it, in this order: a border 4 pixels outside the panel,
        // the panel, the upper trade area from y 5 to 82, the inventory area from 86 to
        // imageHeight - 9 (181), then the title bar.
        graphics.fill(left - 4, top - 4, left + imageWidth + 4, top + imageHeight + 4, 0xFF0A0D12);
        graphics.fill(left, top, left + imageWidth, top + imageHeight, 0xFF1C232C);
        graphics.fill(left + 5, top + 5, left + imageWidth - 5, top + 82, 0xFF26313C);
        graphics.fill(left + 9, top + 86, left + imageWidth - 9, top + imageHeight - 9, 0xFF151A20);
        graphics.fill(left + 8, top + 8, left + imageWidth - 8, top + 24, 0xFF111820);
        graphics.drawCenteredString(font, title, left + imageWidth / 2, top + 12, 0xFF8BE9FD);

        drawSlotFrame(graphics, left + 43, top + 34, 0xFF5B6B77, 0xFF0D1117);
        drawSlotFrame(graphics, left + 115, top + 34, 0xFF77A36D, 0xFF0D1117);
        graphics.drawString(font, Component.translatable("screen.portable_radar.photo_input"), left + 25, top + 58, 0xFFD8E1E8, false);
        graphics.drawString(font, Component.translatable("screen.portable_radar.cash_output"), left + 101, top + 58, 0xFFD8E1E8, false);
        graphics.drawString(font, "=>", left + 82, top + 39, 0xFF9DFF9D, false);

        int budget = menu.getTradeBudget();
        long reset = menu.getBudgetResetSeconds();
        Component budgetText = Component.translatable("screen.portable_radar.trader_budget", budget, reset);
        // The colour depends only on the budget, so a zero or negative budget both use the second
        // colour.
        graphics.drawCenteredString(font, budgetText, left + imageWidth / 2, top + 26, budget > 0 ? 0xFFFFE08A : 0xFFFF7777);
        graphics.drawCenteredString(font, Component.translatable("screen.portable_radar.trade_hint"), left + imageWidth / 2, top + 72, 0xFFB8C7D1);

        graphics.drawString(font, Component.translatable("screen.portable_radar.inventory"), left + 8, top + 88, 0xFF9FB3C8, false);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Three rows of nine on an 18-pixel step, at y 90, 108 and 126; the hotbar row
                // below sits at 148, leaving a 4-pixel gap after the last row ends at 144.
                drawInventorySlot(graphics, left + 8 + col * 18, top + 90 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawInventorySlot(graphics, left + 8 + col * 18, top + 148);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    private void drawSlotFrame(GuiGraphics graphics, int x, int y, int border, int fill) {
        // A 3-pixel dark outline, a 2-pixel ring in the border colour, then a 17-pixel square of
        // fill, so a frame spans x - 3 to x + 20.
        graphics.fill(x - 3, y - 3, x + 20, y + 20, 0xFF05070A);
        graphics.fill(x - 2, y - 2, x + 19, y + 19, border);
        graphics.fill(x, y, x + 17, y + 17, fill);
    }

    private void drawInventorySlot(GuiGraphics graphics, int x, int y) {
        // A one-pixel outline around a 17-pixel face, then inner edges with top and left in one
        // shade and bottom and right in another.
        graphics.fill(x - 1, y - 1, x + 18, y + 18, 0xFF05070A);
        graphics.fill(x, y, x + 17, y + 17, 0xFF2A333D);
        graphics.fill(x + 1, y + 1, x + 16, y + 16, 0xFF111820);
        graphics.fill(x + 1, y + 1, x + 16, y + 2, 0xFF3F4D5C);
        graphics.fill(x + 1, y + 1, x + 2, y + 16, 0xFF3F4D5C);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, 0xFF080B10);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, 0xFF080B10);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }
}
