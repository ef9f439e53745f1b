/*
 * Client entry point whose startup hook performs no work.
 */
package com.norvitix.fluidlib;

import net.fabricmc.api.ClientModInitializer;

public class FluidLibClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }

}
