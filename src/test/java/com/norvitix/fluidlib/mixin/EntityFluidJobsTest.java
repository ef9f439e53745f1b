/*
 * Covers the entity-side mixins by ticking pigs and players in fluids that carry the library's
 * tags. Each scenario checks one effect: currents, counting as water, swim speed, jumping, fall
 * damage, air and burning. Helper fluids give fixed swim factors or a fixed burn amount. Tests
 * that change FluidTagManager's static state undo it in a finally block so later tests see the
 * default tags.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.GenericFluidTags;
import com.norvitix.fluidlib.util.duck.DuckEntityBurnDamage;
import com.norvitix.fluidlib.util.fluid.BurningFluid;
import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.norvitix.fluidlib.util.fluid.SwimmableFluid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static com.norvitix.fluidlib.Worlds.ORIGIN;
import static com.norvitix.fluidlib.Worlds.centred;
import static com.norvitix.fluidlib.Worlds.with;
import static org.junit.jupiter.api.Assertions.*;

/**
 * EntityMixin, LivingEntityMixin and EntityBurnDamageMixin on entities of the stand-in game.
 */
class EntityFluidJobsTest {
    /**
     * Fixed factors make the expected speeds in the swim test exact: 0.5 while walking, 0.7 while
     * sprinting, and the constructor's value under dolphin's grace.
     */
    static class Goo extends Fluid implements SwimmableFluid {
        private final float dolphinsGrace;

        Goo(float dolphinsGrace) {
            this.dolphinsGrace = dolphinsGrace;
        }

        @Override
        public float getWalkingSlowDownFactor() {
            return 0.5F;
        }

        @Override
        public float getSwimmingSlowDownFactor() {
            return 0.7F;
        }

        @Override
        public float canUseDolphinsGrace() {
            return this.dolphinsGrace;
        }
    }

    static class Magma extends Fluid implements BurningFluid {
        @Override
        public float getBurningAmount() {
            return 3.0F;
        }
    }

    /**
     * Pigs are built on a ServerLevel so the burning tests can read its played sounds, and the
     * fluid fills only the origin block.
     */
    static LivingEntity pigIn(Fluid fluid) {
        return centred(new LivingEntity(EntityType.PIG, with(new ServerLevel(), fluid, ORIGIN)));
    }

    @Test
    void pushTagsMoveAlongTheFlowAndLaterTagsActAfterTheRebuild() {
        Level level = new Level();
        // The fluid state has height 0.8888889 and flows along +x. With PUSH_0_050's speed of
        // 0.05, one tick must give a movement of exactly (0.05, 0, 0).
        level.setFluidState(ORIGIN, new FluidState(new Fluid(GenericFluidTags.PUSH_0_050), 0.8888889F, new Vec3(1, 0, 0)));
        LivingEntity pushed = centred(new LivingEntity(EntityType.PIG, level));
        pushed.baseTick();
        assertEquals(new Vec3(0.05, 0, 0), pushed.getDeltaMovement());

        // This tag exists only after the mod started and gets its push speed just before ticking,
        // so the entity must pick it up later on its own.
        TagKey<Fluid> late = GenericFluidTags.register("late_push");
        level.setFluidState(new BlockPos(5, 0, 0), new FluidState(new Fluid(late), 0.8888889F, new Vec3(0, 0, 2)));
        LivingEntity entity = new LivingEntity(EntityType.PIG, level);
        entity.setPos(5.5, 0, 0.5);
        FluidTagManager.addPush(late, 0.1);
        try {
            // Ticks 1 to 19 leave the entity still. On the 20th tick the new tag acts: the flow
            // (0, 0, 2) is scaled to length 1 and multiplied by 0.1, giving (0, 0, 0.1).
            for (int tick = 1; tick < 20; tick++) {
                entity.baseTick();
            }
            assertEquals(Vec3.ZERO, entity.getDeltaMovement());
            entity.baseTick();
            assertEquals(new Vec3(0, 0, 0.1), entity.getDeltaMovement());
        } finally {
            // Removing the push in finally keeps the late tag from pushing entities in other
            // tests.
            FluidTagManager.removePush(late);
        }
    }

    @Test
    void swimmableFluidsCountAsWaterAndStopWhenTheTagIsRemoved() {
        Fluid swimmable = new Fluid(GenericFluidTags.SWIMMABLE);
        Player player = centred(new Player(with(new Level(), swimmable, ORIGIN)));
        // Sprinting is set first so that once the eyes are also in the fluid the player starts
        // swimming.
        player.setSprinting(true);
        player.baseTick();
        assertTrue(player.isInWater());
        assertTrue(player.isInLiquid());
        assertFalse(player.isUnderWater());

        // Adding the fluid one block up puts the eyes in it, which turns in-water into
        // under-water.
        with(player.level(), swimmable, ORIGIN.above());
        player.baseTick();
        assertTrue(player.isUnderWater());
        assertTrue(player.isSwimming());

        // Passing false removes the tag from the swimmable set but keeps it handled. The next tick
        // must then treat the fluid as not water, and finally restores the set.
        FluidTagManager.removeSwimmable(GenericFluidTags.SWIMMABLE, false);
        try {
            player.baseTick();
            assertFalse(player.isInWater());
            assertFalse(player.isUnderWater());
        } finally {
            FluidTagManager.addSwimmable(GenericFluidTags.SWIMMABLE);
        }
    }

