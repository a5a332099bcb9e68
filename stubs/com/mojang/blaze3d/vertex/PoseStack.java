// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

public final class PoseStack {
    public float xRot;
    public float zRot;
    public float y;

    public void mulPose(Axis.Rotation rotation) {
        if (rotation.axis() == Axis.XP) {
            xRot += rotation.degrees();
        } else {
            zRot += rotation.degrees();
        }
    }

    /**
     * Drops x and z, unlike Minecraft, which translates the whole matrix.
     */
    public void translate(float x, float y, float z) {
        this.y += y;
    }
}
