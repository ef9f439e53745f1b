/*
 * Lets a dispenser place a boat on a boatable fluid as well as on water. It does this by widening
 * the water-tag test inside the dispense behavior.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.dispenser.BoatDispenseItemBehavior;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BoatDispenseItemBehavior.class)
public class BoatDispenseItemBehaviorMixin {

    /**
     * The first extra tag that matches makes the result true, and later tags are not tested. With
     * no boatable tags, only the water result remains.
     */
    @WrapOperation(
            method = "execute",
            at = @At("MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"),
            @Definition(id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;")})
    @Expression(value = "?.is(WATER)")
    public boolean boatDispenseTagCheck(FluidState instance, TagKey<Fluid> tag, Operation<Boolean> original) {
        // The water check runs first, so the vanilla placement rule is kept before any extra tags
        // are considered.
        boolean[] inBoatable = { original.call(instance, tag) };
        FluidTagManager.getBoatables().forEach(extraTag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, extraTag));
        return inBoatable[0];
    }

}
