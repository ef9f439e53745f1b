// Stand-in for Minecraft's Potion (the game is not served here).
package net.minecraft.world.item.alchemy;

public record Potion(String name) {
}