    static double travelInWater(Fluid fluid, boolean sprinting, boolean dolphinsGrace) {
        LivingEntity entity = pigIn(fluid);
        entity.setSprinting(sprinting);
        if (dolphinsGrace) {
            entity.addEffect(MobEffects.DOLPHINS_GRACE);
        }
        entity.setDeltaMovement(new Vec3(1, 0, 0));
        // Zero input means only the fluid's slowdown acts on the starting x speed of 1, so the
        // result is the factor itself.
        entity.travelInWater(Vec3.ZERO);
        return entity.getDeltaMovement().x();
    }

    @Test
    void swimFeelComesFromTheSwimmableFluid() {
        // Expected factors: 0.5 walking, 0.7 sprinting, 0.3 under dolphin's grace, and back to 0.5
        // when the fluid's grace value is 0. Water under grace gives 0.96.
        assertEquals(0.5, travelInWater(new Goo(0.3F), false, false), 1e-6);
        assertEquals(0.7, travelInWater(new Goo(0.3F), true, false), 1e-6);
        assertEquals(0.3, travelInWater(new Goo(0.3F), false, true), 1e-6);
        assertEquals(0.5, travelInWater(new Goo(0.0F), false, true), 1e-6);
        assertEquals(0.96, travelInWater(Fluids.WATER, false, true), 1e-6);
    }

    @Test
    void jumpingInHandledFluidsUsesTheirHeightsAndJumpsOnceInEach() {
        LivingEntity entity = pigIn(new Fluid(GenericFluidTags.SWIMMABLE, GenericFluidTags.DROWN_IN));
        entity.setOnGround(true);
        entity.setJumping(true);
        // baseTick first measures the fluid heights that aiStep's jump reads.
        entity.baseTick();
        entity.aiStep();
        // The fluid carries two handled tags and the jump adds 0.08, twice lava's single 0.04, so
        // one jump is applied for each tag.
        assertEquals(0.08, entity.getDeltaMovement().y(), 1e-9);

        LivingEntity inLava = pigIn(Fluids.LAVA);
        inLava.setOnGround(true);
        inLava.setJumping(true);
        inLava.baseTick();
        inLava.aiStep();
        assertEquals(0.04, inLava.getDeltaMovement().y(), 1e-9);
    }

    @Test
    void damageBlockersResetTheFallDistance() {
        LivingEntity entity = pigIn(new Fluid(GenericFluidTags.BLOCK_FALL_DAMAGE));
        // The test sets a fall distance by hand so a reset to 0 is visible. The untagged fluid
        // below keeps it at 5.
        entity.fallDistance = 5.0;
        entity.baseTick();
        assertEquals(0.0, entity.fallDistance);

        LivingEntity untagged = pigIn(new Fluid());
        untagged.fallDistance = 5.0;
        untagged.baseTick();
        assertEquals(5.0, untagged.fallDistance);
    }

    @Test
    void eyesInADrownableFluidUseUpAir() {
        LivingEntity entity = pigIn(new Fluid(GenericFluidTags.DROWN_IN));
        entity.baseTick();
        // One tick with the eyes in a drownable fluid uses one unit of air, 300 down to 299. A
        // fluid that is only swimmable leaves the air full.
        assertEquals(299, entity.getAirSupply());

        LivingEntity untagged = pigIn(new Fluid(GenericFluidTags.SWIMMABLE));
        untagged.baseTick();
        assertEquals(300, untagged.getAirSupply());
    }

    @Test
    void burningFluidsHurtAsLavaWithTheBurnSound() {
        LivingEntity entity = pigIn(new Magma());
        ((DuckEntityBurnDamage) entity).fluidlib$burnPlayer(entity);
        // Magma's burning amount of 3 takes the pig from 20 to 17, reported as lava damage with
        // the burn sound at volume 0.4 and a pitch between 2.0 and 2.4.
        assertEquals(17.0F, entity.getHealth());
        assertEquals("lava", entity.getLastDamageSource().msgId());
        ServerLevel.PlayedSound sound = ((ServerLevel) entity.level()).playedSounds.get(0);
        assertEquals(SoundEvents.GENERIC_BURN, sound.sound());
        assertEquals(0.4F, sound.volume());
        assertTrue(sound.pitch() >= 2.0F && sound.pitch() <= 2.4F);
    }

    @Test
    void burningSkipsFireImmuneEntitiesAndOtherFluidsAndSilentEntitiesMakeNoSound() {
        LivingEntity silent = pigIn(new Magma());
        silent.setSilent(true);
        ((DuckEntityBurnDamage) silent).fluidlib$burnPlayer(silent);
        // Silence stops only the sound; the 3 damage is still dealt.
        assertEquals(17.0F, silent.getHealth());
        assertTrue(((ServerLevel) silent.level()).playedSounds.isEmpty());

        LivingEntity blaze = centred(new LivingEntity(EntityType.BLAZE, with(new ServerLevel(), new Magma(), ORIGIN)));
        ((DuckEntityBurnDamage) blaze).fluidlib$burnPlayer(blaze);
        // The blaze takes no damage, matching the test's claim that fire-immune entities are
        // skipped.
        assertEquals(20.0F, blaze.getHealth());

        LivingEntity inLava = pigIn(Fluids.LAVA);
        ((DuckEntityBurnDamage) inLava).fluidlib$burnPlayer(inLava);
        // Lava does not implement BurningFluid, so this path neither deals damage nor plays a
        // sound.
        assertEquals(20.0F, inLava.getHealth());
        assertTrue(((ServerLevel) inLava.level()).playedSounds.isEmpty());
    }
}
