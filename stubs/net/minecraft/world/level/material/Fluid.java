// Stand-in for Minecraft's Fluid (the game is not served here). A fluid is bound to its tags when it is
// made, as a data pack's tag files would bind it.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.phys.Vec3;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;

    @SafeVarargs
    public Fluid(TagKey<Fluid>... tags) {
        this.tags = Set.of(tags);
    }

    /**
     * A still source block of this fluid.
     */
    public FluidState defaultFluidState() {
        return new FluidState(this, 0.8888889F, Vec3.ZERO);
    }

    public boolean is(TagKey<Fluid> tag) {
        return this.tags.contains(tag);
    }
}
