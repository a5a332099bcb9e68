/*
 * When a use finishes, this runs the normal Item result first. Then, only when the user is a
 * ServerPlayer, it calls ValreVexMod.activateMutant on that player. It returns the stack that the
 * normal step produced.
 */
package dev.valrevex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class UltraZeusDrinkItem extends Item {
    public UltraZeusDrinkItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        ItemStack result = super.finishUsingItem(stack, level, user);
        if (user instanceof ServerPlayer player) {
            ValreVexMod.activateMutant(player);
        }
        return result;
    }
}
