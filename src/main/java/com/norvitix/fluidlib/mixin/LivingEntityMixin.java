/*
 * Makes LivingEntity treat fluids listed in FluidTagManager like water by wrapping calls inside
 * baseTick, aiStep and travelInWater. In aiStep the water-related checks are widened only while
 * fluidlib$getTouchingFluids() is true; the jump hook instead tests lava and each handled tag's
 * height. The travelInWater hooks read the fluid state at blockPosition() and take slowdown and
 * dolphin's grace values from it when it is a SwimmableFluid.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.norvitix.fluidlib.util.fluid.SwimmableFluid;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Slice;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {
	public LivingEntityMixin(EntityType<?> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * ORs the original water result with the same check for each drownable tag. The ||
	 * short-circuits, so once any check is true no further tags are queried, and with no drownable
	 * tags the water result stands. The one-element array lets the lambda update a value it must
	 * capture as effectively final.
	 */
	@WrapOperation(method = "baseTick", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definitions({
		@Definition(id = "isEyeInFluid", method = "Lnet/minecraft/world/entity/LivingEntity;isEyeInFluid(Lnet/minecraft/tags/TagKey;)Z"),
		@Definition(id = "WATER", field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;")
	})
	@Expression("?.isEyeInFluid(WATER)")
	public boolean drowningTagCheck(LivingEntity instance, TagKey<Fluid> tagKey, Operation<Boolean> original) {
		boolean[] inDrownable = {original.call(instance, tagKey)};

		FluidTagManager.getDrownables().forEach(tag -> inDrownable[0] = inDrownable[0] || original.call(instance, tag));

		return inDrownable[0];
	}

	/**
	 * While touching a handled fluid, the WATER argument is ignored and the largest height over
	 * all handled tags is returned, starting from 0: heights 0.3 and 0.7 give 0.7, and no handled
	 * tags give 0. Otherwise the plain water height is returned.
	 */
	@WrapOperation(method = "aiStep", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definitions({
		@Definition(id = "getFluidHeight", method = "Lnet/minecraft/world/entity/LivingEntity;getFluidHeight(Lnet/minecraft/tags/TagKey;)D"),
		@Definition(id = "WATER", field = "Lnet/minecraft/tags/FluidTags;WATER:Lnet/minecraft/tags/TagKey;")
	})
	@Expression("?.getFluidHeight(WATER)")
	double checkHeightForOthers(LivingEntity instance, TagKey<Fluid> tagKey, Operation<Double> original) {
		if (instance.fluidlib$getTouchingFluids()) {
			final double[] maxHeight = new double[1];
			maxHeight[0] = 0;

			FluidTagManager.getHandledFluids().forEach(tag -> {
				double height = original.call(instance, tag);

				if (height > maxHeight[0]) {
					maxHeight[0] = height;
				}
			});

			return maxHeight[0];
		}

		return original.call(instance, tagKey);
	}

	/**
	 * The slice limits the match to the isInLava call between isInWater and isFallFlying in
	 * aiStep, so only that branch also runs while fluidlib$getTouchingFluids() is true.
	 */
	@ModifyExpressionValue(method = "aiStep", at = @At(value = "MIXINEXTRAS:EXPRESSION"),
		slice = @Slice(
			from = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isInWater()Z"),
			to = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isFallFlying()Z")
		))
	@Definition(id = "isInLava", method = "Lnet/minecraft/world/entity/LivingEntity;isInLava()Z")
	@Expression("?.isInLava()")
	boolean enableFallMotion(boolean original) {
		return original || fluidlib$getTouchingFluids();
	}

	/**
	 * In lava the lava jump runs unchanged. Elsewhere jumpInLiquid runs once per handled tag with
	 * a positive height, so two such fluids give two calls in one tick, and none gives no jump.
	 */
	@WrapOperation(method = "aiStep", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definitions({
		@Definition(id = "jumpInLiquid", method = "Lnet/minecraft/world/entity/LivingEntity;jumpInLiquid(Lnet/minecraft/tags/TagKey;)V"),
		@Definition(id = "LAVA", field = "Lnet/minecraft/tags/FluidTags;LAVA:Lnet/minecraft/tags/TagKey;")
	})
	@Expression("this.jumpInLiquid(LAVA)")
	void jumpInFluid(LivingEntity instance, TagKey<Fluid> fluid, Operation<Void> original) {
		if (instance.isInLava()) {
			original.call(instance, fluid);
		} else {
			FluidTagManager.getHandledFluids().forEach(tag -> {
				if (getFluidHeight(tag) > 0) {
					original.call(instance, tag);
				}
			});
		}
	}

	/**
	 * The fluid is read at the entity's block position only; a SwimmableFluid there supplies its
	 * walking slowdown factor, and any other fluid keeps getWaterSlowDown().
	 */
	@WrapOperation(method = "travelInWater", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definition(id = "getWaterSlowDown", method = "Lnet/minecraft/world/entity/LivingEntity;getWaterSlowDown()F")
	@Expression("?.getWaterSlowDown()")
	float makeCustomSlowdown(LivingEntity instance, Operation<Float> original) {
		BlockPos entityPos = instance.blockPosition();
		Level level = instance.level();

		if (level.getFluidState(entityPos).getType() instanceof SwimmableFluid fluid) {
			return fluid.getWalkingSlowDownFactor();
		}

		return original.call(instance);
	}

	/**
	 * Swaps each 0.9f literal in travelInWater for the swimming slowdown factor of a
	 * SwimmableFluid at the entity's block. The cast goes through Object because the mixin class
	 * extends Entity, not LivingEntity.
	 */
	@ModifyConstant(method = "travelInWater", constant = @Constant(floatValue = 0.9f))
	float sprintSlowdown(float constant) {
		LivingEntity instance = (LivingEntity)(Object)this;

		BlockPos entityPos = instance.blockPosition();
		Level level = instance.level();

		if (level.getFluidState(entityPos).getType() instanceof SwimmableFluid fluid) {
			return fluid.getSwimmingSlowDownFactor();
		}

		return constant;
	}

	/**
	 * In a SwimmableFluid the effect only counts when canUseDolphinsGrace() is above 0, so a value
	 * of 0 turns it off there; outside such fluids the check is unchanged.
	 */
	@ModifyExpressionValue(method = "travelInWater", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definitions({
		@Definition(id = "DOLPHINS_GRACE", field = "Lnet/minecraft/world/effect/MobEffects;DOLPHINS_GRACE:Lnet/minecraft/core/Holder;"),
		@Definition(id = "hasEffect", method = "Lnet/minecraft/world/entity/LivingEntity;hasEffect(Lnet/minecraft/core/Holder;)Z")
	})
	@Expression("this.hasEffect(DOLPHINS_GRACE)")
	boolean dolphinsGraceCheck(boolean original) {
		LivingEntity instance = (LivingEntity)(Object)this;

		BlockPos entityPos = instance.blockPosition();
		Level level = instance.level();

		if (level.getFluidState(entityPos).getType() instanceof SwimmableFluid fluid) {
			return original && fluid.canUseDolphinsGrace() > 0.0f;
		}

		return original;
	}

	/**
	 * The same canUseDolphinsGrace() value replaces the 0.96f literal, so a fluid returning 0.5
	 * both enables the effect and uses 0.5 in its place.
	 */
	@ModifyConstant(method = "travelInWater", constant = @Constant(floatValue = 0.96f))
	float graceSpeedUp(float constant) {
		LivingEntity instance = (LivingEntity)(Object)this;

		BlockPos entityPos = instance.blockPosition();
		Level level = instance.level();

		if (level.getFluidState(entityPos).getType() instanceof SwimmableFluid fluid) {
			return fluid.canUseDolphinsGrace();
		}

		return constant;
	}
}
