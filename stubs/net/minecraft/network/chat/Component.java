// Stand-in for Minecraft 1.20.1: a text component (translatable or literal).
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a translation is looked up in the en_us lang files and formatted with its args. */
    String getString();

    /** translatable. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0], true);
    }

    /** translatable with args (%s, %1$s; Component args show their own text). */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    /** literal (real SRG m_237113_). */
    static MutableComponent literal(String text) {
        return new MutableComponent(text, new Object[0], false);
    }
}
