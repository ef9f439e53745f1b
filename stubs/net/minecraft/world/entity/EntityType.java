// Stand-in for Minecraft's EntityType (the game is not served here): an entity's size, eye height and
// fire immunity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> PIG = new EntityType<>(0.9F, 0.9F, 0.765F, false);
    public static final EntityType<LivingEntity> BLAZE = new EntityType<>(0.6F, 1.8F, 1.53F, true);
    public static final EntityType<Player> PLAYER = new EntityType<>(0.6F, 1.8F, 1.62F, false);
    public static final EntityType<AbstractBoat> OAK_BOAT = new EntityType<>(1.375F, 0.5625F, 0.5F, false);

    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fireImmune;

    /**
     * Minecraft builds and registers each type through EntityType.Builder with a factory. Here the
     * four values are set directly, and the type creates no entities.
     */
    public EntityType(float width, float height, float eyeHeight, boolean fireImmune) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fireImmune = fireImmune;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getEyeHeight() {
        return this.eyeHeight;
    }

    public boolean fireImmune() {
        return this.fireImmune;
    }
}
