package com.norvitix.fluidlib.util.data;

import java.util.HashSet;
import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.ApiStatus;

/**
 * Internal class used to keep track of what fluids are used as part of FluidLib's tag system to manage fluids. Should
 * only be modified through FluidTagManager.
 */
@ApiStatus.Internal
public class FluidTagHashSet extends HashSet<TagKey<Fluid>> {
    /**
     * Constructor for a fluid hash set initially filled with the given fluid tags.
     */
    public FluidTagHashSet(List<TagKey<Fluid>> fluids) {
        // Duplicate tags in the list are kept once, so the set can hold fewer entries than the
        // list.
        super(fluids);
    }

    public FluidTagHashSet() {
        super();
    }

    public FluidTagHashSet(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Adds the fluid tag and returns it. The boolean is ignored; it only sets this overload apart from
     * {@link HashSet#add(Object)}.
     */
    public TagKey<Fluid> add(TagKey<Fluid> fluidTagKey, boolean unused) {
        // The result of add is dropped, so a tag that was already present is returned just the
        // same and the set stays unchanged.
        super.add(fluidTagKey);
        return fluidTagKey;
    }

    /**
     * Removes the fluid tag and returns it. The boolean is ignored; it only sets this overload apart from
     * {@link HashSet#remove(Object)}.
     */
    public TagKey<Fluid> remove(TagKey<Fluid> fluidTagKey, boolean unused) {
        // An absent tag is still returned, so the return value does not show whether anything was
        // removed.
        super.remove(fluidTagKey);
        return fluidTagKey;
    }
}
