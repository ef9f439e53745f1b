// Stand-in for Minecraft's ItemStack (the game is not served here): an item, a count and, for potions,
// their contents.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.PotionContents;

public class ItemStack {
    private final Item item;
    private final PotionContents potionContents;
    private int count;

    public ItemStack(Item item, int count) {
        this(item, count, null);
    }

    public ItemStack(Item item, int count, PotionContents potionContents) {
        this.item = item;
        this.count = count;
        this.potionContents = potionContents;
    }

    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    public PotionContents getPotionContents() {
        return this.potionContents;
    }

    public boolean isEmpty() {
        return this.count <= 0;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }
}
