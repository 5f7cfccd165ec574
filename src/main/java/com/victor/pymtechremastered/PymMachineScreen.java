/*
 * Draws the panel for all three Pym machines from one class: the machine type reported by the menu
 * picks the background texture, the coloured progress bars and the label set. Progress is asked
 * for scaled to 32 and clamped to a 30-pixel bar, with an arrow head added at 30 or more. The
 * stabilizer draws two bars, each filled only while its own path flag on the menu is set.
 */
package com.victor.pymtechremastered;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PymMachineScreen extends AbstractContainerScreen<PymMachineMenu> {

    /**
     * One background per machine type; texture() maps each type to one of these.
     */
    private static final ResourceLocation SYNTH = new ResourceLocation(PymTechRemastered.MODID, "textures/gui/pym_synthesizer.png");
    private static final ResourceLocation STAB = new ResourceLocation(PymTechRemastered.MODID, "textures/gui/pym_stabilizer.png");
    private static final ResourceLocation ENCAP = new ResourceLocation(PymTechRemastered.MODID, "textures/gui/pym_encapsulator.png");

    public PymMachineScreen(PymMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The first two of these fixed values are passed twice to the background draw, so the
        // drawn region and texture size always match.
        this.f_97726_ = 176;
        this.f_97727_ = 173;
        this.f_97731_ = 80;
        this.f_97728_ = 8;
        this.f_97729_ = 7;
    }

    /**
     * A switch expression over an enum must cover every constant, so a new machine type will not
     * compile here until it gets a texture.
     */
    private ResourceLocation texture() {
        return switch (f_97732_.machineType()) {
            case SYNTHESIZER -> SYNTH;
            case STABILIZER -> STAB;
            case ENCAPSULATOR -> ENCAP;
        };
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = f_97735_;
        int y = f_97736_;
        graphics.m_280163_(texture(), x, y, 0.0F, 0.0F, f_97726_, f_97727_, f_97726_, f_97727_);

        int progress = f_97732_.scaledProgress(32);
        // Unlike texture(), this statement switch need not cover every type; a type without a case
        // draws no bar.
        switch (f_97732_.machineType()) {
            case SYNTHESIZER -> drawProgress(graphics, x + 82, y + 42, progress, 0xFF4FD9DE);
            case STABILIZER -> {
                // Passing 0 for an idle path leaves only the dark tray, so the red bar at y+35 and
                // blue bar at y+63 each fill just while their flag is set.
                drawProgress(graphics, x + 78, y + 35, f_97732_.redPathActive() ? progress : 0, 0xFFFF4F59);
                drawProgress(graphics, x + 78, y + 63, f_97732_.bluePathActive() ? progress : 0, 0xFF4F9DFF);
            }
            case ENCAPSULATOR -> drawProgress(graphics, x + 82, y + 42, progress, 0xFFFFA637);
        }
    }

    /**
     * Worked example: pixels 20 fills x to x+20 inside the 32-wide tray; pixels 31 clamps the fill
     * to 30 and adds a head reaching x+35, three pixels past the tray.
     */
    private void drawProgress(GuiGraphics graphics, int x, int y, int pixels, int color) {
        int length = Math.min(30, pixels);
        // Flat tray first, then the fill and, once full, the arrow head.
        graphics.m_280509_(x, y, x + 32, y + 5, 0xFF182027);
        // The fill is one row shorter than the tray, so the tray's bottom row stays visible
        // beneath it.
        if (length > 0) graphics.m_280509_(x, y, x + length, y + 4, color);
        if (pixels >= 30) {
            graphics.m_280509_(x + 30, y + 1, x + 33, y + 4, color);
            graphics.m_280509_(x + 33, y + 2, x + 35, y + 3, color);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);
        switch (f_97732_.machineType()) {
            case SYNTHESIZER -> {
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.input"), 12, 20, 0xFFB8C2C9, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.output"), 132, 20, 0xFFB8C2C9, false);
            }
            case STABILIZER -> {
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.pym"), 12, 27, 0xFFB8C2C9, false);
                // Red and blue captions each appear in two columns, at x 48 and x 126, in the same
                // colours as their bars.
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.red_short"), 48, 27, 0xFFFF7777, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.blue_short"), 48, 49, 0xFF78B7FF, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.red_short"), 126, 17, 0xFFFF7777, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.blue_short"), 126, 45, 0xFF78B7FF, false);
            }
            case ENCAPSULATOR -> {
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.pym"), 23, 27, 0xFFB8C2C9, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.capsule"), 54, 27, 0xFFB8C2C9, false);
                graphics.m_280614_(f_96547_, Component.m_237115_("gui.pymremastered.output"), 132, 20, 0xFFB8C2C9, false);
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // One inherited call runs before super.m_88315_ and one after, so what the second draws
        // lands on top of everything the container renders.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
