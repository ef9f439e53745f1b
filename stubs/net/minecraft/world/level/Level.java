// Stand-in for Minecraft's Level (the game is not served here): fluid states at block positions and
// the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Level {
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    /**
     * Only positions passed to setFluidState hold fluid. There are no blocks or chunks, and no
     * build-height check is made.
     */
    public FluidState getFluidState(BlockPos pos) {
        return this.fluids.getOrDefault(pos, Fluids.EMPTY.defaultFluidState());
    }

    public void setFluidState(BlockPos pos, FluidState state) {
        this.fluids.put(pos, state);
    }

    public boolean addFreshEntity(Entity entity) {
        return this.entities.add(entity);
    }

    public List<Entity> getEntities() {
        return this.entities;
    }

    public DamageSources damageSources() {
        return this.damageSources;
    }
}
