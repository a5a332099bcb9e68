// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class ServerLevel extends Level {
    public long gameTime;
    public int particles;
    public int explosions;

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Only adds count to a counter, where Minecraft sends particles.
     */
    public void sendParticles(Object particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        particles += count;
    }

    public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    /**
     * Only counts calls; nothing explodes.
     */
    public void explode(LivingEntity source, double x, double y, double z, float radius, boolean fire,
            ExplosionInteraction interaction) {
        explosions++;
    }
}
