/*
 * Keeps farmland hydrated by fluids in the farmable tags as well as by water. It does this by
 * widening the fluid test in the nearby-water scan.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(FarmlandBlock.class)
public class FarmBlockStaysMixin {

    /**
     * Wraps every fluid-tag test in the scan. Each farmable tag is tried until one matches, then
     * the original tag is tested, and either result makes the position count as hydrating. With no
     * farmable tags, this reduces to the vanilla test.
     */
    @WrapOperation(
            method = "isNearWater",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"))
    private static boolean addValidFluids(FluidState instance, TagKey<Fluid> tag, Operation<Boolean> original) {
        boolean[] isValid = { false };
        FluidTagManager.getFarmables().forEach(extraTag ->
                isValid[0] = isValid[0] || original.call(instance, extraTag));

        return original.call(instance, tag) || isValid[0];
    }

}
