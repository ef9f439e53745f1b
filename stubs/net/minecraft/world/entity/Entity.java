// Stand-in for Minecraft's Entity (the game is not served here): position, movement, fall distance and
// the fluid checks of vanilla, computed from its level. It declares EntityCheckForOtherFluids the way
// Loom's interface injection does for the real game (fabric.mod.json, loom:injected_interfaces).
package net.minecraft.world.entity;

import com.norvitix.fluidlib.util.duck.EntityCheckForOtherFluids;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public class Entity implements EntityCheckForOtherFluids {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    public EntityFluidInteraction fluidInteraction;
    public double fallDistance;
    protected boolean wasTouchingWater;
    protected boolean wasEyeInWater;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, sprinting, swimming, silent;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.fluidInteraction = new EntityFluidInteraction(Set.of(FluidTags.WATER, FluidTags.LAVA));
    }

    /**
     * Only the fluid state and swimming are updated here. The game's baseTick also counts down
     * fire, handles lava contact and does more besides.
     */
    public void baseTick() {
        this.updateFluidInteraction();
        this.wasEyeInWater = this.isEyeInFluid(FluidTags.WATER);
        this.updateSwimming();
    }

    protected boolean updateFluidInteraction() {
        this.fluidInteraction.update(this, !this.isPushedByFluid());
        if (this.fluidInteraction.isInFluid(FluidTags.WATER)) {
            this.resetFallDistance();
            this.wasTouchingWater = true;
            this.fluidInteraction.applyCurrentTo(FluidTags.WATER, this, 0.014);
        } else {
            this.wasTouchingWater = false;
        }
        boolean inLava = this.fluidInteraction.isInFluid(FluidTags.LAVA);
        if (inLava) {
            this.fluidInteraction.applyCurrentTo(FluidTags.LAVA, this, 0.0023333333333333335);
        }
        return this.wasTouchingWater || inLava;
    }

    /**
     * The game also stops and refuses swimming while the entity is a passenger. This stub makes no
     * passenger check.
     */
    public void updateSwimming() {
        if (this.isSwimming()) {
            this.setSwimming(this.isSprinting() && this.isInWater());
        } else {
            this.setSwimming(this.isSprinting() && this.isUnderWater()
                    && this.level().getFluidState(this.blockPosition()).is(FluidTags.WATER));
        }
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        return this.fluidInteraction.isEyeInFluid(fluid);
    }

    public double getFluidHeight(TagKey<Fluid> fluid) {
        return this.fluidInteraction.getFluidHeight(fluid);
    }

    public boolean isInWater() {
        return this.wasTouchingWater;
    }

    public boolean isUnderWater() {
        return this.wasEyeInWater && this.isInWater();
    }

    public boolean isInLava() {
        return this.fluidInteraction.isInFluid(FluidTags.LAVA);
    }

    public boolean isInLiquid() {
        return this.isInWater() || this.isInLava();
    }

    public boolean isPushedByFluid() {
        return true;
    }

    /**
     * This always gives false and applies no damage. In the game, each kind of entity handles its
     * own damage.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    protected boolean shouldPlayLavaHurtSound() {
        return true;
    }

    public boolean fireImmune() {
        return this.type.fireImmune();
    }

    public void igniteForSeconds(float seconds) {
        this.remainingFireTicks = Math.max(this.remainingFireTicks, (int) (seconds * 20.0F));
    }

    public void clearFire() {
        this.remainingFireTicks = 0;
    }

    public int getRemainingFireTicks() {
        return this.remainingFireTicks;
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0;
    }

    public Level level() {
        return this.level;
    }

    public DamageSources damageSources() {
        return this.level.damageSources();
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public double getEyeY() {
        return this.y + this.type.getEyeHeight();
    }

    public float getBbWidth() {
        return this.type.getWidth();
    }

    public float getBbHeight() {
        return this.type.getHeight();
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(this.x, this.y, this.z);
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSwimming() {
        return this.swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
