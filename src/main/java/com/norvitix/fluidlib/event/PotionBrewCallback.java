/*
 * Event that asks listeners in turn whether to act on a potion brewing builder. The combined
 * invoker calls listeners in registration order and returns the first result other than PASS,
 * skipping the rest. If there are no listeners or all pass, it returns PASS.
 */
package com.norvitix.fluidlib.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.alchemy.PotionBrewing;

public interface PotionBrewCallback {
    Event<PotionBrewCallback> EVENT = EventFactory.createArrayBacked(PotionBrewCallback.class,
            (listeners) -> (builder) -> {
                for (PotionBrewCallback listener : listeners) {
            InteractionResult result = listener.interact(builder);
                    if (result != InteractionResult.PASS)
                        return result;
                }
                return InteractionResult.PASS;
            });
    InteractionResult interact(PotionBrewing.Builder builder);
}
