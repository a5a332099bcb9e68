// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<LivingEntity> entities = new ArrayList<>();
    public int sounds;

    public boolean isClientSide() {
        return !(this instanceof ServerLevel);
    }

    public LivingEntity getEntity(int id) {
        return entities.stream().filter(entity -> entity.id == id).findFirst().orElse(null);
    }

    /**
     * Only counts calls, and the count is what GameHost prints; no sound is played or sent.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds++;
    }

    public enum ExplosionInteraction {
        TNT
    }
}
