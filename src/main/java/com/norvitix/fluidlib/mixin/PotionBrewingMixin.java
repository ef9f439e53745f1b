/*
 * Fires PotionBrewCallback during PotionBrewing.bootstrap, handing listeners the local Builder
 * right before build() is invoked, so any mixes they add are part of the built result. @Local
 * picks the builder out of the method's locals by its type.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.event.PotionBrewCallback;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.alchemy.PotionBrewing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PotionBrewing.class)
public class PotionBrewingMixin {
	@Inject(
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/item/alchemy/PotionBrewing$Builder;build()Lnet/minecraft/world/item/alchemy/PotionBrewing;"
		),
		method = "bootstrap"
	)
	private static void addModdedMixes(
		FeatureFlagSet enabledFeatures,
		CallbackInfoReturnable<PotionBrewing> cir,
		@Local PotionBrewing.Builder builder
	) {
		PotionBrewCallback.EVENT.invoker().interact(builder);
	}
}
