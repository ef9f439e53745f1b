/*
 * Adds a DO_NOTHING constant to the game's inside-block effect enum before that class loads, built
 * with a consumer that ignores its argument; the mod initializer later fetches the constant by the
 * same name.
 */
package com.norvitix.fluidlib._asm;

import com.chocohead.mm.api.ClassTinkerers;

import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;

public class EarlyRiser implements Runnable {

    @Override
    public void run() {
        MappingResolver remapper = FabricLoader.getInstance().getMappingResolver();
        // The enum is named in the official mappings and translated to the runtime name, so the
        // lookup works in both development and production environments.
        String insideBlockEffectType = remapper.mapClassName("official", "net.minecraft.world.entity.InsideBlockEffectType");

        ClassTinkerers.enumBuilder(insideBlockEffectType, Consumer.class)
                .addEnum("DO_NOTHING", (Consumer<Object>) entity -> {}
        ).build();
    }

}
