// Stand-in for Minecraft's FeatureFlagSet (the game is not served here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static FeatureFlagSet of() {
        return new FeatureFlagSet();
    }
}
