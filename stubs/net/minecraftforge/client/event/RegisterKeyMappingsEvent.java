// Stand-in for Forge 47: posted on the mod bus so mods add their key mappings.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> target;

    /** target: the game's key list; register appends to it. */
    public RegisterKeyMappingsEvent(List<KeyMapping> target) {
        this.target = target;
    }

    public void register(KeyMapping key) {
        target.add(key);
    }
}
