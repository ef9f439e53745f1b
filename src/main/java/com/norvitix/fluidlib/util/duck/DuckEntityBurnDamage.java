/*
 * Entity burn hook; its default body throws until a mixin implements it.
 */
package com.norvitix.fluidlib.util.duck;

import net.minecraft.world.entity.Entity;

public interface DuckEntityBurnDamage {
    default void fluidlib$burnPlayer(Entity entity) {
        throw new UnsupportedOperationException("Implemented via mixin!");
    }
}
