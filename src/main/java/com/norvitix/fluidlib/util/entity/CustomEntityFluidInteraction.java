package com.norvitix.fluidlib.util.entity;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityFluidInteraction;
import net.minecraft.world.level.material.Fluid;

/**
 * Fluid interaction that also tracks FluidLib's handled tags. The first set's tags carry a current, the
 * second set's do not: they are measured by a second interaction that never collects currents.
 */
public class CustomEntityFluidInteraction extends EntityFluidInteraction {
    private final Set<TagKey<Fluid>> otherFluids;
    private final EntityFluidInteraction others;

    public CustomEntityFluidInteraction(Set<TagKey<Fluid>> pushFluids, Set<TagKey<Fluid>> otherFluids) {
        super(pushFluids);
        this.otherFluids = Set.copyOf(otherFluids);
        this.others = new EntityFluidInteraction(this.otherFluids);
    }

    @Override
    public void update(Entity entity, boolean ignoreCurrent) {
        super.update(entity, ignoreCurrent);
        this.others.update(entity, true);
    }

    @Override
    public double getFluidHeight(TagKey<Fluid> fluid) {
        return this.otherFluids.contains(fluid) ? this.others.getFluidHeight(fluid) : super.getFluidHeight(fluid);
    }

    @Override
    public boolean isInFluid(TagKey<Fluid> fluid) {
        return this.otherFluids.contains(fluid) ? this.others.isInFluid(fluid) : super.isInFluid(fluid);
    }

    @Override
    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        return this.otherFluids.contains(fluid) ? this.others.isEyeInFluid(fluid) : super.isEyeInFluid(fluid);
    }
}
