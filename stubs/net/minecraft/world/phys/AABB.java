// Stand-in for Minecraft 1.20.1: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double f_82288_; // minX
    public final double f_82289_; // minY
    public final double f_82290_; // minZ
    public final double f_82291_; // maxX
    public final double f_82292_; // maxY
    public final double f_82293_; // maxZ

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    /** inflate on every side. */
    public AABB m_82400_(double amount) {
        return new AABB(f_82288_ - amount, f_82289_ - amount, f_82290_ - amount, f_82291_ + amount, f_82292_ + amount, f_82293_ + amount);
    }

    /** deflate on every side. */
    public AABB m_82406_(double amount) {
        return m_82400_(-amount);
    }

    /** intersects: the boxes overlap (touching faces do not count). */
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** clip: where the segment from..to first enters the box through a face; empty when it misses or starts inside. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2]};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double best = 1.0;
        boolean hit = false;
        for (int axis = 0; axis < 3; axis++) {
            double plane;
            if (delta[axis] > 1.0E-7) plane = min[axis];
            else if (delta[axis] < -1.0E-7) plane = max[axis];
            else continue;
            double t = (plane - start[axis]) / delta[axis];
            if (t <= 0.0 || t >= best) continue;
            boolean inside = true;
            for (int other = 0; other < 3; other++) {
                if (other == axis) continue;
                double at = start[other] + t * delta[other];
                inside &= min[other] - 1.0E-7 < at && at < max[other] + 1.0E-7;
            }
            if (inside) {
                best = t;
                hit = true;
            }
        }
        return hit ? Optional.of(new Vec3(start[0] + best * delta[0], start[1] + best * delta[1], start[2] + best * delta[2])) : Optional.empty();
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
