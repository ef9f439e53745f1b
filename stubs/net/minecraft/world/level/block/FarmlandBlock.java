// Stand-in for Minecraft's FarmlandBlock (the game is not served here).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;

public class FarmlandBlock {
    /**
     * True when water is within 4 blocks around, on the farmland's level or one above.
     */
    public static boolean isNearWater(Level level, BlockPos pos) {
        for (int x = -4; x <= 4; x++) {
            for (int y = 0; y <= 1; y++) {
                for (int z = -4; z <= 4; z++) {
                    if (level.getFluidState(pos.offset(x, y, z)).is(FluidTags.WATER)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
