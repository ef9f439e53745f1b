/*
 * Checks FluidUtils' conversions between droplets and buckets, blocks, ingots, nuggets and
 * millibuckets, and the text dropletSimplifier builds. The expected values show a bucket and a
 * block at 81000 droplets each, a bottle at 27000, an ingot at 9000 and a nugget at 1000.
 * Conversions to whole units round down.
 */
package com.norvitix.fluidlib.util;

import com.norvitix.fluidlib.util.fluid.FluidUtils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FluidUtilsTest {
    @Test
    void amountsConvertBetweenUnitsAndDroplets() {
        assertEquals(162000, FluidUtils.bucketAmount(2));
        assertEquals(81000, FluidUtils.blockAmount(1));
        assertEquals(27000, FluidUtils.ingotAmount(3));
        assertEquals(2000, FluidUtils.nuggetAmount(2));
        assertEquals(100, FluidUtils.bucketsInMilliBuckets(8100));
        assertEquals(0, FluidUtils.bucketsInMilliBuckets(80));
        assertEquals(2, FluidUtils.blocksInMilliBuckets(125));
        assertEquals(1, FluidUtils.ingotsInMilliBuckets(100));
        assertEquals(16, FluidUtils.nuggetsInMilliBuckets(1000));

        // 110000 splits as 81000 + 27000 + 2000: bucket mode names the 2000 rest in droplets,
        // while block mode splits it as 81000 + 3 × 9000 + 2 × 1000.
        assertEquals("1 Bucket 1 Bottle 2000 Droplets", FluidUtils.dropletSimplifier(110000, true));
        assertEquals("1 Block 3 Ingots 2 Nuggets", FluidUtils.dropletSimplifier(110000, false));
    }

    @Test
    void dropletSimplifierWritesSingularsPluralsAndRemainders() {
        // 216001 is 2 × 81000 + 2 × 27000 + 1, giving plurals, and then the singular "1 Droplet".
        assertEquals("2 Buckets 2 Bottles 1 Droplet", FluidUtils.dropletSimplifier(216001, true));
        assertEquals("2 Blocks 1 Ingot 1 Nugget 2 Droplets", FluidUtils.dropletSimplifier(172002, false));
        assertEquals("1 Bucket", FluidUtils.dropletSimplifier(81000, true));
        assertEquals("1 Block 1 Ingot", FluidUtils.dropletSimplifier(90000, false));
        // With no bucket or block, the text starts with a space, and 0 droplets gives an empty
        // string.
        assertEquals(" 1 Bottle", FluidUtils.dropletSimplifier(27000, true));
        assertEquals(" 5 Droplets", FluidUtils.dropletSimplifier(5, false));
        assertEquals("", FluidUtils.dropletSimplifier(0, true));
    }
}
