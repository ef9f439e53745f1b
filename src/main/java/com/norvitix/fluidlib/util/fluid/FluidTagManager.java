package com.norvitix.fluidlib.util.fluid;

import com.norvitix.fluidlib.util.data.FluidTagHashSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

/**
 * Helper class that handles managing FluidTagHashSets
 */
public class FluidTagManager {
    /**
     * All pushable fluids and how much speed they push at.
     */
    private static final Map<TagKey<Fluid>, Double> PUSH_MAP = new HashMap<>();
    /**
     * All handled fluids are added here. Water and Lava are handled by default.
     */
    private static final FluidTagHashSet FLUIDS_HANDLED = new FluidTagHashSet(
            List.of(FluidTags.WATER, FluidTags.LAVA)
    );

    /**
     * All swimmable fluids
     */
    private static final FluidTagHashSet SWIMMABLES = new FluidTagHashSet();
    /**
     * All farmable fluids
     */
    private static final FluidTagHashSet FARMABLES = new FluidTagHashSet();
    /**
     * All drownable fluids
     */
    private static final FluidTagHashSet DROWNABLES = new FluidTagHashSet();
    /**
     * All fluids that boats can sail on.
     */
    private static final FluidTagHashSet BOATABLES = new FluidTagHashSet();
    /**
     * All fluids that block damage from other fluids.
     */
    private static final FluidTagHashSet DAMAGE_BLOCKER = new FluidTagHashSet();

    /**
     * Handled Fluid: Register, allows FluidLib to handle the fluid used. Does NOT give it swimmable or farmable
     * properties, see methods below.
     */
    public static TagKey<Fluid> register(TagKey<Fluid> fluidTag) {
        // Registering a tag that is already handled leaves the set unchanged and still returns the
        // tag.
        return FLUIDS_HANDLED.add(fluidTag, true);
    }

