/*
 * Provides the entity-side burn routine for burning fluids through the duck interface. It reads
 * the fluid at the entity's own block position, and if that fluid is a BurningFluid it deals that
 * fluid's burning amount as lava damage on the server. When the hit lands, it plays a burn sound.
 */
package com.norvitix.fluidlib.mixin;

import com.norvitix.fluidlib.util.duck.DuckEntityBurnDamage;
import com.norvitix.fluidlib.util.fluid.BurningFluid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Entity.class)
public abstract class EntityBurnDamageMixin implements DuckEntityBurnDamage {

    @Shadow
    @Final
    protected RandomSource random;

    @Shadow
    public abstract boolean fireImmune();

    @Shadow
    public abstract Level level();

    @Shadow
    public abstract DamageSources damageSources();

    @Shadow
    public abstract boolean isSilent();

    @Shadow
    public abstract double getX();

    @Shadow
    public abstract double getY();

    @Shadow
    public abstract double getZ();

    @Shadow
    public abstract SoundSource getSoundSource();

    @Shadow
    public abstract BlockPos blockPosition();

    @Override
    public void fluidlib$burnPlayer(Entity entity) {
        // Fire-immune entities take no damage. On the client the level is not a ServerLevel, so
        // nothing happens there. The routine works on this entity, not on the entity argument.
        if (!this.fireImmune() && this.level() instanceof ServerLevel serverLevel) {
            Fluid fluid = serverLevel.getFluidState(this.blockPosition()).getType();
            DamageSource damageSource;
            float damage;

            // Any other fluid, including empty fluid, returns before damage is dealt, so the
            // damage source and amount are set only for burning fluids.
            if (fluid instanceof BurningFluid burningFluid) {
                damageSource = this.damageSources().lava();
                damage = burningFluid.getBurningAmount();
            } else
                return;

            // The sound plays only if the hurt call reports that damage was applied, the entity's
            // lava-hurt sound flag allows it, and the entity is not silent. The pitch falls
            // between 2.0 and 2.4 at volume 0.4.
            if (this.hurtServer(serverLevel, damageSource, damage) && this.shouldPlayLavaHurtSound() && !this.isSilent()) {
                serverLevel.playSound(
                    null,
                    this.getX(),
                    this.getY(),
                    this.getZ(),
                    SoundEvents.GENERIC_BURN,
                    this.getSoundSource(),
                    0.4F,
                            2.0F + this.random.nextFloat() * 0.4F
                );
            }
        }
    }

    @Shadow
    protected abstract boolean shouldPlayLavaHurtSound();

    @Shadow
    public abstract boolean hurtServer(ServerLevel serverLevel, DamageSource source, float amount);

}
