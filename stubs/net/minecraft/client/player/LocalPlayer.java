// Stand-in for Minecraft's LocalPlayer (the game is not served here).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    public boolean canStartSprinting() {
        return !this.isSprinting() && (!this.isInWater() || this.isUnderWater());
    }
}
