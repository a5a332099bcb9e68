// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class LocalPlayer extends Player {
    private final Player server;

    public LocalPlayer(Level level, Player server) {
        super(level);
        this.server = server;
        id = server.id;
    }

    /**
     * Copies the server player's state directly, where Minecraft syncs it over the network.
     */
    public void mirror() {
        health = server.getHealth();
        getAttribute(Attributes.MAX_HEALTH).base = server.getMaxHealth();
        tickCount = server.tickCount;
        onGround = server.onGround;
        sprinting = server.sprinting;
        walkSpeed = server.walkSpeed;
    }
}
