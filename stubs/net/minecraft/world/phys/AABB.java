// Stand-in for Minecraft.
package net.minecraft.world.phys;

public final class AABB {
    private final Vec3 min;
    private final Vec3 max;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new Vec3(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2));
        max = new Vec3(Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }

    public AABB(Vec3 start, Vec3 end) {
        this(start.x, start.y, start.z, end.x, end.y, end.z);
    }

    public AABB inflate(double amount) {
        return new AABB(min.x - amount, min.y - amount, min.z - amount, max.x + amount, max.y + amount, max.z + amount);
    }

    public Vec3 getCenter() {
        return min.add(max).scale(0.5);
    }

    public boolean intersects(AABB other) {
        return min.x < other.max.x && max.x > other.min.x && min.y < other.max.y && max.y > other.min.y
                && min.z < other.max.z && max.z > other.min.z;
    }
}
