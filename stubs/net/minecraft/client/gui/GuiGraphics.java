// Stand-in for Minecraft 1.20.1: GUI drawing; records fills, strings, blits, items and tooltips in screen pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private final int width, height;
    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();

    /** Host-facing: a GUI of this size in scaled pixels. */
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Host-facing: everything drawn, in order, with positions moved by the pose at the time. */
    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    public PoseStack pose() {
        return pose;
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** guiHeight */
    public int m_280206_() {
        return height;
    }

    /** fill: the rectangle between the two corners, colour 0xAARRGGBB. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int ax = x(x1, y1), ay = y(x1, y1), bx = x(x2, y2), by = y(x2, y2);
        drawn.add(new Fill(Math.min(ax, bx), Math.min(ay, by), Math.max(ax, bx), Math.max(ay, by), color));
    }

    /** drawString(Font, Component, ...): returns the x after the text (one more with a shadow). */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(Font, String, ...) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, x(x, y), y(x, y), color, shadow));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** blit from a texture of the given size. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        drawn.add(new Blit(texture, x(x, y), y(x, y), u, v, width, height, textureWidth, textureHeight));
    }

    /** blit from a 256 x 256 texture. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    /** renderItem: an empty stack draws nothing. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) drawn.add(new ItemIcon(stack.m_41777_(), x(x, y), y(x, y)));
    }

    /** renderTooltip for a stack at the mouse. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        drawn.add(new Tooltip(stack.m_41777_(), x(x, y), y(x, y)));
    }

    private int x(int x, int y) {
        return Math.round(pose.last().pose().transformPosition(new Vector3f(x, y, 0)).x());
    }

    private int y(int x, int y) {
        return Math.round(pose.last().pose().transformPosition(new Vector3f(x, y, 0)).y());
    }

    public sealed interface Drawn permits Fill, Text, Blit, ItemIcon, Tooltip {}

    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {}

    public record Text(String text, int x, int y, int color, boolean shadow) implements Drawn {}

    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight) implements Drawn {}

    public record ItemIcon(ItemStack stack, int x, int y) implements Drawn {}

    public record Tooltip(ItemStack stack, int x, int y) implements Drawn {}
}
