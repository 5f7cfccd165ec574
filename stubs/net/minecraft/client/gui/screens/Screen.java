// Stand-in for Minecraft 1.20.1: the base of GUI screens.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    /** font */
    protected Font f_96547_;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Host-facing: the screen's title. */
    public Component getTitle() {
        return title;
    }

    /** Sizes the screen to the GUI and lets it lay itself out (Minecraft.setScreen calls this). */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    /** render: a plain screen has no widgets to draw. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: darkens the world behind (the gradient's top colour over the whole screen). */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }
}
