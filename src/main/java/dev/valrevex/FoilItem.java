/*
 * An item whose stacks are always drawn with the enchantment glint, whatever the stack holds.
 */
package dev.valrevex;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FoilItem extends Item
{
    public FoilItem(Properties properties)
    {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack stack)
    {
        return true;
    }
}
