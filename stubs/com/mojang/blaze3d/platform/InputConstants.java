// Stand-in for Minecraft 1.20.1: input constants (the kinds of key a KeyMapping is bound to).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
