// Stand-in for Minecraft 1.20.1: the camera at the viewer's eyes (or behind/in front of them in third person).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private static final float DEG = (float) Math.PI / 180.0F;
    private static final double THIRD_PERSON_DISTANCE = 4.0;
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot, yRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0, 0, 1);

    /**
     * Host-facing: places the camera at the entity's eyes looking along its rotation; detached (third person) moves it
     * back along the look up to 4 blocks, stopping 0.1 short of a block; mirror turns it round to face the entity.
     */
    public void setup(Level level, Entity entity, boolean detached, boolean mirror, float partialTick) {
        setRotation(entity.m_146908_(), entity.m_146909_());
        m_90584_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
        if (!detached) return;
        if (mirror) setRotation(yRot + 180.0F, -xRot);
        Vec3 look = new Vec3(forwards.x(), forwards.y(), forwards.z());
        Vec3 back = position.m_82546_(look.m_82490_(THIRD_PERSON_DISTANCE));
        HitResult hit = level.m_45547_(new ClipContext(position, back, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        double distance = hit.m_6662_() == HitResult.Type.MISS ? THIRD_PERSON_DISTANCE
                : Math.max(0.0, position.m_82554_(hit.m_82450_()) - 0.1);
        Vec3 at = position.m_82546_(look.m_82490_(distance));
        m_90584_(at.f_82479_, at.f_82480_, at.f_82481_);
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.rotationYXZ(-yRot * DEG, xRot * DEG, 0.0F);
        forwards.set(0, 0, 1).rotate(rotation);
    }

    /** setPosition */
    protected void m_90584_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    /** getLookVector */
    public Vector3f m_253058_() {
        return new Vector3f(forwards);
    }

    public Quaternionf rotation() {
        return new Quaternionf(rotation);
    }

}
