// Stand-in for Minecraft's ItemUtils (the game is not served here).
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    /**
     * Uses up one of emptyStack and gives filledStack to the player; returns what the player then holds.
     */
    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
        emptyStack.shrink(1);
        if (emptyStack.isEmpty()) {
            return filledStack;
        }
        player.getInventory().add(filledStack);
        return emptyStack;
    }
}
