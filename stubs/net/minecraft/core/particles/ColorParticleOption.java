// Stand-in for Minecraft.
package net.minecraft.core.particles;

public final class ColorParticleOption {
    /**
     * Drops the colour and returns the type.
     */
    public static String create(String type, int color) {
        return type;
    }
}
