// Stand-in for Minecraft's PotionContents (the game is not served here).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PotionContents(Holder<Potion> potion) {
    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        return new ItemStack(item, 1, new PotionContents(potion));
    }
}
