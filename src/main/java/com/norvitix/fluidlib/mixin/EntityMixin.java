/*
 * Extends entity fluid logic to the library's tagged fluids. On construction, and again every 20th
 * base tick, the entity's fluid interaction is replaced with one built from the push-map tags plus
 * water and lava, together with the other handled tags. Each fluid update applies the extra
 * currents and records whether the entity touches a swimmable fluid. Base tick records whether its
 * eyes are in one. The in-water, underwater and in-liquid queries then OR these two flags into
 * their vanilla answers, so they reflect the most recent tick's updates.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.duck.EntityCheckForOtherFluids;
import com.norvitix.fluidlib.util.entity.CustomEntityFluidInteraction;
import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.HashSet;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityFluidInteraction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin implements EntityCheckForOtherFluids {

    /**
     * Whether the last fluid update found the entity inside any swimmable tag. It is written only
     * in addMorePushingTags.
     */
    @Unique
    private boolean touchingFluids;
    /**
     * Whether the eyes were in any swimmable tag at the last base tick. It is read only together
     * with touchingFluids.
     */
    @Unique
    private boolean underFluids;

    @Shadow
    public abstract Level level();

    @Shadow
    public abstract void resetFallDistance();

    @Shadow
    public abstract boolean isEyeInFluid(TagKey<Fluid> tagKey);

    @Shadow
    public abstract boolean isPushedByFluid();

    @Shadow
    public abstract boolean isInWater();

    @Shadow
    public EntityFluidInteraction fluidInteraction;

    /**
     * Counts base ticks from 0 to 20 and is then reset. The reset keeps it well inside byte range.
     */
    @Unique
    private byte fluidlib$tickCount;

    /**
     * Replaces the entity's fluidInteraction with one that also handles the library's fluid tags.
     * @param type the type of entity
     * @param level the level they're in
     * @param ci callback info
     */
    @Inject(
            method = "<init>",
            at = @At("TAIL"))
    void defaultFluidInteraction(EntityType<?> type, Level level, CallbackInfo ci) {
        this.fluidlib$makeNewFluidInteraction();
    }

    /**
     * Create new interaction map. Separated from {@link #defaultFluidInteraction(EntityType, Level, CallbackInfo)}
     * so it can be rebuilt every 20 ticks.
     */
    @Unique
    protected void fluidlib$makeNewFluidInteraction() {
        // Push-map tags plus water and lava form the first set. A HashSet copy is used so that
        // adding the vanilla tags does not touch the manager's map.
        HashSet<TagKey<Fluid>> pushSet = new HashSet<>(FluidTagManager.getPushMap().keySet());
        pushSet.add(FluidTags.WATER);
        pushSet.add(FluidTags.LAVA);

        // Removing the push set leaves only the handled tags that have no current, so no tag is
        // passed in both sets.
        HashSet<TagKey<Fluid>> set = new HashSet<>(FluidTagManager.getHandledFluids());
        set.removeAll(pushSet);
        this.fluidInteraction = new CustomEntityFluidInteraction(pushSet, set);
    }

    /**
     * Runs just before base tick checks whether the eyes are in a fluid. The entity counts as
     * under fluids if its eyes are in any swimmable tag.
     */
    @Inject(
            method = "baseTick",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;isEyeInFluid(Lnet/minecraft/tags/TagKey;)Z",
                    shift = At.Shift.BEFORE))
    void updateUnderFluids(CallbackInfo ci) {
        // handle under fluids
        boolean[] under = { false };
        FluidTagManager.getSwimmables().forEach(tag ->
                under[0] = under[0] || this.isEyeInFluid(tag));
        this.fluidlib$setUnderFluids(under[0]);
    }

    @Inject(
            method = "baseTick",
            at = @At("HEAD"))
    void resetInteraction(CallbackInfo ci) {
        // For example, the counter goes 1, 2, … 20, then the interaction is rebuilt and the
        // counter returns to 0. Push or handled tags registered later are picked up within 20
        // ticks.
        fluidlib$tickCount++;
        if (this.fluidlib$tickCount % 20 == 0) {
            this.fluidlib$tickCount = 0;
            this.fluidlib$makeNewFluidInteraction();
        }
    }

    /**
     * Runs after the vanilla update. Every push-map tag the entity is in gets its current applied
     * with that tag's push value, but only if the entity can be pushed by fluid.
     */
    @Inject(
            method = "updateFluidInteraction",
            at = @At("RETURN"),
            cancellable = true)
    void addMorePushingTags(CallbackInfoReturnable<Boolean> cir) {
        boolean[] wasPushed = { cir.getReturnValueZ() };
        FluidTagManager.getPushMap().forEach(((tag, push) -> {
            boolean isIn = this.fluidInteraction.isInFluid(tag);
            if (isIn && this.isPushedByFluid()) {
                this.fluidInteraction.applyCurrentTo(tag, (Entity)(Object)this, push);
            }

            // Being in a push-map tag makes the returned value true even when no current was
            // applied, for example for an entity that cannot be pushed.
            wasPushed[0] = wasPushed[0] || isIn;
        }));

        // fluid touch
        boolean[] touching = { false };
        // The touching flag is rebuilt from scratch each update, so leaving every swimmable fluid
        // clears it.
        FluidTagManager.getSwimmables().forEach(tag ->
            touching[0] = touching[0] || this.fluidInteraction.isInFluid(tag));
        this.fluidlib$setTouchingFluids(touching[0]);

        cir.setReturnValue(wasPushed[0]);
    }

    /**
     * Inside the fluid update, the water membership test is widened to include damage-blocker
     * tags. An entity in one of those fluids goes down the same branch as an entity in water.
     */
    @WrapOperation(
            method = "updateFluidInteraction",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;"),
            @Definition(
                    id = "isInFluid",
                    method = "Lnet/minecraft/world/entity/EntityFluidInteraction;isInFluid(Lnet/minecraft/tags/TagKey;)Z")})
    @Expression(value = "?.isInFluid(WATER)")
    boolean negateFallDamage(EntityFluidInteraction instance, TagKey<Fluid> fluid, Operation<Boolean> original) {
        boolean[] isIn = { original.call(instance, fluid) };
        FluidTagManager.getDamageBlockers().forEach(tag ->
                isIn[0] = isIn[0] || original.call(instance, tag));

        return isIn[0];
    }

    /**
     * During the swimming update, a fluid in any swimmable tag passes the water test.
     */
    @WrapOperation(
            method = "updateSwimming",
            at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({
            @Definition(
                    id = "is",
                    method = "Lnet/minecraft/world/level/material/FluidState;is(Lnet/minecraft/tags/TagKey;)Z"),
            @Definition(
                    id = "WATER",
                    field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;")})
    @Expression(value = "?.is(WATER)")
    boolean checkMoreSwimmables(FluidState instance, TagKey<Fluid> tag, Operation<Boolean> original) {
        // The swimmable tags are checked before the original water test, and the water test still
        // runs even after a swimmable tag has matched.
        boolean[] is = { false };
        FluidTagManager.getSwimmables().forEach(extraTag ->
                is[0] = is[0] || original.call(instance, extraTag));

        return original.call(instance, tag) || is[0];
    }

    /**
     * Counts touching a swimmable fluid as being in water for every caller of isInWater.
     */
    @ModifyReturnValue(
            method = "isInWater",
            at = @At("RETURN"))
    boolean checkSwimmables(boolean original) {
        return original || this.fluidlib$getTouchingFluids();
    }

    /**
     * Underwater needs both flags, so an entity whose eyes are in a swimmable fluid it is not
     * registered as touching does not count.
     */
    @ModifyReturnValue(
            method = "isUnderWater",
            at = @At("RETURN"))
    boolean checkUnderSwimmables(boolean original) {
        return original || (this.fluidlib$getTouchingFluids() && this.fluidlib$getUnderFluids());
    }

    @Override
    public boolean fluidlib$getTouchingFluids() {
        return this.touchingFluids;
    }

    @Override
    public void fluidlib$setTouchingFluids(boolean newValue) {
        this.touchingFluids = newValue;
    }

    @Override
    public boolean fluidlib$getUnderFluids() {
        return this.underFluids;
    }

    @Override
    public void fluidlib$setUnderFluids(boolean newValue) {
        this.underFluids = newValue;
    }

    /**
     * Any swimmable fluid also counts as a liquid. The vanilla result is kept, and the flag is
     * ORed onto it.
     */
    @Inject(
            method = "isInLiquid",
            at = @At("RETURN"),
            cancellable = true)
    void checkOtherFluids(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(cir.getReturnValue() || this.fluidlib$getTouchingFluids());
    }

}
