// Stand-in for Minecraft 1.20.1: an NBT compound, a map from names to values.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
    // Values: Byte, Integer, Long, Float, String, int[] (UUIDs), CompoundTag, ListTag.
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }

    public void m_128344_(String key, byte value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public void m_128350_(String key, float value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }

    public byte m_128445_(String key) { return tags.get(key) instanceof Number n ? (byte) asLong(n) : 0; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? (int) asLong(n) : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? asLong(n) : 0L; }
    public float m_128457_(String key) { return tags.get(key) instanceof Number n ? n.floatValue() : 0.0F; }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }

    private static long asLong(Number n) {
        return n instanceof Float || n instanceof Double ? (long) Math.floor(n.doubleValue()) : n.longValue();
    }

    /** putUUID: stored as four ints, most significant first. */
    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** hasUUID: a four-int array is stored under the key. */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof int[] a && a.length == 4;
    }

    /** getUUID: throws when no UUID is stored under the key. */
    public UUID m_128342_(String key) {
        if (!(tags.get(key) instanceof int[] a) || a.length != 4) {
            throw new IllegalArgumentException("Could not read UUID under " + key);
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** put: stores a nested compound or list; returns what was there. */
    public Tag m_128365_(String key, Tag tag) {
        Object old = tags.put(key, Objects.requireNonNull(tag));
        return old instanceof Tag t ? t : null;
    }

    /** getCompound: the stored compound, or a new empty one (not stored) when absent. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the stored list when its elements have the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type)) return l;
        return new ListTag();
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompoundTag other) || !tags.keySet().equals(other.tags.keySet())) return false;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            if (!Objects.deepEquals(e.getValue(), other.tags.get(e.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()});
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':');
            if (v instanceof int[] a) sb.append("[I;").append(Arrays.toString(a).substring(1));
            else if (v instanceof String s) sb.append('"').append(s).append('"');
            else if (v instanceof Byte b) sb.append(b).append('b');
            else if (v instanceof Long l) sb.append(l).append('L');
            else if (v instanceof Float f) sb.append(f).append('f');
            else sb.append(v);
        });
        return sb.append('}').toString();
    }
}
