// Stand-in for Forge's loader and the game, with a launcher.
package net.minecraftforge.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.valrevex.ValreVexMod;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class GameHost {
    private static final String ACTIONS =
            "actions: give ITEM [head|chest|legs|feet], use [TICKS], tick [N], press v, /COMMAND, summon DIST, move walk|sprint|jump|stand";
    public static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    public static final Commands COMMANDS = new Commands();
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    public static final ForgeLayeredDraw HUD = new ForgeLayeredDraw();

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final LocalPlayer localPlayer = new LocalPlayer(new Level(), player);

    public GameHost() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = localPlayer;
        minecraft.level = localPlayer.level();
        minecraft.connection = this::runCommand;
    }

    /**
     * Constructs the mod with the shared context and fills each DeferredRegister in list order, so
     * blocks come before items. It then posts the command, key mapping and HUD events once each,
     * in that order. Real Forge fires these at separate points of startup rather than in one call.
     */
    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        FMLEnvironment.dist = Dist.CLIENT;
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(CONTEXT);
        CONTEXT.getModBusGroup().registers.forEach(DeferredRegister::addEntries);
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(COMMANDS));
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent(KEYS));
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(HUD));
    }

    public int runCommand(String command) {
        return COMMANDS.execute(command, new CommandSourceStack(player));
    }

    /**
     * Server and client steps are interleaved inside one loop: each pass advances game time, ticks
     * the level's entities, posts the player tick, mirrors to the local player, then posts the
     * client tick. Only Post events are ever posted.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            level.gameTime++;
            level.entities.forEach(LivingEntity::tick);
            TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(player));
            localPlayer.mirror();
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        }
    }

    public void give(String name, String slot) {
        Item item = (Item) CONTEXT.getModBusGroup().registers.stream().flatMap(register -> register.getEntries().stream())
                .filter(entry -> entry.getId().path().equals(name) && entry.get() instanceof Item).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + name)).get();
        player.setItemSlot(EquipmentSlot.valueOf(slot.toUpperCase()), item.getDefaultInstance());
    }

    /**
     * Ticks while the player keeps using the item, up to the tick count, then always calls
     * stopUsingItem, so use ends even if ticks are left.
     */
    public InteractionResult use(int ticks) {
        InteractionResult result = player.getItemInHand(InteractionHand.MAIN_HAND).getItem()
                .use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks && player.isUsingItem(); i++) {
            tick(1);
        }
        player.stopUsingItem();
        return result;
    }

    public void press(char key) {
        // Each matching mapping gains a click, and the single tick that follows lets listeners
        // consume it.
        KEYS.stream().filter(mapping -> mapping.key == Character.toUpperCase(key)).forEach(mapping -> mapping.clicks++);
        tick(1);
    }

    public LivingEntity summon(double distance) {
        LivingEntity target = new LivingEntity(level);
        target.pos = player.position().add(player.getLookAngle().scale(distance));
        return target;
    }

    public void move(String how) {
        player.onGround = !how.equals("jump");
        player.sprinting = how.equals("sprint");
        // jump clears onGround; walk gives speed 0.5, sprint gives 1.0, and anything else, such as
        // stand, gives 0.
        player.walkSpeed = how.equals("walk") ? 0.5F : player.sprinting ? 1.0F : 0.0F;
        tick(1);
    }

    public GuiGraphicsExtractor drawHud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HUD.render(graphics);
        return graphics;
    }

    public PoseStack render() {
        PoseStack pose = new PoseStack();
        AvatarRenderState state = new AvatarRenderState();
        state.id = localPlayer.id;
        state.walkAnimationSpeed = localPlayer.walkSpeed;
        // With walkSpeed 0.5 at tick 40, the walk position is 20.0. Only the Pre event is posted
        // and nothing is drawn, so the returned pose holds whatever listeners changed.
        state.walkAnimationPos = localPlayer.tickCount * localPlayer.walkSpeed;
        RenderLivingEvent.Pre.BUS.post(new RenderLivingEvent.Pre(state, pose));
        return pose;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        load(ValreVexMod.class);
        for (DeferredRegister<?> register : CONTEXT.getModBusGroup().registers) {
            System.out.println(register.registry + " " + register.getEntries().stream().map(RegistryObject::getId).toList());
        }
        System.out.println(ValreVexMod.RAINBOW_TAB.get().title.text() + " "
                + ValreVexMod.RAINBOW_TAB.get().getDisplayItems().stream().map(GameHost::name).toList());
        GameHost host = new GameHost();
        System.out.println(ACTIONS);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.trim().split("\\s+");
            // These counters and the overlay are reset before each command, so show() reports only
            // what that command caused.
            host.level.particles = 0;
            host.level.explosions = 0;
            host.level.sounds = 0;
            host.player.overlay = null;
            try {
                switch (words[0]) {
                    // Without a slot word the item goes to the main hand.
                    case "give" -> host.give(words[1], words.length > 2 ? words[2] : "mainhand");
                    case "use" -> System.out.println("use: " + host.use(words.length > 1 ? Integer.parseInt(words[1]) : 100));
                    case "tick" -> host.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                    case "press" -> host.press(words[1].charAt(0));
                    case "summon" -> host.summon(Double.parseDouble(words[1]));
                    case "move" -> host.move(words[1]);
                    default -> System.out.println(line.startsWith("/") ? "result: " + host.runCommand(line.substring(1)) : ACTIONS);
                }
                host.show();
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    public List<String> effects() {
        return player.effects.values().stream().map(effect -> effect.effect + " " + effect.amplifier).toList();
    }

    public Object hand() {
        var hand = player.getItemBySlot(EquipmentSlot.MAINHAND);
        return hand.isEmpty() ? "-" : name(hand.getItem());
    }

    public List<Float> targets() {
        return level.entities.stream().filter(entity -> entity != player).map(LivingEntity::getHealth).toList();
    }

    private void show() {
        System.out.printf("health %.1f/%.1f scale %.2f effects %s overlay %s hand %s targets %s%n",
                player.getHealth(), player.getMaxHealth(), player.getAttribute(Attributes.SCALE).getValue(), effects(),
                player.overlay == null ? "-" : player.overlay.text(), hand(), targets());
        PoseStack pose = render();
        System.out.printf("particles %d sounds %d explosions %d hud %s pose tilt %.1f sway %.1f raise %.3f%n",
                level.particles, level.sounds, level.explosions, drawHud().texts, pose.xRot, pose.zRot, pose.y);
    }

    private static Object name(Item item) {
        return item.properties.id.location();
    }
}
