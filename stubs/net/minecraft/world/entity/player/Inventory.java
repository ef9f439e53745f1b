// Stand-in for Minecraft's Inventory (the game is not served here).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public boolean add(ItemStack stack) {
        return this.items.add(stack);
    }

    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }
}
