// Stand-in for Forge.
package net.minecraftforge.client.gui.overlay;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class ForgeLayeredDraw {
    public static final Identifier HOTBAR_AND_DECOS = Identifier.fromNamespaceAndPath("minecraft", "hotbar_and_decorations");
    public static final Identifier HEALTH_BAR = Identifier.fromNamespaceAndPath("minecraft", "player_health");
    private final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers = new LinkedHashMap<>(
            Map.of(HEALTH_BAR, (graphics, delta) -> graphics.text(null, "vanilla health bar", 0, 0, -1, true)));
    private final Map<Identifier, BooleanSupplier> conditions = new HashMap<>();

    public void addConditionTo(Identifier group, Identifier layer, BooleanSupplier condition) {
        conditions.put(layer, condition);
    }

    /**
     * The group and above arguments are ignored, so layers are drawn in insertion order after the
     * health bar.
     */
    public void addAbove(Identifier group, Identifier id, Identifier above,
            BiConsumer<GuiGraphicsExtractor, DeltaTracker> layer) {
        layers.put(id, layer);
    }

    public void render(GuiGraphicsExtractor graphics) {
        layers.forEach((id, layer) -> {
            if (conditions.getOrDefault(id, () -> true).getAsBoolean()) {
                // The delta tracker is always null here.
                layer.accept(graphics, null);
            }
        });
    }
}
