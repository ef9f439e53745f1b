// Stand-in for Minecraft's AbstractBoat (the game is not served here): its water checks, each testing the
// fluid of its level at the boat.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

public class AbstractBoat extends Entity {
    public AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) {
        super(type, level);
    }

    /**
     * True when the top of the boat is below the surface of water.
     */
    public boolean isUnderwater() {
        double top = this.getY() + this.getBbHeight();
        BlockPos pos = BlockPos.containing(this.getX(), top, this.getZ());
        FluidState state = this.level().getFluidState(pos);
        return state.is(FluidTags.WATER) && top < pos.y() + state.getOwnHeight();
    }

    /**
     * The surface of the water column the boat is in, or its own height out of water.
     */
    public float getWaterLevelAbove() {
        float waterLevel = (float) this.getY();
        for (BlockPos pos = this.blockPosition(); ; pos = pos.above()) {
            FluidState state = this.level().getFluidState(pos);
            if (!state.is(FluidTags.WATER)) {
                return waterLevel;
            }
            waterLevel = pos.y() + state.getOwnHeight();
        }
    }

    public boolean checkInWater() {
        BlockPos pos = this.blockPosition();
        FluidState state = this.level().getFluidState(pos);
        return state.is(FluidTags.WATER) && this.getY() < pos.y() + state.getOwnHeight();
    }

    /**
     * Falling adds to the fall distance, except over water.
     */
    public void checkFallDamage(double y, boolean onGround) {
        if (onGround) {
            this.resetFallDistance();
        } else if (!this.level().getFluidState(this.blockPosition().below()).is(FluidTags.WATER) && y < 0.0) {
            this.fallDistance -= y;
        }
    }

    public boolean canAddPassenger(Entity passenger) {
        return !this.isEyeInFluid(FluidTags.WATER);
    }
}
