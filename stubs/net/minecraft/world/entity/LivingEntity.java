// Stand-in for Minecraft's LivingEntity (the game is not served here): health, air, effects and the
// vanilla shape of drowning, jumping in fluids and moving in water.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Set<Holder<MobEffect>> activeEffects = new HashSet<>();
    private float health = 20.0F;
    private int airSupply = 300;
    private DamageSource lastDamageSource;
    private boolean jumping;
    private boolean fallFlying;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void baseTick() {
        super.baseTick();
        // The air supply drops by one each tick with no lower bound, and nothing drowns the
        // entity. In Minecraft, air reaching -20 deals drowning damage and resets the air to 0,
        // and water breathing stops the loss.
        if (this.isEyeInFluid(FluidTags.WATER)) {
            this.setAirSupply(this.getAirSupply() - 1);
        } else if (this.getAirSupply() < this.getMaxAirSupply()) {
            this.setAirSupply(Math.min(this.getAirSupply() + 4, this.getMaxAirSupply()));
        }
    }

    public void aiStep() {
        // Jumps here have no delay between them. Minecraft's jumpFromGround waits out a 10-tick
        // jump delay.
        if (this.jumping) {
            double height = this.isInLava() ? this.getFluidHeight(FluidTags.LAVA) : this.getFluidHeight(FluidTags.WATER);
            boolean inWater = this.isInWater() && height > 0.0;
            boolean deep = !this.onGround() || height > this.getFluidJumpThreshold();
            if (this.isInLava() && deep) {
                this.jumpInLiquid(FluidTags.LAVA);
            } else if (inWater && deep) {
                this.jumpInLiquid(FluidTags.WATER);
            } else if (this.onGround()) {
                this.jumpFromGround();
            }
        }
        if (this.isFallFlying() && this.onGround()) {
            this.fallFlying = false;
        }
    }

    public void travelInWater(Vec3 input) {
        float slowDown = this.isSprinting() ? 0.9F : this.getWaterSlowDown();
        if (this.hasEffect(MobEffects.DOLPHINS_GRACE)) {
            slowDown = 0.96F;
        }
        // The input is added as given, not turned by the entity's facing as Minecraft's
        // moveRelative would turn it, and the entity is not moved.
        Vec3 movement = this.getDeltaMovement().add(input.scale(0.02));
        this.setDeltaMovement(new Vec3(movement.x() * slowDown, movement.y() * 0.8, movement.z() * slowDown));
    }

    protected float getWaterSlowDown() {
        return 0.8F;
    }

    protected void jumpInLiquid(TagKey<Fluid> fluid) {
        this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.04, 0.0));
    }

    protected void jumpFromGround() {
        this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.42, 0.0));
    }

    public double getFluidJumpThreshold() {
        return this.getEyeY() - this.getY() < 0.4 ? 0.0 : 0.4;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Any amount is subtracted, and true is returned every time. There is no invulnerability,
        // armour or death handling, so health can go below zero.
        this.health -= amount;
        this.lastDamageSource = source;
        return true;
    }

    public float getHealth() {
        return this.health;
    }

    public DamageSource getLastDamageSource() {
        return this.lastDamageSource;
    }

    public int getAirSupply() {
        return this.airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.activeEffects.contains(effect);
    }

    public boolean addEffect(Holder<MobEffect> effect) {
        return this.activeEffects.add(effect);
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isFallFlying() {
        return this.fallFlying;
    }
}
