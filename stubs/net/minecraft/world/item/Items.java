// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item GLASS_BOTTLE = new Item(new Item.Properties()
            .setId(ResourceKey.create("item", Identifier.fromNamespaceAndPath("minecraft", "glass_bottle"))));
}
