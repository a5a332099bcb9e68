// Stand-in for Minecraft.
package net.minecraft.world.effect;

public final class MobEffectInstance {
    public final String effect;
    public int duration;
    public final int amplifier;

    public MobEffectInstance(String effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * The ambient, visible and icon flags are dropped.
     */
    public MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
    }
}
