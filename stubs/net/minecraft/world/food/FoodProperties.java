// Stand-in for Minecraft.
package net.minecraft.world.food;

public record FoodProperties() {
    /**
     * Every setting is ignored; build gives an empty record.
     */
    public static final class Builder {
        public Builder alwaysEdible() {
            return this;
        }

        public Builder nutrition(int nutrition) {
            return this;
        }

        public Builder saturationModifier(float saturation) {
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties();
        }
    }
}
