// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public final class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /**
     * Always lands at full distance in empty space; blocks are never hit.
     */
    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        return new HitResult(getEyePosition().add(getLookAngle().scale(distance)));
    }
}
