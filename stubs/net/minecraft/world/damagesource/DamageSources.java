// Stand-in for Minecraft 1.20.1: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType GENERIC = new DamageType("generic");
    private static final DamageType MOB_ATTACK = new DamageType("mob");
    private static final DamageType PLAYER_ATTACK = new DamageType("player");
    private static final DamageType EXPLOSION = new DamageType("explosion");
    private static final DamageType PLAYER_EXPLOSION = new DamageType("explosion.player");
    private static final DamageType FALL = new DamageType("fall");
    private static final DamageType DROWN = new DamageType("drown");
    private static final DamageType ON_FIRE = new DamageType("onFire");

    /** generic. */
    public DamageSource m_269425_() {
        return new DamageSource(GENERIC, Set.of(), null, null);
    }

    /** mobAttack. */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, Set.of(), mob, mob);
    }

    /** playerAttack. */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, Set.of(), player, player);
    }

    /** Host-facing (vanilla explosion(direct, causing)): tagged IS_EXPLOSION; a player-caused one is "explosion.player". */
    public DamageSource explosion(Entity direct, Entity causing) {
        DamageType type = causing instanceof Player ? PLAYER_EXPLOSION : EXPLOSION;
        return new DamageSource(type, Set.of(DamageTypeTags.f_268415_), direct, causing);
    }

    /** fall. */
    public DamageSource m_268989_() {
        // The fall, drown and onFire sources carry no tags here, so tag checks on them give false;
        // vanilla puts them in the fall, drowning and fire tags.
        return new DamageSource(FALL, Set.of(), null, null);
    }

    /** Drowning (vanilla drown()). */
    public DamageSource drown() {
        return new DamageSource(DROWN, Set.of(), null, null);
    }

    /** Burning (vanilla onFire()). */
    public DamageSource onFire() {
        return new DamageSource(ON_FIRE, Set.of(), null, null);
    }
}
