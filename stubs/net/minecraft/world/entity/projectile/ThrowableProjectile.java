// Stand-in for Minecraft 1.20.1: a thrown projectile that flies with gravity and hits what is on its path.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the owner's eyes (0.1 below), owned by it. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
        m_5602_(owner);
    }

    /**
     * One tick: the first block (level clip) or living entity (not the owner; its box grown by 0.3) on the path
     * of this tick's motion is hit; then it moves by the motion, which slows by 1% (20% in water) and falls 0.03.
     * Below y -128 it is gone.
     */
    @Override
    public void tick() {
        super.tick();
        Vec3 from = new Vec3(m_20185_(), m_20186_(), m_20189_());
        Vec3 motion = m_20184_();
        HitResult hit = hitOnPath(from, from.m_82549_(motion));
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        double slow = m_20069_() ? 0.8D : 0.99D;
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20334_(motion.f_82479_ * slow, motion.f_82480_ * slow - 0.03D, motion.f_82481_ * slow);
        if (m_20186_() < -128.0D) m_146870_();
    }

    private HitResult hitOnPath(Vec3 from, Vec3 to) {
        HitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        AABB path = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(1.0D);
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, path, e -> e != m_19749_() && e.m_6084_())) {
            Optional<Vec3> at = target.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) < best) {
                best = from.m_82557_(at.get());
                nearest = target;
            }
        }
        return nearest != null ? new EntityHitResult(nearest) : block;
    }
}
