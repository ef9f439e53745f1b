/*
 * Defines the library's fluid tag keys and hands each to FluidTagManager under a role or a push
 * strength. Static fields are set in declaration order the first time the class is initialized,
 * and each goes through register, which builds the key, then a FluidTagManager method whose result
 * the field keeps. Nothing is recorded until something touches the class, which init() does.
 */
package com.norvitix.fluidlib.util;

import com.norvitix.fluidlib.FluidLib;
import com.norvitix.fluidlib.util.fluid.FluidTagManager;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class GenericFluidTags {
	/**
	 * The body is empty; calling it forces class initialization and so runs every field
	 * initializer below, and later calls do nothing more, since Java initializes a class once per
	 * class loader.
	 */
	public static void init() {}

	/**
	 * One tag per role, each passed to the matching FluidTagManager add method; BLOCK_FALL_DAMAGE
	 * goes to addDamageBlocker.
	 */
	public static final TagKey<Fluid> BOATABLE = registerBoatable("boatable");
	public static final TagKey<Fluid> DROWN_IN = registerDrownable("drown_in");
	public static final TagKey<Fluid> FARMABLE = registerFarmable("farmable");
	public static final TagKey<Fluid> BLOCK_FALL_DAMAGE = registerFallDamageNegatable("block_fall_damage");
	public static final TagKey<Fluid> SWIMMABLE = registerSwimmable("swimmable");

	/**
	 * Push tags also carry a strength passed to addPush; PUSH_LAVA_NETHER and PUSH_0_007 share
	 * 0.007 but remain separate tag ids.
	 */
	public static final TagKey<Fluid> PUSH_WATER = registerPush("push_water", 0.014);
	public static final TagKey<Fluid> PUSH_LAVA_OVERWORLD = registerPush("push_lava_overworld", 0.0023333333333333335);
	public static final TagKey<Fluid> PUSH_LAVA_NETHER = registerPush("push_lava_nether", 0.007);

	/**
	 * A fixed grid of strengths: 0.001 to 0.010 in steps of 0.001, then 0.015 to 0.100 in steps of
	 * 0.005. The id spells the value with underscores, for example push_0_045 for 0.045, so a new
	 * step must keep id and value matching.
	 */
	public static final TagKey<Fluid> PUSH_0_001 = registerPush("push_0_001", 0.001);
	public static final TagKey<Fluid> PUSH_0_002 = registerPush("push_0_002", 0.002);
	public static final TagKey<Fluid> PUSH_0_003 = registerPush("push_0_003", 0.003);
	public static final TagKey<Fluid> PUSH_0_004 = registerPush("push_0_004", 0.004);
	public static final TagKey<Fluid> PUSH_0_005 = registerPush("push_0_005", 0.005);
	public static final TagKey<Fluid> PUSH_0_006 = registerPush("push_0_006", 0.006);
	public static final TagKey<Fluid> PUSH_0_007 = registerPush("push_0_007", 0.007);
	public static final TagKey<Fluid> PUSH_0_008 = registerPush("push_0_008", 0.008);
	public static final TagKey<Fluid> PUSH_0_009 = registerPush("push_0_009", 0.009);
	public static final TagKey<Fluid> PUSH_0_010 = registerPush("push_0_010", 0.010);

	public static final TagKey<Fluid> PUSH_0_015 = registerPush("push_0_015", 0.015);
	public static final TagKey<Fluid> PUSH_0_020 = registerPush("push_0_020", 0.020);
	public static final TagKey<Fluid> PUSH_0_025 = registerPush("push_0_025", 0.025);
	public static final TagKey<Fluid> PUSH_0_030 = registerPush("push_0_030", 0.030);
	public static final TagKey<Fluid> PUSH_0_035 = registerPush("push_0_035", 0.035);
	public static final TagKey<Fluid> PUSH_0_040 = registerPush("push_0_040", 0.040);
	public static final TagKey<Fluid> PUSH_0_045 = registerPush("push_0_045", 0.045);
	public static final TagKey<Fluid> PUSH_0_050 = registerPush("push_0_050", 0.050);
	public static final TagKey<Fluid> PUSH_0_055 = registerPush("push_0_055", 0.055);
	public static final TagKey<Fluid> PUSH_0_060 = registerPush("push_0_060", 0.060);
	public static final TagKey<Fluid> PUSH_0_065 = registerPush("push_0_065", 0.065);
	public static final TagKey<Fluid> PUSH_0_070 = registerPush("push_0_070", 0.070);
	public static final TagKey<Fluid> PUSH_0_075 = registerPush("push_0_075", 0.075);
	public static final TagKey<Fluid> PUSH_0_080 = registerPush("push_0_080", 0.080);
	public static final TagKey<Fluid> PUSH_0_085 = registerPush("push_0_085", 0.085);
	public static final TagKey<Fluid> PUSH_0_090 = registerPush("push_0_090", 0.090);
	public static final TagKey<Fluid> PUSH_0_095 = registerPush("push_0_095", 0.095);
	public static final TagKey<Fluid> PUSH_0_100 = registerPush("push_0_100", 0.100);

	/**
	 * Only builds a key in the fluid registry with an id from FluidLib.id; tag contents come from
	 * data packs, and FluidTagManager is not told about the key here.
	 */
	public static TagKey<Fluid> register(String tagId) {
		return TagKey.create(Registries.FLUID, FluidLib.id(tagId));
	}

	/**
	 * Records the key with FluidTagManager.register, without any role or push value.
	 */
	public static TagKey<Fluid> registerDeferred(String tagId) {
		return FluidTagManager.register(register(tagId));
	}

	/**
	 * Each helper from here on passes the new key to one FluidTagManager method and returns that
	 * method's result.
	 */
	public static TagKey<Fluid> registerPush(String tagId, double push) {
		return FluidTagManager.addPush(register(tagId), push);
	}

	public static TagKey<Fluid> registerSwimmable(String tagId) {
		return FluidTagManager.addSwimmable(register(tagId));
	}

	public static TagKey<Fluid> registerFarmable(String tagID) {
		return FluidTagManager.addFarmable(register(tagID));
	}

	public static TagKey<Fluid> registerDrownable(String tagID) {
		return FluidTagManager.addDrownable(register(tagID));
	}

	public static TagKey<Fluid> registerBoatable(String tagID) {
		return FluidTagManager.addBoatable(register(tagID));
	}

	public static TagKey<Fluid> registerFallDamageNegatable(String tagID) {
		return FluidTagManager.addDamageBlocker(register(tagID));
	}
}
