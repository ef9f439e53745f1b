package com.norvitix.fluidlib;

import com.chocohead.mm.api.ClassTinkerers;
import com.norvitix.fluidlib.util.GenericFluidTags;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.InsideBlockEffectType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FluidLib implements ModInitializer {

    public static final String MOD_ID = "fluidlib";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Null until onInitialize runs. The constant is added to InsideBlockEffectType by EarlyRiser,
     * which runs before game classes load.
     */
    public static InsideBlockEffectType DO_NOTHING;

    @Override
    public void onInitialize() {
        GenericFluidTags.init();

        // The lookup succeeds only because EarlyRiser has already built DO_NOTHING into the enum.
        DO_NOTHING = ClassTinkerers.getEnum(InsideBlockEffectType.class, "DO_NOTHING");
    }

    /**
     * Utility function to provide an Identifier with the {@link FluidLib#MOD_ID} namespace.
     * @param name  name of {@link Identifier}
     * @return      identifier with the namespace
     */
    public static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MOD_ID, name);
    }

}
