// Stand-in for Minecraft 1.20.1: the default font's text widths (glyph advance in GUI pixels).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** width(String): the sum of the glyph advances; most glyphs take 6 pixels. */
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
        return width;
    }

    /** width(Component): the width of its text. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    private static int advance(char c) {
        if ("i!,.:;|'".indexOf(c) >= 0) return 2;
        if ("l`".indexOf(c) >= 0) return 3;
        if ("It[] \"()*".indexOf(c) >= 0) return 4;
        if ("fk<>{}".indexOf(c) >= 0) return 5;
        if ("@~".indexOf(c) >= 0) return 7;
        return 6;
    }
}