    public static TagKey<Fluid> deRegister(TagKey<Fluid> fluidTag) {
        // Only the handled set is touched; property sets such as SWIMMABLES keep the tag. Water
        // and lava can be removed here like any other entry.
        return FLUIDS_HANDLED.remove(fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getHandledFluids() {
        // A read-only view rather than a copy, so later registrations show through it.
        return Collections.unmodifiableSet(FLUIDS_HANDLED);
    }

    // Push Methods

    /**
     * Add a fluid (by passing a TagKey, and how much speed it pushes) to the push speeds of certain fluids. Also
     * registers the fluid as handled.
     */
    public static TagKey<Fluid> addPush(TagKey<Fluid> fluidTag, double pushVel) {
        // register returns its argument, so the tag stored here is the one just registered.
        // Calling again for the same tag replaces its earlier speed.
        PUSH_MAP.put(register(fluidTag), pushVel);
        return fluidTag;
    }

    public static double removePush(TagKey<Fluid> fluidTag) {
        // Also drops the tag from the handled set, even if other property sets still hold it.
        return removePush(fluidTag, true);
    }

    /**
     * Remove the push speed from a fluid. Set deRegister to true unless you're doing a handled action.
     */
    public static double removePush(TagKey<Fluid> fluidTag, boolean deRegister) {
        // deRegister returns its argument, so both branches remove the same key. The flag only
        // decides whether the tag also leaves the handled set. A tag with no push gives 0.
        return Objects.requireNonNullElse(PUSH_MAP.remove(deRegister ? deRegister(fluidTag) : fluidTag), 0.0);
    }

    /**
     * @return A copy of all of FluidLib's pushable fluids list. Not modifiable on purpose.
     */
    public static Map<TagKey<Fluid>, Double> getPushMap() {
        // Map.copyOf makes an immutable snapshot, so pushes added later do not appear in it.
        return Map.copyOf(PUSH_MAP);
    }

    // Swimmable Methods
    /**
     * Add a swimmable fluid to be used with LivingEntities. Does nothing other than register the fluid and set it to
     * be swimmable.
     */
    public static TagKey<Fluid> addSwimmable(TagKey<Fluid> fluidTag) {
        // Registering first puts the tag into the handled set before it is marked swimmable.
        return SWIMMABLES.add(register(fluidTag), true);
    }
    public static TagKey<Fluid> removeSwimmable(TagKey<Fluid> fluidTag) {
        return removeSwimmable(fluidTag, true);
    }

    /**
     * Remove a fluid as a swimmable fluid. Disabling deRegister during a removal is not recommended.
     */
    public static TagKey<Fluid> removeSwimmable(TagKey<Fluid> fluidTag, boolean deRegister) {
        // With deRegister false, the tag stays in the handled set after it stops being swimmable.
        return SWIMMABLES.remove(deRegister ? deRegister(fluidTag) : fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getSwimmables() {
        // Like the other getters, this is a live read-only view of the set.
        return Collections.unmodifiableSet(SWIMMABLES);
    }

    // Farmable Methods

    /**
     * Adds a fluid TagKey to "farm" into it. Also registers the fluid as handled.
     */
    public static TagKey<Fluid> addFarmable(TagKey<Fluid> fluidTag) {
        return FARMABLES.add(register(fluidTag), true);
    }
    public static TagKey<Fluid> removeFarmable(TagKey<Fluid> fluidTag) {
        return removeFarmable(fluidTag, true);
    }

    /**
     * Removes a fluid as a farmable fluid. Disabling deRegister during a removal is not recommended.
     */
    public static TagKey<Fluid> removeFarmable(TagKey<Fluid> fluidTag, boolean deRegister) {
        return FARMABLES.remove(deRegister ? deRegister(fluidTag) : fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getFarmables() {
        return Collections.unmodifiableSet(FARMABLES);
    }

    // Drownable Methods.
    public static TagKey<Fluid> addDrownable(TagKey<Fluid> fluidTag) {
        return DROWNABLES.add(register(fluidTag), true);
    }
    public static TagKey<Fluid> removeDrownable(TagKey<Fluid> fluidTag) {
        return removeDrownable(fluidTag, true);
    }

    public static TagKey<Fluid> removeDrownable(TagKey<Fluid> fluidTag, boolean deRegister) {
        return DROWNABLES.remove(deRegister ? deRegister(fluidTag) : fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getDrownables() {
        return Collections.unmodifiableSet(DROWNABLES);
    }

    // Boatable Methods.
    public static TagKey<Fluid> addBoatable(TagKey<Fluid> fluidTag) {
        return BOATABLES.add(register(fluidTag), true);
    }

    public static TagKey<Fluid> removeBoatable(TagKey<Fluid> fluidTag) {
        return removeBoatable(fluidTag, true);
    }

    public static TagKey<Fluid> removeBoatable(TagKey<Fluid> fluidTag, boolean deRegister) {
        return BOATABLES.remove(deRegister ? deRegister(fluidTag) : fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getBoatables() {
        return Collections.unmodifiableSet(BOATABLES);
    }

    // Damage Blocker Methods.

    /**
     * Add a damage blocker fluid, which blocks damage from other fluids. Also registers the fluid as handled.
     */
    public static TagKey<Fluid> addDamageBlocker(TagKey<Fluid> fluidTag) {
        // The tag is registered as handled before it is added as a damage blocker, in the same
        // order as the other add methods.
        return DAMAGE_BLOCKER.add(register(fluidTag), true);
    }
    public static TagKey<Fluid> removeDamageBlocker(TagKey<Fluid> fluidTag) {
        return removeDamageBlocker(fluidTag, true);
    }

    public static TagKey<Fluid> removeDamageBlocker(TagKey<Fluid> fluidTag, boolean deRegister) {
        return DAMAGE_BLOCKER.remove(deRegister ? deRegister(fluidTag) : fluidTag, false);
    }

    public static Set<TagKey<Fluid>> getDamageBlockers() {
        return Collections.unmodifiableSet(DAMAGE_BLOCKER);
    }
}
