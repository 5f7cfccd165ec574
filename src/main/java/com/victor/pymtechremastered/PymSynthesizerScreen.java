/*
 * Draws the synthesizer menu from one texture, with a progress bar whose width comes from the
 * menu's synced progress.
 */
package com.victor.pymtechremastered;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PymSynthesizerScreen extends AbstractContainerScreen<PymSynthesizerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("pymremastered", "textures/gui/pym_synthesizer.png");

    public PymSynthesizerScreen(PymSynthesizerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 176;
        f_97727_ = 173;
        f_97731_ = 80;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = f_97735_;
        int y = f_97736_;
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        // The bar is cut from the texture at u 176, 8 pixels tall and up to 42 wide, e.g. 40 of
        // 160 gives 10 pixels; nothing is drawn at 0.
        int progress = f_97732_.scaledProgress(42);
        if (progress > 0) {
            graphics.m_280218_(TEXTURE, x + 63, y + 42, 176, 0, progress, 8);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: m_280273_ is drawn first so the rest paints over it, and m_280072_ comes
        // after super so its output sits above the slots.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
