// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.commands.Commands;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record RegisterCommandsEvent(Commands dispatcher) {
    public static final EventBus<RegisterCommandsEvent> BUS = new EventBus<>();

    public Commands getDispatcher() {
        return dispatcher;
    }
}
