package com.norvitix.fluidlib.util.fluid;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;

/**
 * Class that does fluid and item related helper methods
 */
public class FluidUtils {
    /**
     * Gives the item after filling a water bottle
     * @param itemStack The water bottle to ultimately give the player.
     */
    public static InteractionResult getBottleResult(Level level, ItemStack waterBottle, Player player,
                                                    ItemStack itemStack) {
        // ItemUtils.createFilledResult uses up one waterBottle and hands itemStack to the player.
        // The held item becomes whatever it returns.
        return InteractionResult.SUCCESS.heldItemTransformedTo(ItemUtils.createFilledResult(waterBottle, player,
                itemStack));
    }

    /**
     * Converts an amount of buckets to droplets. A bucket is 81000 droplets.
     */
    public static long bucketAmount(long bucketAmount) {
        // Example: 2 buckets give 162000 droplets. Very large inputs overflow the long without
        // warning.
        return 81000L * bucketAmount;
    }
    /**
     * Converts an amount of droplets to millibuckets. A millibucket is 81 droplets.
     */
    public static long bucketsInMilliBuckets(long dropletAmount) {
        // Integer division truncates: 8100 droplets give 100, and 80 droplets give 0.
        return dropletAmount / 81;
    }

    /**
     * Converts an amount of blocks to droplets. A block is 81000 droplets.
     */
    public static long blockAmount(long blockAmount) {
        return 81000L * blockAmount;
    }
    /**
     * Divides the given amount by 62.5.
     */
    public static long blocksInMilliBuckets(long dropletAmount) {
        // The division is done in double, then the cast truncates toward zero: 125 gives 2, and
        // 100 gives 1.
        return (long) (dropletAmount / 62.5);
    }

    /**
     * Converts an amount of ingots to droplets. An ingot is 9000 droplets.
     */
    public static long ingotAmount(long ingotAmount) {
        return 9000L * ingotAmount;
    }

    /**
     * Divides the given amount by 62.5.
     */
    public static long ingotsInMilliBuckets(long dropletAmount) {
        return (long) (dropletAmount / 62.5);
    }

    /**
     * Converts an amount of nuggets to droplets. A nugget is 1000 droplets.
     */
    public static long nuggetAmount(long nuggetAmount) {
        return 1000L * nuggetAmount;
    }

    /**
     * Divides the given amount by 62.5.
     */
    public static long nuggetsInMilliBuckets(long dropletAmount) {
        return (long) (dropletAmount / 62.5);
    }

    /**
     * Will return the string of a fluid based on the amount of droplets it has. Does not output via tooltip so it must
     * be post-processed to something that does.<br/><br/>
     * <ul>
     *     <li>Fluid containers are split into buckets, bottles and droplets.</li>
     *     <li>Otherwise the amount is split into blocks, ingots, nuggets and droplets.</li>
     * </ul>
     *
     * @param amount Exact fluid amount always in droplets.
     * @param isFluidContainer If the fluid is supposed to be in a fluid container or not.
     * @return the string of the fluid, e.g. "1 Bucket 2 Bottles" or "2 Blocks 1 Ingot 3 Nuggets".
     */
    public static String dropletSimplifier(long amount, boolean isFluidContainer) {
        StringBuilder stringBuilder = new StringBuilder();

        // Example: 110000 droplets give "1 Bucket 1 Bottle 2000 Droplets" in a container, and "1
        // Block 3 Ingots 2 Nuggets" outside one.
        long count = 0;

        if(isFluidContainer) {
            count = amount / 81000L;
            if(count > 0) {
                // The plural is used only for counts above 1.
                stringBuilder.append(count).append(count > 1 ? " Buckets" : " Bucket");
            }
        } else {
            // User is going for a block, of similar mechanics
            count = amount / 81000L;
            if(count > 0) {
                stringBuilder.append(count).append(count > 1 ? " Blocks" : " Block");
            }
        }

        // A bucket and a block are both 81000, so from here on amount is less than one of either.
        amount %= 81000L;

        // Zero droplets, or an exact whole number of buckets or blocks, ends here. Zero gives an
        // empty string.
        if(amount == 0) {
            return stringBuilder.toString();
        }

        if(isFluidContainer) {
            count = amount / 27000L;
            if(count > 0) {
                // Each later unit is written with a leading space, so amounts below one bucket
                // start with a space, e.g. 27000 gives " 1 Bottle".
                stringBuilder.append(" ").append(count).append(count > 1 ? " Bottles" : " Bottle");
            }

            // Keep only the remainder
            amount %= 27000L;

            if(amount == 0) {
                return stringBuilder.toString();
            }

            stringBuilder.append(" ").append(amount).append(amount > 1 ? " Droplets" : " Droplet");
        } else {
            // Ingots are 9000 and nuggets 1000, so at most 8 ingots and 8 nuggets can appear.
            count = amount / 9000L;
            if(count > 0) {
                stringBuilder.append(" ").append(count).append(count > 1 ? " Ingots" : " Ingot");
            }

            // Keep only the remainder
            amount %= 9000L;

            if(amount == 0) {
                return stringBuilder.toString();
            }

            count = amount / 1000L;
            if(count > 0) {
                stringBuilder.append(" ").append(count).append(count > 1 ? " Nuggets" : " Nugget");
            }

            // Keep only the remainder
            amount %= 1000L;

            if(amount == 0) {
                return stringBuilder.toString();
            }

            stringBuilder.append(" ").append(amount).append(amount > 1 ? " Droplets" : " Droplet");
        }

        return stringBuilder.toString();
    }
}
