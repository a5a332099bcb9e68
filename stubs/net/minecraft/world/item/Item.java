// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public boolean isFoil(ItemStack stack) {
        return false;
    }

    /**
     * Always starts using and returns CONSUME; Minecraft returns PASS for items with no use.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int ticksRemaining) {
    }

    /**
     * Throws NullPointerException for items without food, where Minecraft returns 0.
     */
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return properties.consumable.ticks;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    /**
     * Always returns convertsTo's default stack; Minecraft consumes the stack through its
     * consumable component.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        properties.consumable.effects.forEach(user::addEffect);
        return properties.convertsTo.getDefaultInstance();
    }

    public static class Properties {
        public ResourceKey<?> id;
        public Consumables.Builder consumable;
        public Item convertsTo;

        public Properties setId(ResourceKey<?> id) {
            this.id = id;
            return this;
        }

        public Properties food(FoodProperties food, Consumables.Builder consumable) {
            this.consumable = consumable;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            convertsTo = item;
            return this;
        }

        /**
         * These component, rarity, tool, armour and size settings are all ignored.
         */
        public Properties component(String type, Object value) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties stacksTo(int size) {
            return this;
        }

        public Properties durability(int durability) {
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return this;
        }
    }
}
