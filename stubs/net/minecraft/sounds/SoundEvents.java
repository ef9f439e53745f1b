// Stand-in for Minecraft's SoundEvents (the game is not served here).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent GENERIC_BURN = new SoundEvent(Identifier.withDefaultNamespace("entity.generic.burn"));
}
