// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    /**
     * Exact Math.sin, not Minecraft's lookup table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
