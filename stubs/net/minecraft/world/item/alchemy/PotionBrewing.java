// Stand-in for Minecraft's PotionBrewing (the game is not served here): the potion mixes that bootstrap
// builds at start-up.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class PotionBrewing {
    private final List<Mix> potionMixes;

    PotionBrewing(List<Mix> potionMixes) {
        this.potionMixes = potionMixes;
    }

    public boolean hasMix(Holder<Potion> from, Item ingredient) {
        return this.potionMixes.stream().anyMatch(mix -> mix.from() == from && mix.ingredient() == ingredient);
    }

    public int mixCount() {
        return this.potionMixes.size();
    }

    /**
     * Only the water-plus-nether-wart mix is added, while Minecraft bootstraps the full list. The
     * Builder ignores enabledFeatures, which Minecraft uses to leave out mixes for disabled items.
     */
    public static PotionBrewing bootstrap(FeatureFlagSet enabledFeatures) {
        PotionBrewing.Builder builder = new PotionBrewing.Builder(enabledFeatures);
        builder.addMix(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
        return builder.build();
    }

    record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> potionMixes = new ArrayList<>();

        public Builder(FeatureFlagSet enabledFeatures) {
        }

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            this.potionMixes.add(new Mix(from, ingredient, to));
        }

        public PotionBrewing build() {
            return new PotionBrewing(List.copyOf(this.potionMixes));
        }
    }
}
