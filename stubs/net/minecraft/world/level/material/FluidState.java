// Stand-in for Minecraft's FluidState (the game is not served here): a fluid with its height in the
// block and the direction it flows.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.phys.Vec3;

public class FluidState {
    private final Fluid type;
    private final float ownHeight;
    private final Vec3 flow;

    public FluidState(Fluid type, float ownHeight, Vec3 flow) {
        this.type = type;
        this.ownHeight = ownHeight;
        this.flow = flow;
    }

    public Fluid getType() {
        return this.type;
    }

    public boolean is(TagKey<Fluid> tag) {
        return this.type.is(tag);
    }

    public boolean isEmpty() {
        return this.type == Fluids.EMPTY;
    }

    public float getOwnHeight() {
        return this.ownHeight;
    }

    public Vec3 getFlow() {
        return this.flow;
    }
}
