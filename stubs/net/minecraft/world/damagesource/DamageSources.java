// Stand-in for Minecraft's DamageSources (the game is not served here).
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource lava() {
        return new DamageSource("lava");
    }
}
