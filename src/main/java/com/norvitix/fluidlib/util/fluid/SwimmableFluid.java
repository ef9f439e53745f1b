package com.norvitix.fluidlib.util.fluid;

/**
 * Every method has a default, so an implementing fluid overrides only the factors it changes.
 */
public interface SwimmableFluid {
    /**
     * Gives the amount of speed that the player has when inside of this fluid. Range from 1.0F to 0.0F. If 1.0F or
     * higher, user will just move at normal speed
     * @return 0.8F by default
     */
    default float getWalkingSlowDownFactor() {
        return 0.8F;
    }

    /**
     * Gives the amount of speed that the player has when swimming inside of this fluid. Range from 1.0F to 0.0F. If 1.0F
     * or higher, user will just move at normal speed
     * @return 0.9F by default
     */
    default float getSwimmingSlowDownFactor() {
        return 0.9F;
    }

    /**
     * How much dolphins grace works in this fluid. If this value is 0, then dolphins grace can't be used. If it is 1,
     * then dolphins grace fully works.
     *
     * @return the percent of this fluid used with vanilla mechanics of dolphins grace, 0.0F by default.
     */
    default float canUseDolphinsGrace() {
        // At 0.0F, dolphins grace has no effect here unless an implementation overrides this.
        return 0.0F;
    }
}
