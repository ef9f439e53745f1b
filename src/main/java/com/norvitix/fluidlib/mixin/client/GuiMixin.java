/*
 * Widens the air bubble display in Gui.extractAirBubbles so it follows the same drownable tags as
 * the drowning check on LivingEntity.
 */
package com.norvitix.fluidlib.mixin.client;

import com.norvitix.fluidlib.util.fluid.FluidTagManager;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.gui.Gui;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Gui.class)
public class GuiMixin {
	/**
	 * The ? argument matches any tag, so each isEyeInFluid call in extractAirBubbles is wrapped.
	 * The result is the original check ORed with each drownable tag, stopping at the first true;
	 * with no drownable tags it is the original result.
	 */
	@WrapOperation(method = "extractAirBubbles", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
	@Definition(id = "isEyeInFluid", method = "Lnet/minecraft/world/entity/player/Player;isEyeInFluid(Lnet/minecraft/tags/TagKey;)Z")
    @Expression("?.isEyeInFluid(?)")
	public boolean changeTagCheck(
        Player instance,
        TagKey<Fluid> tagKey,
        Operation<Boolean> original,
        @Local(argsOnly = true) Player player
    ) {
		boolean[] inDrownable = {original.call(instance, tagKey)};

		FluidTagManager.getDrownables().forEach(tag -> inDrownable[0] = inDrownable[0] || original.call(instance, tag));

		return inDrownable[0];
	}
}
