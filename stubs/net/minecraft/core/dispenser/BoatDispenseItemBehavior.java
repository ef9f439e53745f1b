// Stand-in for Minecraft's BoatDispenseItemBehavior (the game is not served here).
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.ItemStack;

public class BoatDispenseItemBehavior {
    private final EntityType<? extends AbstractBoat> type;

    public BoatDispenseItemBehavior(EntityType<? extends AbstractBoat> type) {
        this.type = type;
    }

    /**
     * Places a boat in the water in front, or on the water below it; else drops the item, as
     * DefaultDispenseItemBehavior does (the dropped item entity is not rebuilt).
     */
    public ItemStack execute(BlockSource source, ItemStack item) {
        ServerLevel level = source.level();
        BlockPos front = source.pos().relative(source.facing());
        double yOffset;
        if (level.getFluidState(front).is(FluidTags.WATER)) {
            yOffset = 1.0;
        } else if (level.getFluidState(front).isEmpty() && level.getFluidState(front.below()).is(FluidTags.WATER)) {
            yOffset = 0.0;
        } else {
            item.shrink(1);
            return item;
        }
        AbstractBoat boat = new AbstractBoat(this.type, level);
        boat.setPos(front.x() + 0.5, front.y() + yOffset, front.z() + 0.5);
        level.addFreshEntity(boat);
        item.shrink(1);
        return item;
    }
}
