/*
 * Lets boats treat any fluid in a "boatable" tag as water. Each wrapper intercepts a check against
 * the water tag inside a boat method and ORs the original result with the same check against every
 * tag from the boatable list. If that list is empty, the vanilla result is returned unchanged.
 * Single-element boolean arrays hold the running result because a lambda cannot assign to a local
 * variable.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractBoat.class)
public class AbstractBoatMixin {

    /**
     * Applies to the fluid test in the underwater check, so a boat submerged in a boatable fluid
     * counts as underwater.
     */
    @WrapOperation(
            method = "isUnderwater",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.is(WATER)")
    boolean checkUnderBoatable(FluidState instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
        // The original water test is evaluated first, so vanilla water still counts whatever the
        // extra tags are.
        boolean[] inBoatable = { original.call(instance, tagKey) };
        // The short-circuit stops further tag lookups once one has matched, but forEach still
        // visits the remaining tags.
        FluidTagManager.getBoatables().forEach(tag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, tag));
        return inBoatable[0];
    }

    /**
     * Applies to the water test in the water-level scan, so the surface of a boatable fluid is
     * measured the same way as water.
     */
    @WrapOperation(
            method = "getWaterLevelAbove",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.is(WATER)")
    boolean checkBoatableLevel(FluidState instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
        boolean[] inBoatable = { original.call(instance, tagKey) };
        FluidTagManager.getBoatables().forEach(tag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, tag));
        return inBoatable[0];
    }

    /**
     * Applies to the in-water check, so a boat resting in a boatable fluid is treated as floating
     * in water.
     */
    @WrapOperation(
            method = "checkInWater",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.is(WATER)")
    boolean checkInBoatable(FluidState instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
        boolean[] inBoatable = { original.call(instance, tagKey) };
        FluidTagManager.getBoatables().forEach(tag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, tag));
        return inBoatable[0];
    }

    /**
     * Applies to the water test in the fall handling, so landing in a boatable fluid is treated
     * like landing in water.
     */
    @WrapOperation(
            method = "checkFallDamage",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.is(WATER)")
    boolean checkBoatableDamage(FluidState instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
        boolean[] inBoatable = { original.call(instance, tagKey) };
        FluidTagManager.getBoatables().forEach(tag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, tag));
        return inBoatable[0];
    }

    /**
     * Wraps the boat's eye-in-fluid check rather than a fluid-state test. The original call is
     * repeated once per boatable tag, so the passenger check gives the same result for a boatable
     * fluid as for water.
     */
    @WrapOperation(
            method = "canAddPassenger",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "isEyeInFluid",
                    method = "Lnet/minecraft/world/entity/vehicle/boat/AbstractBoat;isEyeInFluid(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.isEyeInFluid(WATER)")
    boolean checkAddPassenger(AbstractBoat instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
        boolean[] inBoatable = { original.call(instance, tagKey) };
        FluidTagManager.getBoatables().forEach(tag ->
                inBoatable[0] = inBoatable[0] || original.call(instance, tag));
        return inBoatable[0];
    }

}
