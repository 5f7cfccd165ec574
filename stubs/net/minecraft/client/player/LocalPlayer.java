// Stand-in for Minecraft 1.20.1: the client's own player; it shares the server player's id, UUID, inventory and abilities.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer shared;

    /** Starts where the server player is; its persistent data, size and pose are its own. */
    public LocalPlayer(ClientLevel level, ServerPlayer shared, String skin) {
        super(level, shared.name(), skin);
        this.shared = shared;
        this.id = shared.m_19879_();
        this.uuid = shared.m_20148_();
        m_6034_(shared.m_20185_(), shared.m_20186_(), shared.m_20189_());
        m_146922_(shared.m_146908_());
        m_146926_(shared.m_146909_());
    }

    /** getInventory: the server player's (the stand-in for inventory sync). */
    @Override
    public Inventory m_150109_() {
        return shared.m_150109_();
    }

    /** getAbilities: the server player's. */
    @Override
    public Abilities m_150110_() {
        return shared.m_150110_();
    }
}
