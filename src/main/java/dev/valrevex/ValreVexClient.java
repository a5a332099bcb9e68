/*
 * Client-side hooks for players whose max health is 90 or more, plus a key that sends the
 * "rainbowlaser" chat command. init attaches four listeners: one registers the key, one edits the
 * HUD layers, one adjusts the player render pose and one polls the key each client tick. Nothing
 * is hooked until init runs. The HUD change and the pose change both rebuild the 90-health test
 * each frame from the local or rendered player, so they switch on and off as max health changes.
 */
package dev.valrevex;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.math.Axis;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.TickEvent;

public final class ValreVexClient {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("valrevex", "rainbow_ruby"));
    /**
     * Defaults to the V key, shown under the category registered just above.
     */
    private static final KeyMapping LASER_KEY = new KeyMapping("key.valrevex.laser", InputConstants.Type.KEYSYM, InputConstants.KEY_V, CATEGORY);
    private static final Identifier MUTANT_HEALTH_LAYER = Identifier.fromNamespaceAndPath("valrevex", "mutant_health");

    private ValreVexClient() {
    }

    public static void init() {
        RegisterKeyMappingsEvent.BUS.addListener((RegisterKeyMappingsEvent event) -> event.register(LASER_KEY));
        AddGuiOverlayLayersEvent.BUS.addListener(ValreVexClient::addHudLayers);
        RenderLivingEvent.Pre.BUS.addListener(ValreVexClient::animateMutant);
        // Each queued press is drained by the loop, so several presses within one tick send one
        // command each; presses made while disconnected or without a player are consumed and
        // dropped.
        TickEvent.ClientTickEvent.Post.BUS.addListener((TickEvent.ClientTickEvent.Post event) -> {
            Minecraft minecraft = Minecraft.getInstance();
            while (LASER_KEY.consumeClick()) {
                if (minecraft.getConnection() != null && minecraft.player != null) {
                    minecraft.getConnection().sendCommand("rainbowlaser");
                }
            }
        });
    }

    private static void addHudLayers(AddGuiOverlayLayersEvent event) {
        ForgeLayeredDraw root = event.getLayeredDraw();
        // Hides the vanilla health bar only while the local player counts as a mutant; the custom
        // layer below takes its place.
        root.addConditionTo(ForgeLayeredDraw.HOTBAR_AND_DECOS, ForgeLayeredDraw.HEALTH_BAR, () -> !isMutantClient());
        root.addAbove(ForgeLayeredDraw.HOTBAR_AND_DECOS, MUTANT_HEALTH_LAYER, ForgeLayeredDraw.HEALTH_BAR, ValreVexClient::renderMutantHealth);
    }

    private static boolean isMutantClient() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.player != null && minecraft.player.getMaxHealth() >= 90.0F;
    }

    private static void renderMutantHealth(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // Repeats the mutant check because the layer is added without a condition and is called
        // for every player.
        if (player == null || !isMutantClient()) {
            return;
        }
        int x = graphics.guiWidth() / 2 - 91;
        int y = graphics.guiHeight() - 40;
        // Clamping max to at least 1 keeps the ratio finite; for example, 45 of 100 health gives
        // ceil(4.5) = 5 lit icons.
        float health = Math.max(0.0F, player.getHealth());
        float max = Math.max(1.0F, player.getMaxHealth());
        int filled = Mth.ceil(health / max * 10.0F);
        // The sine swings between -70 and 70, so the green level of lit cores pulses between about
        // 80 and 220.
        int pulse = 150 + (int) (Math.sin(player.tickCount * 0.22D) * 70.0D);
        graphics.fill(x - 3, y - 4, x + 108, y + 12, 0xB0140920);
        graphics.fill(x - 2, y - 3, x + 107, y + 11, 0xD02A0842);
        for (int i = 0; i < 10; i++) {
            int bx = x + i * 10;
            int core = i < filled ? 0xFF000000 | pulse << 8 | 0x55FF : 0xFF29143B;
            // Lit icon edges cycle through rainbowColor, offset per slot and advancing once every
            // six ticks.
            int edge = i < filled ? (ValreVexMod.rainbowColor(i + player.tickCount / 6) | 0xFF000000) : 0xFF654078;
            graphics.fill(bx + 2, y - 1, bx + 8, y + 8, edge);
            graphics.fill(bx + 1, y + 1, bx + 9, y + 6, edge);
            graphics.fill(bx + 3, y, bx + 7, y + 7, core);
            graphics.fill(bx + 4, y + 7, bx + 6, y + 9, core);
        }
        // Shows half the health, rounded up against a fixed 50; for example, 45 health prints
        // "MUTANT 23/50".
        graphics.text(minecraft.font, "MUTANT " + Mth.ceil(health / 2.0F) + "/50", x + 111, y, 0xFF67FF62, true);
    }

    private static void animateMutant(RenderLivingEvent.Pre event) {
        if (!(event.getState() instanceof AvatarRenderState state)) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // Rendered avatars are matched to the level entity by id, so only players with max health
        // of 90 or more are posed.
        if (minecraft.level == null || !(minecraft.level.getEntity(state.id) instanceof Player player) || player.getMaxHealth() < 90.0F) {
            return;
        }
        float stride = state.walkAnimationSpeed;
        float phase = state.walkAnimationPos;
        // An airborne player gets a fixed -10 degree X rotation and a small lift; on the ground
        // the pose changes only while the walk speed exceeds 0.08.
        if (!player.onGround()) {
            event.getPoseStack().mulPose(Axis.XP.rotationDegrees(-10.0F));
            event.getPoseStack().translate(0.0F, 0.07F, 0.0F);
        } else if (stride > 0.08F) {
            // Sprinting doubles the side-to-side sway from 3.5 to 7 degrees and adds an 8 degree X
            // rotation after the bob.
            float power = player.isSprinting() ? 7.0F : 3.5F;
            event.getPoseStack().mulPose(Axis.ZP.rotationDegrees(Mth.sin(phase * 0.8F) * power));
            event.getPoseStack().translate(0.0F, Math.abs(Mth.sin(phase)) * 0.035F, 0.0F);
            if (player.isSprinting()) {
                event.getPoseStack().mulPose(Axis.XP.rotationDegrees(8.0F));
            }
        }
    }
}
