// Stand-in for Forge.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

public interface RenderLivingEvent {
    record Pre(Object state, PoseStack poseStack) {
        public static final EventBus<Pre> BUS = new EventBus<>();

        public Object getState() {
            return state;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }
    }
}
