// Stand-in for Minecraft's InteractionResult (the game is not served here).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface InteractionResult {
    Success SUCCESS = new Success(null);
    Pass PASS = new Pass();

    /**
     * @param heldItem the item the player holds afterwards, or null when it stays as it was
     */
    record Success(ItemStack heldItem) implements InteractionResult {
        public Success heldItemTransformedTo(ItemStack stack) {
            return new Success(stack);
        }
    }

    record Pass() implements InteractionResult {
    }
}
