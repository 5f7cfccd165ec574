// Stand-in for Minecraft 1.20.1: game event tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.gameevent.GameEvent;

public class GameEventTags {
    /** VIBRATIONS. */
    public static final TagKey<GameEvent> f_144302_ =
            new TagKey<>(new ResourceLocation("game_event"), new ResourceLocation("vibrations"));
}
