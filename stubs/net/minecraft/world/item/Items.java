// Stand-in for Minecraft's Items (the game is not served here).
package net.minecraft.world.item;

public class Items {
    public static final Item GLASS_BOTTLE = new Item("glass_bottle");
    public static final Item POTION = new Item("potion");
    public static final Item NETHER_WART = new Item("nether_wart");
    public static final Item OAK_BOAT = new Item("oak_boat");
}
