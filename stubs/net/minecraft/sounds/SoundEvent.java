// Stand-in for Minecraft; value() stands in for its registry holder.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    public SoundEvent value() {
        return this;
    }
}
