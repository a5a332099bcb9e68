// Stand-in for Minecraft.
package net.minecraft.world.effect;

/**
 * Plain names, where Minecraft holds registered effects.
 */
public final class MobEffects {
    public static final String NIGHT_VISION = "night_vision";
    public static final String LUCK = "luck";
    public static final String GLOWING = "glowing";
    public static final String JUMP_BOOST = "jump_boost";
    public static final String SPEED = "speed";
    public static final String FIRE_RESISTANCE = "fire_resistance";
    public static final String RESISTANCE = "resistance";
    public static final String REGENERATION = "regeneration";
    public static final String ABSORPTION = "absorption";
    public static final String STRENGTH = "strength";
}
