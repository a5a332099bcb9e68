// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public final class Consumables {
    public static Builder defaultDrink() {
        return new Builder();
    }

    public static final class Builder {
        public int ticks;
        public final List<MobEffectInstance> effects = new ArrayList<>();

        public Builder consumeSeconds(float seconds) {
            ticks = (int) (seconds * 20.0F);
            return this;
        }

        /**
         * The sound is dropped here; Minecraft's builder keeps it.
         */
        public Builder sound(SoundEvent sound) {
            return this;
        }

        public Builder onConsume(ApplyStatusEffectsConsumeEffect effect) {
            effects.addAll(effect.effects());
            return this;
        }

        /**
         * Returns the builder itself, while Minecraft's build returns a Consumable.
         */
        public Builder build() {
            return this;
        }
    }
}
