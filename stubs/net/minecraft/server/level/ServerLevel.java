// Stand-in for Minecraft's ServerLevel (the game is not served here). Sound is not rebuilt: the sounds
// played are kept so a run can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record PlayedSound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category,
                          float volume, float pitch) {
        this.playedSounds.add(new PlayedSound(sound, category, volume, pitch));
    }
}
