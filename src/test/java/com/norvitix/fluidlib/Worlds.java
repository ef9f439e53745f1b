package com.norvitix.fluidlib;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

/**
 * Sets up stand-in worlds for the tests.
 */
public final class Worlds {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    public static <L extends Level> L with(L level, Fluid fluid, BlockPos... positions) {
        for (BlockPos pos : positions) {
            level.setFluidState(pos, fluid.defaultFluidState());
        }
        return level;
    }

    /**
     * Stands the entity in the middle of the origin block.
     */
    public static <E extends Entity> E centred(E entity) {
        entity.setPos(0.5, 0.0, 0.5);
        return entity;
    }
}
