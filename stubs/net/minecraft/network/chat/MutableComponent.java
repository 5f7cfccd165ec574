// Stand-in for Minecraft 1.20.1: a text component; translations come from assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;

import standin.Resources;

/**
 * Unlike the game's components, this one carries no style and no sibling components, and equality
 * looks only at the key or text and the arguments.
 */
public class MutableComponent implements Component {
    private static Map<String, String> lang;

    private final String text; // the translation key, or the literal text
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        String format = lang().getOrDefault(text, text);
        try {
            return format(format);
        } catch (IllegalArgumentException badFormat) {
            return format; // like the game: a broken format shows the raw translation
        }
    }

    private String format(String format) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c != '%') {
                out.append(c);
                continue;
            }
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) j++;
            int index;
            if (j > i + 1 && j < format.length() && format.charAt(j) == '$') {
                index = Integer.parseInt(format.substring(i + 1, j)) - 1;
                j++;
            } else {
                j = i + 1;
                index = -1;
            }
            if (j >= format.length()) throw new IllegalArgumentException("format ends with %");
            char kind = format.charAt(j);
            if (kind == '%' && index < 0) {
                out.append('%');
            } else if (kind == 's' || kind == 'd') {
                int at = index >= 0 ? index : next++;
                if (at >= args.length) throw new IllegalArgumentException("missing argument " + at);
                Object arg = args[at];
                out.append(arg instanceof Component comp ? comp.getString() : String.valueOf(arg));
            } else {
                throw new IllegalArgumentException("unsupported format %" + kind);
            }
            i = j;
        }
        return out.toString();
    }

    private static Map<String, String> lang() {
        if (lang == null) {
            Map<String, String> merged = new HashMap<>();
            for (JsonElement file : Resources.json("assets/*/lang/en_us.json").values()) {
                file.getAsJsonObject().entrySet().forEach(e -> merged.put(e.getKey(), e.getValue().getAsString()));
            }
            lang = merged;
        }
        return lang;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && translatable == m.translatable && text.equals(m.text) && Arrays.equals(args, m.args);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return translatable ? "translation{key='" + text + "', args=" + Arrays.toString(args) + "}" : "literal{" + text + "}";
    }
}
