// Stand-in for Minecraft's InsideBlockEffectType (the game is not served here): a few of its constants,
// each with the effect it has on an entity inside the block.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public enum InsideBlockEffectType {
    FIRE_IGNITE(entity -> entity.igniteForSeconds(8.0F)),
    EXTINGUISH(Entity::clearFire);

    private final Consumer<Entity> effect;

    InsideBlockEffectType(Consumer<Entity> effect) {
        this.effect = effect;
    }

    public Consumer<Entity> effect() {
        return this.effect;
    }
}
