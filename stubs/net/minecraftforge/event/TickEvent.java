// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public interface TickEvent {
    interface PlayerTickEvent {
        record Post(Player player) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    interface ClientTickEvent {
        record Post() {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
