/*
 * Lets a fluid fill a glass bottle: implementers supply only a potion holder, and the default
 * result method turns that holder into a filled potion item.
 */
package com.norvitix.fluidlib.util.fluid;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

public interface BottleableFluid {
    /**
     * @return the potion holder used to fill a bottle with this fluid
     */
    Holder<Potion> getPotionHolder();

    default InteractionResult getBottleResult(Level level, ItemStack waterBottle, Player player) {
        // FluidUtils passes this new potion stack to ItemUtils.createFilledResult and wraps the
        // result in SUCCESS.
        return FluidUtils.getBottleResult(level, waterBottle, player,
                PotionContents.createItemStack(Items.POTION, getPotionHolder()));
    }
}
