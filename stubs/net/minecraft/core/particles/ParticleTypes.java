// Stand-in for Minecraft.
package net.minecraft.core.particles;

/**
 * Plain strings, not particle types.
 */
public final class ParticleTypes {
    public static final String ELECTRIC_SPARK = "electric_spark";
    public static final String FLASH = "flash";
    public static final String EXPLOSION_EMITTER = "explosion_emitter";
}
