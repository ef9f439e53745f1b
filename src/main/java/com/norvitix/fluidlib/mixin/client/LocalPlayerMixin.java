/*
 * Widens each underwater test in LocalPlayer.canStartSprinting so it also passes when
 * fluidlib$getUnderFluids() is true.
 */
package com.norvitix.fluidlib.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
	/**
	 * INVOKE:ALL wraps every isUnderWater call in the method; fluidlib$getUnderFluids() is asked
	 * only when the original returns false.
	 */
	@WrapOperation(method = "canStartSprinting", at = @At(value = "INVOKE:ALL", target = "Lnet/minecraft/client/player/LocalPlayer;isUnderWater()Z"))
	boolean canSprintUnderFluids(LocalPlayer instance, Operation<Boolean> original) {
		return original.call(instance) || instance.fluidlib$getUnderFluids();
	}
}
