// Stand-in for Minecraft 1.20.1: an entity in a level (position, size, motion, pose, flags and Forge's persistent data).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    private static int entityCounter;

    protected int id = ++entityCounter;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    protected Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public boolean f_19864_; // hurtMarked: the server sends the new motion to the client
    public int f_19797_; // tickCount
    protected final SynchedEntityData f_19804_; // entityData
    private final CompoundTag persistentData = new CompoundTag();
    private boolean inWater;
    private boolean swimming;
    private boolean shiftKeyDown;
    private int airSupply;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.airSupply = m_6062_();
        m_8097_();
        this.eyeHeight = m_6380_(Pose.STANDING, dimensions);
        m_6034_(0.0D, 0.0D, 0.0D);
    }

    /** defineSynchedData: subclasses define their synced values here (called from the constructor). */
    protected void m_8097_() {
    }

    /** Ticks the entity once; the level counts f_19797_ up just before (as vanilla's tickNonPassenger). */
    public void tick() {
        baseTick();
    }

    /** baseTick: water puts fire out; a burning entity takes 1 fire damage every 20 ticks on the server. */
    protected void baseTick() {
        if (inWater || level.f_46443_) {
            remainingFireTicks = 0;
        } else if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
            remainingFireTicks--;
        }
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }

    /** Host-facing (Level.addFreshEntity): moves the entity to a level. */
    public void setLevel(Level level) {
        this.level = level;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /** getEyeY. */
    public double m_20188_() { return y + eyeHeight; }

    /** blockPosition. */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos: moves the entity and its bounding box (width centred on x/z, height up from y). */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = dimensions.f_20377_ / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + dimensions.f_20378_, z + half);
    }

    /** teleportTo. */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public AABB m_20191_() { return bb; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float m_20192_() { return eyeHeight; }

    /** getDimensions: the type's size; players and others override per pose. */
    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /** getStandingEyeHeight: 0.85 of the height unless overridden. */
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    /**
     * refreshDimensions: posts EntityEvent.Size with the pose's plain size and eye height, then takes the
     * event's new size and eye height and rebuilds the bounding box.
     */
    public void m_6210_() {
        Pose pose = m_20089_();
        EntityDimensions plain = m_6972_(pose);
        EntityEvent.Size event = new EntityEvent.Size(this, pose, plain, m_6380_(pose, plain));
        MinecraftForge.EVENT_BUS.post(event);
        this.dimensions = event.getNewSize();
        this.eyeHeight = event.getNewEyeHeight();
        m_6034_(x, y, z);
    }

    public Pose m_20089_() { return pose; }

    /** setPose: a changed pose refreshes the dimensions (as the synced pose does in vanilla). */
    public void m_20124_(Pose pose) {
        if (this.pose == pose) return;
        this.pose = pose;
        m_6210_();
    }

    /** isCrouching. */
    public boolean m_6047_() { return pose == Pose.CROUCHING; }
    /** isShiftKeyDown. */
    public boolean m_6144_() { return shiftKeyDown; }
    /** setShiftKeyDown. */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    /** isInWater. */
    public boolean m_20069_() { return inWater; }
    /** isUnderWater (eyes in water; the stand-in has no fluids, so it follows setInWater). */
    public boolean m_5842_() { return inWater; }

    /** Host-facing: puts the entity in (and under) water or takes it out. */
    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean swimming) { this.swimming = swimming; }

    /** getAirSupply. */
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { this.airSupply = air; }
    /** getMaxAirSupply. */
    public int m_6062_() { return 300; }

    /** setSecondsOnFire: burns for at least that long. */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** getRemainingFireTicks. */
    public int m_20094_() { return remainingFireTicks; }

    /** distanceToSqr. */
    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** damageSources. */
    public DamageSources m_269291_() {
        return level.damageSources();
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAlive. */
    public boolean m_6084_() { return !removed; }
    /** discard. */
    public void m_146870_() { removed = true; }
    /** isRemoved. */
    public boolean m_213877_() { return removed; }

    /** Forge: data kept with the entity across saves (and, for players, copied by the mod on respawn). */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Forge: makes the capabilities of a dead player readable again; the stand-in keeps none. */
    public void reviveCaps() {
    }

    /** Forge: drops the capabilities again. */
    public void invalidateCaps() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
