// Stand-in for Minecraft's EntityFluidInteraction (the game is not served here). Built from the fluid
// tags that carry a current; update measures, from the fluid states of the entity's level, how high
// each of them stands in the entity's box, whether its eyes are in it and the sum of its flows.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class EntityFluidInteraction {
    private final Set<TagKey<Fluid>> fluids;
    private final Map<TagKey<Fluid>, Double> heights = new HashMap<>();
    private final Map<TagKey<Fluid>, Vec3> currents = new HashMap<>();
    private final Set<TagKey<Fluid>> eyeFluids = new HashSet<>();

    public EntityFluidInteraction(Set<TagKey<Fluid>> fluids) {
        this.fluids = Set.copyOf(fluids);
    }

    public void update(Entity entity, boolean ignoreCurrent) {
        this.heights.clear();
        this.currents.clear();
        this.eyeFluids.clear();
        double halfWidth = entity.getBbWidth() / 2.0 - 0.001;
        double minY = entity.getY() + 0.001;
        for (int x = (int) Math.floor(entity.getX() - halfWidth); x <= Math.floor(entity.getX() + halfWidth); x++) {
            for (int y = (int) Math.floor(minY); y <= Math.floor(entity.getY() + entity.getBbHeight() - 0.001); y++) {
                for (int z = (int) Math.floor(entity.getZ() - halfWidth); z <= Math.floor(entity.getZ() + halfWidth); z++) {
                    FluidState state = entity.level().getFluidState(new BlockPos(x, y, z));
                    // The height comes from getOwnHeight, so fluid with the same fluid above it
                    // counts only its own height, such as 0.8888889 for a source block. Minecraft
                    // uses getHeight, which gives a full 1.0 there.
                    double surface = y + state.getOwnHeight();
                    if (surface < minY) {
                        continue;
                    }
                    for (TagKey<Fluid> fluid : this.fluids) {
                        if (state.is(fluid)) {
                            this.heights.merge(fluid, surface - minY, Math::max);
                            if (!ignoreCurrent) {
                                this.currents.merge(fluid, state.getFlow(), Vec3::add);
                            }
                        }
                    }
                }
            }
        }
        BlockPos eyePos = BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ());
        FluidState eyeState = entity.level().getFluidState(eyePos);
        // The eye test also uses only the fluid's own height. Minecraft's getHeight would count
        // the whole block when the same fluid lies above it.
        if (entity.getEyeY() < eyePos.y() + eyeState.getOwnHeight()) {
            for (TagKey<Fluid> fluid : this.fluids) {
                if (eyeState.is(fluid)) {
                    this.eyeFluids.add(fluid);
                }
            }
        }
    }

    public double getFluidHeight(TagKey<Fluid> fluid) {
        return this.heights.getOrDefault(fluid, 0.0);
    }

    public boolean isInFluid(TagKey<Fluid> fluid) {
        return this.heights.containsKey(fluid);
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        return this.eyeFluids.contains(fluid);
    }

    /**
     * Pushes the entity along the fluid's flow, by the given speed.
     */
    public void applyCurrentTo(TagKey<Fluid> fluid, Entity entity, double speed) {
        Vec3 current = this.currents.getOrDefault(fluid, Vec3.ZERO).normalize();
        entity.setDeltaMovement(entity.getDeltaMovement().add(current.scale(speed)));
    }
}
