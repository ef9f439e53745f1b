// Stand-in for Minecraft's client start (the game is not served here). Run with the host agent, which has
// loaded the mods by now: it bootstraps what the game builds at start-up, then the client's HUD and
// player, and says what ran.
package net.minecraft.client.main;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.BoatDispenseItemBehavior;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmlandBlock;

public class Main {
    public static void main(String[] args) {
        PotionBrewing potionBrewing = PotionBrewing.bootstrap(FeatureFlagSet.of());
        System.out.println("[game] PotionBrewing.bootstrap ran: " + potionBrewing.mixCount() + " potion mixes");
        new BoatDispenseItemBehavior(EntityType.OAK_BOAT);

        Level level = new Level();
        LocalPlayer player = new LocalPlayer(level);
        level.addFreshEntity(player);
        level.addFreshEntity(new AbstractBoat(EntityType.OAK_BOAT, level));
        FarmlandBlock.isNearWater(level, BlockPos.containing(0, 0, 0));
        player.baseTick();
        player.aiStep();
        new Gui().extractAirBubbles(player);
        System.out.println("[game] client started: a level with " + level.getEntities().size() + " entities, the HUD drawn");
    }
}
