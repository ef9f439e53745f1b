// Stand-in for Minecraft's MobEffects (the game is not served here).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> DOLPHINS_GRACE = Holder.direct(new MobEffect());
}
