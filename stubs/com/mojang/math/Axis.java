// Stand-in for Minecraft.
package com.mojang.math;

public enum Axis {
    XP, ZP;

    /**
     * Returns a record, where Minecraft returns a quaternion.
     */
    public Rotation rotationDegrees(float degrees) {
        return new Rotation(this, degrees);
    }

    public record Rotation(Axis axis, float degrees) {
    }
}
