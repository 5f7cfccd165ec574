// Stand-in for Minecraft 1.20.1: a player as the client sees it, with its skin model.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private final String modelName;

    /** modelName: the skin's arm model, "default" or "slim". */
    protected AbstractClientPlayer(ClientLevel level, String name, String modelName) {
        super(level, name);
        this.modelName = modelName;
    }

    /** getModelName. */
    public String m_108564_() {
        return modelName;
    }
}
