/*
 * Covers the world-side jobs. Filling glass bottles from a BottleableFluid is checked for the used
 * bottle and the potion given. Boats are ticked on a boatable fluid and on a fluid without that
 * tag. The boat dispenser is fired at fluid in front of it, at fluid one block below the front,
 * and at no fluid. Farmland is asked whether a fluid three blocks east and two north counts as
 * nearby water.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.GenericFluidTags;
import com.norvitix.fluidlib.util.fluid.BottleableFluid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.BoatDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.Test;

import static com.norvitix.fluidlib.Worlds.ORIGIN;
import static com.norvitix.fluidlib.Worlds.centred;
import static com.norvitix.fluidlib.Worlds.with;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Boats, the boat dispenser and farmland on the library's fluids, and bottles filled from a fluid.
 */
class WorldJobsTest {
    /**
     * One shared holder lets the assertions check the potion by identity with assertSame.
     */
    static final Holder<Potion> HONEY = Holder.direct(new Potion("honey"));

    static class Honey extends Fluid implements BottleableFluid {
        @Override
        public Holder<Potion> getPotionHolder() {
            return HONEY;
        }
    }

    @Test
    void fillingABottleUsesOneAndGivesTheFluidsPotion() {
        Player player = new Player(new Level());
        ItemStack bottles = new ItemStack(Items.GLASS_BOTTLE, 2);
        // With two bottles, filling one keeps the same stack in hand with one bottle left and puts
        // the potion in inventory slot 0.
        InteractionResult result = new Honey().getBottleResult(player.level(), bottles, player);
        assertSame(bottles, assertInstanceOf(InteractionResult.Success.class, result).heldItem());
        assertEquals(1, bottles.getCount());
        ItemStack potion = player.getInventory().getItem(0);
        assertEquals(Items.POTION, potion.getItem());
        assertSame(HONEY, potion.getPotionContents().potion());

        // With a single bottle left, the potion itself comes back as the held item.
        ItemStack held = ((InteractionResult.Success) new Honey().getBottleResult(player.level(), bottles, player)).heldItem();
        assertEquals(Items.POTION, held.getItem());
        assertSame(HONEY, held.getPotionContents().potion());
    }

    static AbstractBoat boatOn(Fluid fluid) {
        // The fluid fills the origin and the block below, so the boat rests inside it.
        AbstractBoat boat = centred(new AbstractBoat(EntityType.OAK_BOAT, with(new Level(), fluid, ORIGIN, ORIGIN.below())));
        boat.baseTick();
        return boat;
    }

    @Test
    void boatsTreatBoatableFluidsAsWater() {
        AbstractBoat boat = boatOn(new Fluid(GenericFluidTags.BOATABLE));
        assertTrue(boat.checkInWater());
        assertTrue(boat.isUnderwater());
        // The water level above equals the fluid's height of 0.8888889.
        assertEquals(0.8888889F, boat.getWaterLevelAbove());
        // Falling by 1.0 resets the fall distance to 0 on a boatable fluid. On the untagged fluid
        // it grows to 1.0.
        boat.checkFallDamage(-1.0, false);
        assertEquals(0.0, boat.fallDistance);
        // The boat on a boatable fluid counts as underwater and refuses a passenger; the boat on
        // the untagged fluid accepts one.
        assertFalse(boat.canAddPassenger(new Player(boat.level())));

        AbstractBoat untagged = boatOn(new Fluid(GenericFluidTags.SWIMMABLE));
        assertFalse(untagged.checkInWater());
        assertFalse(untagged.isUnderwater());
        assertEquals(0.0F, untagged.getWaterLevelAbove());
        untagged.checkFallDamage(-1.0, false);
        assertEquals(1.0, untagged.fallDistance);
        assertTrue(untagged.canAddPassenger(new Player(untagged.level())));
    }

    @Test
    void dispensersPlaceBoatsOnBoatableFluids() {
        BoatDispenseItemBehavior behavior = new BoatDispenseItemBehavior(EntityType.OAK_BOAT);
        // Fluid lies directly east of the dispenser and one block below the block to its south,
        // and nothing lies west.
        ServerLevel level = with(new ServerLevel(), new Fluid(GenericFluidTags.BOATABLE), new BlockPos(1, 0, 0), new BlockPos(0, -1, 1));
        ItemStack boats = new ItemStack(Items.OAK_BOAT, 3);

        // The east boat lands at y 1.0, on top of the fluid in front. The south boat lands at y
        // 0.0, over the fluid one block down, and each of the two uses up one boat.
        behavior.execute(new BlockSource(level, ORIGIN, Direction.EAST), boats);
        behavior.execute(new BlockSource(level, ORIGIN, Direction.SOUTH), boats);
        assertEquals(2, level.getEntities().size());
        assertEquals(1.0, level.getEntities().get(0).getY());
        assertEquals(0.0, level.getEntities().get(1).getY());
        assertEquals(1, boats.getCount());

        // Facing west there is no fluid: no third boat appears, yet the stack still drops to 0.
        behavior.execute(new BlockSource(level, ORIGIN, Direction.WEST), boats);
        assertEquals(2, level.getEntities().size());
        assertEquals(0, boats.getCount());
    }

    @Test
    void farmlandIsNearWaterNextToFarmableFluids() {
        BlockPos near = new BlockPos(3, 0, -2);
        // The fluid is three blocks east and two blocks north of the farmland. A farmable fluid
        // there counts as water, while a fluid that is only swimmable does not.
        assertTrue(FarmlandBlock.isNearWater(with(new Level(), new Fluid(GenericFluidTags.FARMABLE), near), ORIGIN));
        assertFalse(FarmlandBlock.isNearWater(with(new Level(), new Fluid(GenericFluidTags.SWIMMABLE), near), ORIGIN));
    }
}
