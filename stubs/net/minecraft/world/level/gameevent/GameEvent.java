// Stand-in for Minecraft 1.20.1: a game event (a vibration source such as a step) with the tags it is in.
package net.minecraft.world.level.gameevent;

import java.util.Set;

import net.minecraft.tags.GameEventTags;
import net.minecraft.tags.TagKey;

public class GameEvent {
    public static final GameEvent STEP = new GameEvent("step", 16, Set.of(GameEventTags.f_144302_));
    /** A sculk shrieker's shriek: heard by wardens, not a vibration. */
    public static final GameEvent SHRIEK = new GameEvent("shriek", 32, Set.of());

    private final String name;
    private final int notificationRadius;
    private final Set<TagKey<GameEvent>> tags;

    public GameEvent(String name, int notificationRadius, Set<TagKey<GameEvent>> tags) {
        this.name = name;
        this.notificationRadius = notificationRadius;
        this.tags = tags;
    }

    /** is(tag). */
    public boolean m_204528_(TagKey<GameEvent> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + ", radius " + notificationRadius + "}";
    }
}
