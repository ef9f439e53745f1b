// Stand-in for Minecraft's Gui (the game is not served here). The renderer is not rebuilt: the HUD keeps
// the number of air bubbles it would draw.
package net.minecraft.client.gui;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;

public class Gui {
    public int airBubbles;

    public void extractAirBubbles(Player player) {
        int maxAir = player.getMaxAirSupply();
        int air = Math.min(player.getAirSupply(), maxAir);
        if (player.isEyeInFluid(FluidTags.WATER) || air < maxAir) {
            this.airBubbles = (int) Math.ceil(air * 10.0 / maxAir);
        } else {
            this.airBubbles = 0;
        }
    }
}
