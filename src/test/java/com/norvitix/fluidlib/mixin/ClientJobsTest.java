/*
 * Covers the client-side mixins on a player: how many air bubbles the HUD shows while the eyes are
 * in a fluid, and whether a LocalPlayer in water may start sprinting once the under-fluids flag is
 * set.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.GenericFluidTags;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

import static com.norvitix.fluidlib.Worlds.ORIGIN;
import static com.norvitix.fluidlib.Worlds.centred;
import static com.norvitix.fluidlib.Worlds.with;
import static org.junit.jupiter.api.Assertions.*;

/**
 * GuiMixin and LocalPlayerMixin, applied with the client side.
 */
class ClientJobsTest {
    static int airBubblesWithEyesIn(Fluid fluid) {
        // The fluid sits one block above the origin, where a centred player's eyes are. baseTick
        // records the fluid state, then air is refilled so the count reflects only whether bubbles
        // are drawn.
        Player player = centred(new Player(with(new Level(), fluid, ORIGIN.above())));
        player.baseTick();
        player.setAirSupply(player.getMaxAirSupply());
        Gui gui = new Gui();
        gui.extractAirBubbles(player);
        return gui.airBubbles;
    }

    @Test
    void theHudShowsAirBubblesWhileTheEyesAreInADrownableFluid() {
        // A drownable fluid shows all 10 bubbles, while a fluid that is only swimmable shows none.
        assertEquals(10, airBubblesWithEyesIn(new Fluid(GenericFluidTags.DROWN_IN)));
        assertEquals(0, airBubblesWithEyesIn(new Fluid(GenericFluidTags.SWIMMABLE)));
    }

    @Test
    void underAHandledFluidCountsAsUnderWaterForSprinting() {
        LocalPlayer player = centred(new LocalPlayer(with(new Level(), Fluids.WATER, ORIGIN)));
        player.baseTick();
        assertTrue(player.isInWater());
        // Standing in water with the flag unset blocks sprinting. Setting the under-fluids flag
        // makes the player count as submerged, which allows it.
        assertFalse(player.canStartSprinting());
        player.fluidlib$setUnderFluids(true);
        assertTrue(player.canStartSprinting());
    }
}
