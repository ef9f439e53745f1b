/*
 * Checks FluidTagManager's bookkeeping. Tags go into and out of the swimmable, farmable,
 * drownable, boatable and damage-blocker sets and the push map. Each check covers both the tag's
 * own set and the handled set that joins them all. Removal with a false flag keeps a tag handled,
 * and deRegister then drops it. The getters give read-only views, live for the sets and a snapshot
 * for the push map. Each test removes the tags it added so the shared static state matches the
 * default tags again.
 */
package com.norvitix.fluidlib.util;

import com.norvitix.fluidlib.FluidLib;
import com.norvitix.fluidlib.util.fluid.FluidTagManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FluidTagManagerTest {
    @Test
    void addingAndRemovingChangesTheSetsAndThePushMap() {
        assertEquals("fluidlib:goo", FluidLib.id("goo").toString());
        // register only builds the key under the mod's namespace; the tag is not handled until it
        // joins a set.
        TagKey<Fluid> goo = GenericFluidTags.register("goo");
        assertEquals(FluidLib.id("goo"), goo.location());
        assertFalse(FluidTagManager.getHandledFluids().contains(goo));

        List<Function<TagKey<Fluid>, TagKey<Fluid>>> adds = List.of(FluidTagManager::addSwimmable,
                FluidTagManager::addFarmable, FluidTagManager::addDrownable, FluidTagManager::addBoatable,
                FluidTagManager::addDamageBlocker);
        List<Function<TagKey<Fluid>, TagKey<Fluid>>> removes = List.of(FluidTagManager::removeSwimmable,
                FluidTagManager::removeFarmable, FluidTagManager::removeDrownable, FluidTagManager::removeBoatable,
                FluidTagManager::removeDamageBlocker);
        List<Supplier<Set<TagKey<Fluid>>>> sets = List.of(FluidTagManager::getSwimmables,
                FluidTagManager::getFarmables, FluidTagManager::getDrownables, FluidTagManager::getBoatables,
                FluidTagManager::getDamageBlockers);
        // Each add and remove returns the same tag and toggles both its own set and the handled
        // set. The one-argument remove also drops the tag from handled.
        for (int i = 0; i < adds.size(); i++) {
            assertSame(goo, adds.get(i).apply(goo));
            assertTrue(sets.get(i).get().contains(goo));
            assertTrue(FluidTagManager.getHandledFluids().contains(goo));
            assertSame(goo, removes.get(i).apply(goo));
            assertFalse(sets.get(i).get().contains(goo));
            assertFalse(FluidTagManager.getHandledFluids().contains(goo));
        }

        assertSame(goo, FluidTagManager.addPush(goo, 0.2));
        // A second addPush for the same tag replaces 0.2 with 0.3, and removePush returns the
        // speed it removed.
        FluidTagManager.addPush(goo, 0.3);
        assertEquals(0.3, FluidTagManager.getPushMap().get(goo));
        assertTrue(FluidTagManager.getHandledFluids().contains(goo));
        assertEquals(0.3, FluidTagManager.removePush(goo));
        assertFalse(FluidTagManager.getPushMap().containsKey(goo));
        assertFalse(FluidTagManager.getHandledFluids().contains(goo));

        // A deferred tag is handled without joining any set, so only deRegister takes it out.
        TagKey<Fluid> deferred = GenericFluidTags.registerDeferred("deferred");
        assertTrue(FluidTagManager.getHandledFluids().contains(deferred));
        assertFalse(FluidTagManager.getSwimmables().contains(deferred));
        FluidTagManager.deRegister(deferred);
        assertFalse(FluidTagManager.getHandledFluids().contains(deferred));
    }

    @Test
    void removingWithoutDeRegisterKeepsTheTagHandled() {
        TagKey<Fluid> tag = GenericFluidTags.registerFarmable("kept");
        FluidTagManager.removeFarmable(tag, false);
        assertFalse(FluidTagManager.getFarmables().contains(tag));
        assertTrue(FluidTagManager.getHandledFluids().contains(tag));

        GenericFluidTags.registerPush("kept", 0.5);
        // registerPush("kept", ...) makes a key equal to the farmable tag's, so removePush finds
        // it and returns 0.5. A second call finds no entry and returns 0.0, while the tag stays
        // handled until deRegister.
        assertEquals(0.5, FluidTagManager.removePush(tag, false));
        assertEquals(0.0, FluidTagManager.removePush(tag, false));
        assertTrue(FluidTagManager.getHandledFluids().contains(tag));
        FluidTagManager.deRegister(tag);
    }

    @Test
    void gettersAreLiveReadOnlyViewsWhileThePushMapIsASnapshot() {
        // Both views are taken before the tag is added: the drownables view later contains it,
        // while the push map does not.
        Set<TagKey<Fluid>> drownables = FluidTagManager.getDrownables();
        Map<TagKey<Fluid>, Double> pushMap = FluidTagManager.getPushMap();
        TagKey<Fluid> tag = GenericFluidTags.registerDrownable("view");
        GenericFluidTags.registerPush("view", 0.1);
        try {
            assertTrue(drownables.contains(tag));
            assertFalse(pushMap.containsKey(tag));
            // All three getters refuse changes with UnsupportedOperationException.
            assertThrows(UnsupportedOperationException.class, () -> drownables.remove(tag));
            assertThrows(UnsupportedOperationException.class, () -> pushMap.put(tag, 1.0));
            assertThrows(UnsupportedOperationException.class, () -> FluidTagManager.getHandledFluids().clear());
        } finally {
            FluidTagManager.removeDrownable(tag);
            FluidTagManager.removePush(tag);
        }
    }
}
