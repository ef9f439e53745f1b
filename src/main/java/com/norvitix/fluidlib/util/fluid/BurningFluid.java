package com.norvitix.fluidlib.util.fluid;

/**
 * A fluid that burns what stands in it, as lava does. See EntityBurnDamageMixin.
 */
public interface BurningFluid {
    /**
     * @return the damage dealt to an entity in this fluid, as lava damage
     */
    float getBurningAmount();
}
