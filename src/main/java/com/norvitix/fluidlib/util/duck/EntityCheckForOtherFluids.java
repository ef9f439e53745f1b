package com.norvitix.fluidlib.util.duck;

/**
 * Every default throws, so these getters and setters work only on classes where a mixin provides
 * the backing flags.
 */
public interface EntityCheckForOtherFluids {
    // Checks if a player is touching a fluid
    default boolean fluidlib$getTouchingFluids() {
        throw new UnsupportedOperationException("Implemented via mixin!");
    }

    default void fluidlib$setTouchingFluids(boolean newValue) {
        throw new UnsupportedOperationException("Implemented via mixin!");
    }

    // Checks if a player is under a fluid
    default boolean fluidlib$getUnderFluids() {
        throw new UnsupportedOperationException("Implemented via mixin!");
    }

    default void fluidlib$setUnderFluids(boolean newValue) {
        throw new UnsupportedOperationException("Implemented via mixin!");
    }
}
