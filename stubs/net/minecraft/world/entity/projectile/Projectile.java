// Stand-in for Minecraft 1.20.1: a projectile: its owner, shooting, and what happens when it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner. */
    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    /** getOwner. */
    public Entity m_19749_() {
        return owner;
    }

    /** shoot: along the direction at the speed (the stand-in adds no random spread); faces that way. */
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(speed);
        m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0D / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0D / Math.PI));
    }

    /** shootFromRotation: shoots where the rotation points, adding the shooter's horizontal motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float speed, float inaccuracy) {
        double rad = Math.PI / 180.0D;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + zRot) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        m_6686_(x, y, z, speed, inaccuracy);
        Vec3 own = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(own.f_82479_, 0.0D, own.f_82481_));
    }

    /** onHit: to onHitEntity or onHitBlock. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    /** onHitEntity. */
    protected void m_5790_(EntityHitResult result) {
    }

    /** onHitBlock. */
    protected void m_8060_(BlockHitResult result) {
    }
}
