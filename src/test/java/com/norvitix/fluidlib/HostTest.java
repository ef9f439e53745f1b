/*
 * Checks that the mod's start-up work took effect once the mod is loaded. The mixin config is read
 * and compared with the MixinMerged marks found on the target classes. The added enum constant
 * DO_NOTHING is looked up through the enum itself, and every public field of GenericFluidTags is
 * checked against FluidTagManager's sets and push map. Brew listeners are registered to see how
 * PotionBrewing.bootstrap calls them and uses what they add. All of these read static state of the
 * game classes and of FluidTagManager rather than objects the tests create.
 */
package com.norvitix.fluidlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvitix.fluidlib.event.PotionBrewCallback;
import com.norvitix.fluidlib.util.GenericFluidTags;
import com.norvitix.fluidlib.util.fluid.FluidTagManager;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs the host's start runs: loading the mod with its mixins, DO_NOTHING, the generic tags and the
 * potion brewing event. Every test runs after the host agent has loaded the mod.
 */
class HostTest {
    @Test
    void everyConfiguredMixinIsAppliedToItsTarget() throws Exception {
        // Both the common "mixins" array and the "client" array are read. Each short name gets the
        // config's "package" prefix, giving the full class name that MixinMerged.mixin() reports.
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fluidlib.mixins.json"))).getAsJsonObject();
        Set<String> configured = new HashSet<>();
        for (String side : List.of("mixins", "client")) {
            for (JsonElement mixin : config.getAsJsonArray(side)) {
                configured.add(config.get("package").getAsString() + "." + mixin.getAsString());
            }
        }

        Set<String> applied = new HashSet<>();
        // These eight classes are the only ones scanned. A configured mixin aimed at any other
        // class would be missing from applied and fail the comparison.
        for (String target : List.of("world.entity.Entity", "world.entity.LivingEntity",
                "world.entity.vehicle.boat.AbstractBoat", "core.dispenser.BoatDispenseItemBehavior",
                "world.level.block.FarmlandBlock", "world.item.alchemy.PotionBrewing", "client.gui.Gui",
                "client.player.LocalPlayer")) {
            // Mixin marks each method it merges into a target with MixinMerged naming the mixin
            // class, so collecting those names shows which mixins really landed.
            for (Method method : Class.forName("net.minecraft." + target).getDeclaredMethods()) {
                MixinMerged merged = method.getAnnotation(MixinMerged.class);
                if (merged != null) {
                    applied.add(merged.mixin());
                }
            }
        }
        // Set equality demands both directions: every configured mixin merged into one of the
        // scanned classes, and no merged mixin is missing from the config.
        assertEquals(configured, applied);
    }

    @Test
    void doNothingIsARealEffectTypeThatLeavesTheEntityAsItWas() {
        // valueOf by name proves the constant exists in the enum itself, and assertSame proves
        // FluidLib.DO_NOTHING is that same instance.
        assertSame(InsideBlockEffectType.valueOf("DO_NOTHING"), FluidLib.DO_NOTHING);
        // values() comes from the enum's own array, so this only passes if the added constant was
        // appended there too, not only created as a field.
        assertTrue(List.of(InsideBlockEffectType.values()).contains(FluidLib.DO_NOTHING));

        LivingEntity entity = new LivingEntity(EntityType.PIG, new Level());
        // Fire is set first so the entity has fire ticks that DO_NOTHING's effect could change.
        InsideBlockEffectType.FIRE_IGNITE.effect().accept(entity);
        int fireTicks = entity.getRemainingFireTicks();
        FluidLib.DO_NOTHING.effect().accept(entity);
        assertEquals(fireTicks, entity.getRemainingFireTicks());
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyGenericTagSitsInItsSetAndPushTagsHaveTheSpeedTheirIdsSpell() throws Exception {
        // getFields returns only public fields, and get(null) reads each one as a static value;
        // the cast to TagKey is unchecked.
        for (Field field : GenericFluidTags.class.getFields()) {
            TagKey<Fluid> tag = (TagKey<Fluid>) field.get(null);
            assertEquals(FluidLib.MOD_ID, tag.location().namespace());
            assertTrue(FluidTagManager.getHandledFluids().contains(tag), field.getName());
            String path = tag.location().path();
            // The speed is spelled in the id: for "push_0_050", substring(7) is "050", "0.050"
            // parses to 0.05, and the push map must hold exactly that.
            if (path.startsWith("push_0_")) {
                assertEquals(Double.parseDouble("0." + path.substring(7)), FluidTagManager.getPushMap().get(tag));
            }
        }
        // The water and lava tags carry no speed in their ids, so they are checked by value. 0.007
        // / 3 is written as the same double expression to match without rounding.
        assertEquals(0.014, FluidTagManager.getPushMap().get(GenericFluidTags.PUSH_WATER));
        assertEquals(0.007 / 3, FluidTagManager.getPushMap().get(GenericFluidTags.PUSH_LAVA_OVERWORLD));
        assertEquals(0.007, FluidTagManager.getPushMap().get(GenericFluidTags.PUSH_LAVA_NETHER));
        assertTrue(FluidTagManager.getBoatables().contains(GenericFluidTags.BOATABLE));
        assertTrue(FluidTagManager.getDrownables().contains(GenericFluidTags.DROWN_IN));
        assertTrue(FluidTagManager.getFarmables().contains(GenericFluidTags.FARMABLE));
        assertTrue(FluidTagManager.getDamageBlockers().contains(GenericFluidTags.BLOCK_FALL_DAMAGE));
        assertTrue(FluidTagManager.getSwimmables().contains(GenericFluidTags.SWIMMABLE));
    }

    /**
     * The first listener passes, the second returns SUCCESS and the third must never run, because
     * dispatch stops at the first result that is not PASS.
     */
    @Test
    void brewListenersGetBootstrapsBuilderInOrderUntilOneDoesNotPass() {
        Holder<Potion> modded = Holder.direct(new Potion("modded"));
        List<String> calls = new ArrayList<>();
        PotionBrewCallback.EVENT.register(builder -> {
            calls.add("first");
            builder.addMix(modded, Items.GLASS_BOTTLE, modded);
            return InteractionResult.PASS;
        });
        PotionBrewCallback.EVENT.register(builder -> {
            calls.add("second");
            return InteractionResult.SUCCESS;
        });
        PotionBrewCallback.EVENT.register(builder -> {
            calls.add("third");
            return InteractionResult.PASS;
        });

        PotionBrewing brewing = PotionBrewing.bootstrap(FeatureFlagSet.of());

        assertEquals(List.of("first", "second"), calls);
        // The mix added by the first listener is in the returned brewing, so listeners receive the
        // builder bootstrap builds from, and the check on the next line shows the game's own
        // water-plus-nether-wart mix is still there.
        assertTrue(brewing.hasMix(modded, Items.GLASS_BOTTLE));
        assertTrue(brewing.hasMix(Potions.WATER, Items.NETHER_WART));
    }
}
