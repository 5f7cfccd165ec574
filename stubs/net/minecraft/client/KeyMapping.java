// Stand-in for Minecraft 1.20.1: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** consumeClick: true once per press not yet handled. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Host-facing: one press of the key. */
    public void press() {
        clickCount++;
    }

    /** Host-facing: the translation key, e.g. "key.pymremastered.shrink". */
    public String getName() {
        return name;
    }

    /** Host-facing: the GLFW key code it is bound to. */
    public int getKeyCode() {
        return keyCode;
    }

    /** Host-facing: the category's translation key. */
    public String getCategory() {
        return category;
    }
}
