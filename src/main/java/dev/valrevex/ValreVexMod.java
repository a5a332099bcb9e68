/*
 * Registers the mod's ore block, ruby gem, tools, armour, drinks, hammer, a sound and a creative
 * tab through deferred registers, then drives server-side player behaviour from a tick listener
 * and a /rainbowlaser command. Each server player tick grants armour-set effects, keeps up the
 * mutant form once its flag is set, and draws eye particles while the player has Luck. Two values
 * live in the player's persistent data and link calls across ticks: the mutant flag written by
 * activateMutant and read by isMutant, and the game tick at which the laser may fire again.
 */
package dev.valrevex;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(ValreVexMod.MOD_ID)
public final class ValreVexMod {
    public static final String MOD_ID = "valrevex";

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Persistent-data key holding the absolute game time, in ticks, from which fireLaser will
     * accept the next shot.
     */
    private static final String LASER_COOLDOWN_TAG = "valrevexLaserReadyAt";
    public static final String MUTANT_TAG = "valrevexUltraZeusMutant";
    /**
     * Fixed modifier ids let addOrUpdateTransientModifier replace the same modifier on every call
     * instead of stacking a new one each tick.
     */
    private static final Identifier MUTANT_HEALTH_ID = id("mutant_max_health");
    private static final Identifier MUTANT_SCALE_ID = id("mutant_scale");
    /**
     * Eight packed RGB colours cycled by index for every particle effect here; lookups wrap with
     * modulo, so adding or removing entries changes the cycle length automatically.
     */
    private static final int[] RAINBOW = {
            0xff2d55, 0xff8a00, 0xffe600, 0x35e85b, 0x28d7ff, 0x3568ff, 0xb43cff, 0xff3cd4
    };

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * Item tag, resolved from data, that lists which items repair both the tool and armour
     * materials below.
     */
    private static final TagKey<Item> REPAIRS_RAINBOW_RUBY =
            TagKey.create(Registries.ITEM, id("repairs_rainbow_ruby_equipment"));

    /**
     * Shared by all four ruby tools and the hammer: blocks in the netherite-incorrect tag drop
     * nothing, base durability 12000, mining speed 28, bonus attack damage 9, enchantability 35.
     */
    private static final ToolMaterial RAINBOW_TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            12000,
            28.0F,
            9.0F,
            35,
            REPAIRS_RAINBOW_RUBY);

    private static final ResourceKey<EquipmentAsset> RAINBOW_ARMOR_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, id("rainbow_ruby"));

    /**
     * Durability multiplier 150, defence per armour piece from the map, enchantability 35,
     * netherite equip sound, toughness 8 and knockback resistance 0.35; the last key selects the
     * equipment asset used to render worn pieces.
     */
    private static final ArmorMaterial RAINBOW_ARMOR_MATERIAL = new ArmorMaterial(
            150,
            Map.of(
                    ArmorType.BOOTS, 5,
                    ArmorType.LEGGINGS, 9,
                    ArmorType.CHESTPLATE, 12,
                    ArmorType.HELMET, 6,
                    ArmorType.BODY, 16),
            35,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            8.0F,
            0.35F,
            REPAIRS_RAINBOW_RUBY,
            RAINBOW_ARMOR_ASSET);

    /**
     * Ore needs the correct tool to drop anything and emits light level 8 whatever its block
     * state.
     */
    public static final RegistryObject<Block> RAINBOW_RUBY_ORE = BLOCKS.register("rainbow_ruby_ore",
            () -> new Block(BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("rainbow_ruby_ore"))
                    .mapColor(MapColor.COLOR_MAGENTA)
                    .strength(8.0F, 12.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.DEEPSLATE)
                    .lightLevel(state -> 8)));

    public static final RegistryObject<Item> RAINBOW_RUBY = registerFoil("rainbow_ruby",
            () -> new Item.Properties().rarity(Rarity.EPIC).fireResistant());

    /**
     * Calling RAINBOW_RUBY_ORE.get() inside the supplier defers the block lookup until items are
     * being registered, after the block registry has been filled.
     */
    public static final RegistryObject<Item> RAINBOW_RUBY_ORE_ITEM = ITEMS.register("rainbow_ruby_ore",
            () -> new BlockItem(RAINBOW_RUBY_ORE.get(), itemProperties("rainbow_ruby_ore").rarity(Rarity.RARE)));

    public static final RegistryObject<Item> RAINBOW_RUBY_SWORD = registerFoil("rainbow_ruby_sword",
            () -> new Item.Properties().sword(RAINBOW_TOOL_MATERIAL, 8.0F, -2.0F)
                    .rarity(Rarity.EPIC).fireResistant());

    public static final RegistryObject<Item> RAINBOW_RUBY_PICKAXE = registerFoil("rainbow_ruby_pickaxe",
            () -> new Item.Properties().pickaxe(RAINBOW_TOOL_MATERIAL, 4.0F, -2.2F)
                    .rarity(Rarity.EPIC).fireResistant());

    public static final RegistryObject<Item> RAINBOW_RUBY_SHOVEL = registerFoil("rainbow_ruby_shovel",
            () -> new Item.Properties().shovel(RAINBOW_TOOL_MATERIAL, 4.5F, -2.4F)
                    .rarity(Rarity.EPIC).fireResistant());

    public static final RegistryObject<Item> RAINBOW_RUBY_AXE = registerFoil("rainbow_ruby_axe",
            () -> new Item.Properties().axe(RAINBOW_TOOL_MATERIAL, 10.0F, -2.4F)
                    .rarity(Rarity.EPIC).fireResistant());

    /**
     * Every armour piece shares one material and gets its own fixed dye colour through the
     * DYED_COLOR component.
     */
    public static final RegistryObject<Item> RAINBOW_RUBY_HELMET = registerArmor("rainbow_ruby_helmet", ArmorType.HELMET, 0xff3b4d);
    public static final RegistryObject<Item> RAINBOW_RUBY_CHESTPLATE = registerArmor("rainbow_ruby_chestplate", ArmorType.CHESTPLATE, 0xffb000);
    public static final RegistryObject<Item> RAINBOW_RUBY_LEGGINGS = registerArmor("rainbow_ruby_leggings", ArmorType.LEGGINGS, 0x19d9ff);
    public static final RegistryObject<Item> RAINBOW_RUBY_BOOTS = registerArmor("rainbow_ruby_boots", ArmorType.BOOTS, 0xd94dff);

    /**
     * Drinking takes 2 seconds, gives back a glass bottle, and applies four effects for 6000 ticks
     * each; Jump Boost amplifier 2 means level III. alwaysEdible with zero nutrition lets a full
     * player drink it without gaining food.
     */
    public static final RegistryObject<Item> RAINBOW_RUBY_ELIXIR = ITEMS.register("rainbow_ruby_elixir",
            () -> new FoilItem(itemProperties("rainbow_ruby_elixir")
                    .stacksTo(16)
                    .rarity(Rarity.EPIC)
                    .usingConvertsTo(Items.GLASS_BOTTLE)
                    .food(new FoodProperties.Builder()
                            .alwaysEdible()
                            .nutrition(0)
                            .saturationModifier(0.0F)
                            .build(), Consumables.defaultDrink()
                            .consumeSeconds(2.0F)
                            .sound(SoundEvents.GENERIC_DRINK)
                            .onConsume(new ApplyStatusEffectsConsumeEffect(List.of(
                                    new MobEffectInstance(MobEffects.NIGHT_VISION, 6000, 0),
                                    new MobEffectInstance(MobEffects.LUCK, 6000, 0),
                                    new MobEffectInstance(MobEffects.GLOWING, 6000, 0),
                                    new MobEffectInstance(MobEffects.JUMP_BOOST, 6000, 2))))
                            .build())));

    public static final RegistryObject<SoundEvent> ZEUS_IS_COMING_SOUND = SOUNDS.register("zeus_is_coming",
            () -> SoundEvent.createVariableRangeEvent(id("zeus_is_coming")));

    /**
     * Same drink setup as the elixir but 3 seconds long and with no consume effects attached here;
     * any effect of drinking comes from UltraZeusDrinkItem itself.
     */
    public static final RegistryObject<Item> ULTRA_ZEUS_RAINBOW_LEADERS = ITEMS.register("ultra_zeus_rainbow_leaders",
            () -> new UltraZeusDrinkItem(itemProperties("ultra_zeus_rainbow_leaders")
                    .stacksTo(8)
                    .rarity(Rarity.EPIC)
                    .usingConvertsTo(Items.GLASS_BOTTLE)
                    .food(new FoodProperties.Builder()
                            .alwaysEdible()
                            .nutrition(0)
                            .saturationModifier(0.0F)
                            .build(), Consumables.defaultDrink()
                            .consumeSeconds(3.0F)
                            .sound(SoundEvents.GENERIC_DRINK)
                            .build())));

    /**
     * durability(50000) is called after axe(), so it overrides the 12000 that the tool material
     * sets.
     */
    public static final RegistryObject<Item> ZEUS_HAMMER = ITEMS.register("zeus_hammer",
            () -> new ZeusHammerItem(itemProperties("zeus_hammer")
                    .axe(RAINBOW_TOOL_MATERIAL, 28.0F, -3.0F)
                    .durability(50000)
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * Tab icon and contents are suppliers, so items are looked up only when the tab is built,
     * after registration.
     */
    public static final RegistryObject<CreativeModeTab> RAINBOW_TAB = TABS.register("rainbow_ruby",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.valrevex"))
                    .icon(() -> RAINBOW_RUBY.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Entries appear in the tab in exactly this order.
                        output.accept(RAINBOW_RUBY.get());
                        output.accept(RAINBOW_RUBY_ORE_ITEM.get());
                        output.accept(RAINBOW_RUBY_SWORD.get());
                        output.accept(RAINBOW_RUBY_PICKAXE.get());
                        output.accept(RAINBOW_RUBY_SHOVEL.get());
                        output.accept(RAINBOW_RUBY_AXE.get());
                        output.accept(RAINBOW_RUBY_HELMET.get());
                        output.accept(RAINBOW_RUBY_CHESTPLATE.get());
                        output.accept(RAINBOW_RUBY_LEGGINGS.get());
                        output.accept(RAINBOW_RUBY_BOOTS.get());
                        output.accept(RAINBOW_RUBY_ELIXIR.get());
                        output.accept(ULTRA_ZEUS_RAINBOW_LEADERS.get());
                        output.accept(ZEUS_HAMMER.get());
                    })
                    .build());

    /**
     * Deferred registers must be attached to the mod bus here, before registry events fire, or
     * none of the static entries above are ever created.
     */
    public ValreVexMod(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();

        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        SOUNDS.register(modBus);
        TABS.register(modBus);

        // Command and tick listeners go on the game-wide event buses rather than the mod bus.
        RegisterCommandsEvent.BUS.addListener(ValreVexMod::registerCommands);
        TickEvent.PlayerTickEvent.Post.BUS.addListener(ValreVexMod::onPlayerTick);

        // Client-only setup runs only on the client distribution, so a dedicated server never
        // loads ValreVexClient.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ValreVexClient.init();
        }

        LOGGER.info("Rainbow Ruby power is online for Minecraft 26.2");
    }

    /**
     * The properties supplier is only invoked inside the registration lambda, so each Properties
     * is built lazily and tagged with its own item key via setId.
     */
    private static RegistryObject<Item> registerFoil(String name, Supplier<Item.Properties> properties) {
        return ITEMS.register(name, () -> new FoilItem(properties.get().setId(ITEMS.key(name))));
    }

    /**
     * Builds armour lazily like registerFoil, adding the armour type, dye colour, epic rarity and
     * fire resistance.
     */
    private static RegistryObject<Item> registerArmor(String name, ArmorType type, int color) {
        return ITEMS.register(name, () -> new FoilItem(itemProperties(name)
                .humanoidArmor(RAINBOW_ARMOR_MATERIAL, type)
                .component(DataComponents.DYED_COLOR, new DyedItemColor(color))
                .rarity(Rarity.EPIC)
                .fireResistant()));
    }

    private static Item.Properties itemProperties(String name) {
        return new Item.Properties().setId(ITEMS.key(name));
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Registers /rainbowlaser with no arguments or permission check; getPlayerOrException makes
     * the command fail when run by a non-player source.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("rainbowlaser")
                .executes(context -> fireLaser(context.getSource().getPlayerOrException())));
    }

    /**
     * Runs after each player tick; the instanceof check skips client-side players so effects and
     * particles are only issued by the server.
     */
    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        if (!(event.player() instanceof ServerPlayer player)) {
            return;
        }

        // Effects last 50 ticks and are reapplied every 30, leaving a 20-tick overlap so they
        // never lapse while the full set is worn. Ambient and hidden particles, but the icon is
        // shown; Jump Boost amplifier 3 is level IV.
        if (isWearingFullSet(player) && player.tickCount % 30 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 50, 3, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 1, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 50, 0, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 50, 1, true, false, true));
        }

        // Runs after the armour bonus, so on ticks where both fire the mutant's stronger effects
        // are added last.
        if (isMutant(player)) {
            maintainMutantForm(player);
        }

        // Any Luck effect, including the elixir's, turns on the eye glow; one emission every 4
        // ticks.
        if (player.hasEffect(MobEffects.LUCK) && player.tickCount % 4 == 0) {
            spawnEyeGlow(player);
        }
    }

    /**
     * Marks the player as mutant so later ticks maintain the form, then plays a one-time
     * transformation burst.
     */
    public static void activateMutant(ServerPlayer player) {
        player.getPersistentData().putBoolean(MUTANT_TAG, true);
        // Attributes go on before setHealth so getMaxHealth already includes the +80, e.g. 20 base
        // becomes 100 and the player is healed to 100.
        applyMutantAttributes(player);
        player.setHealth(player.getMaxHealth());
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 240, 4, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 4, false, true, true));
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.RAVAGER_ROAR,
                SoundSource.PLAYERS, 3.0F, 0.55F);
        player.sendOverlayMessage(Component.translatable("message.valrevex.mutant_awakened"));

        // Draws 180 dust particles in a rising spiral. For i = 13: angle 4.16 rad, radius 0.5 +
        // (13 % 12) * 0.08 = 0.58, height (13 % 35) * 0.08 = 1.04, colour index 13 mod 8 = 5.
        // Radius spans 0.5 to 1.38 and height 0 to 2.72.
        for (int i = 0; i < 180; ++i) {
            double angle = i * 0.32D;
            double radius = 0.5D + (i % 12) * 0.08D;
            player.level().sendParticles(new DustParticleOptions(rainbowColor(i), 1.8F),
                    player.getX() + Math.cos(angle) * radius,
                    player.getY() + (i % 35) * 0.08D,
                    player.getZ() + Math.sin(angle) * radius,
                    1, 0.02D, 0.02D, 0.02D, 0.01D);
        }
    }

    /**
     * A missing key reads as false, so players never activated are not mutants.
     */
    public static boolean isMutant(ServerPlayer player) {
        return player.getPersistentData().getBoolean(MUTANT_TAG).orElse(false);
    }

    /**
     * Modifiers are reapplied every tick because transient modifiers are not saved with the
     * player; this restores them after a reload while the persistent flag is still set.
     */
    private static void maintainMutantForm(ServerPlayer player) {
        applyMutantAttributes(player);

        // 80-tick effects refreshed every 30 ticks keep them continuous; Strength amplifier 4 is
        // level V.
        if (player.tickCount % 30 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 80, 4, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 80, 2, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 80, 4, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 80, 3, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 80, 0, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80, 1, true, false, true));
        }

        if (player.tickCount % 3 == 0) {
            // Dividing tickCount by 3 advances one colour per emission, since emissions happen
            // every third tick.
            int color = rainbowColor(player.tickCount / 3);
            player.level().sendParticles(new DustParticleOptions(color, 1.25F), player.getX(), player.getY() + 1.0D,
                    player.getZ(), 3, 0.65D, 1.15D, 0.65D, 0.01D);
            player.level().sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 1.0D,
                    player.getZ(), 2, 0.7D, 1.0D, 0.7D, 0.08D);
        }

        // A 1 in 650 chance each tick, about once per 32.5 seconds on average at 20 ticks per
        // second.
        if (player.getRandom().nextInt(650) == 0) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.RAVAGER_ROAR,
                    SoundSource.PLAYERS, 2.6F, 0.55F);
            player.sendOverlayMessage(Component.translatable("message.valrevex.mutant_roar"));
        }
    }

    /**
     * Adds 80 flat max health and 42% of base scale, so a base scale of 1.0 becomes 1.42. Null
     * checks skip attributes the player does not have.
     */
    private static void applyMutantAttributes(ServerPlayer player) {
        AttributeInstance health = player.getAttribute(Attributes.MAX_HEALTH);
        if (health != null) {
            health.addOrUpdateTransientModifier(new AttributeModifier(MUTANT_HEALTH_ID, 80.0D, AttributeModifier.Operation.ADD_VALUE));
        }

        AttributeInstance scale = player.getAttribute(Attributes.SCALE);
        if (scale != null) {
            scale.addOrUpdateTransientModifier(new AttributeModifier(MUTANT_SCALE_ID, 0.42D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
    }

    /**
     * floorMod keeps negative indexes in range, e.g. -1 maps to entry 7 rather than throwing.
     */
    public static int rainbowColor(int index) {
        return RAINBOW[Math.floorMod(index, RAINBOW.length)];
    }

    /**
     * True only if all four slots hold exactly the ruby pieces; any other item in any slot breaks
     * the set.
     */
    private static boolean isWearingFullSet(ServerPlayer player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(RAINBOW_RUBY_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(RAINBOW_RUBY_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(RAINBOW_RUBY_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(RAINBOW_RUBY_BOOTS.get());
    }

    /**
     * Places two small dust points either side of the eye position, 0.24 apart and pushed 0.18
     * forward along the view.
     */
    private static void spawnEyeGlow(ServerPlayer player) {
        ServerLevel level = player.level();
        Vec3 look = player.getLookAngle();
        // Cross product of the look vector with world up gives a horizontal sideways axis. Looking
        // straight up or down makes it nearly zero, so a fixed x axis is used instead of
        // normalising a zero vector.
        Vec3 right = look.cross(new Vec3(0.0D, 1.0D, 0.0D));
        if (right.lengthSqr() < 0.001D) {
            right = new Vec3(1.0D, 0.0D, 0.0D);
        } else {
            right = right.normalize();
        }
        Vec3 eye = player.getEyePosition().add(look.scale(0.18D));
        // Colour index advances once per call because calls happen every 4 ticks.
        int color = RAINBOW[(player.tickCount / 4) % RAINBOW.length];
        DustParticleOptions dust = new DustParticleOptions(color, 0.65F);
        Vec3 leftEye = eye.add(right.scale(0.12D));
        Vec3 rightEye = eye.add(right.scale(-0.12D));
        level.sendParticles(dust, leftEye.x, leftEye.y, leftEye.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.sendParticles(dust, rightEye.x, rightEye.y, rightEye.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Returns 0 when the shot is refused, otherwise 1 plus the number of entities damaged, which
     * becomes the command's result value.
     */
    private static int fireLaser(ServerPlayer player) {
        if (!player.hasEffect(MobEffects.LUCK)) {
            player.sendOverlayMessage(Component.translatable("message.valrevex.need_elixir"));
            return 0;
        }

        ServerLevel level = player.level();
        long now = level.getGameTime();
        // Absent key reads as 0, so a player who has never fired is always ready.
        long readyAt = player.getPersistentData().getLong(LASER_COOLDOWN_TAG).orElse(0L);
        if (now < readyAt) {
            player.sendOverlayMessage(Component.translatable("message.valrevex.cooldown"));
            return 0;
        }
        // Cooldown of 12 ticks is committed before tracing, so even a shot that returns early
        // below still consumes it.
        player.getPersistentData().putLong(LASER_COOLDOWN_TAG, now + 12L);

        Vec3 start = player.getEyePosition();
        // Traces blocks only, ignoring fluids, up to 48 blocks from the eye; on a miss the
        // location is the point at full range, so end is always set.
        HitResult blockHit = player.pick(48.0D, 1.0F, false);
        Vec3 end = blockHit.getLocation();
        Vec3 direction = end.subtract(start);
        double length = direction.length();
        if (length < 0.01D) {
            return 0;
        }

        Vec3 normalized = direction.scale(1.0D / length);
        // Four steps per block gives particles 0.25 apart; for a 10-block beam steps is 40 and 41
        // points are drawn from 0 to 10.0. Truncation keeps the last point at or before the end.
        int steps = Math.max(1, (int) (length * 4.0D));
        for (int i = 0; i <= steps; ++i) {
            Vec3 point = start.add(normalized.scale(i * 0.25D));
            int color = RAINBOW[i % RAINBOW.length];
            level.sendParticles(new DustParticleOptions(color, 1.25F), point.x, point.y, point.z, 1, 0.015D, 0.015D, 0.015D, 0.0D);
        }

        // Inflating by 1.5 makes the box a cheap prefilter wide enough for the exact 1.5-block
        // distance test that follows.
        AABB searchBox = new AABB(start, end).inflate(1.5D);
        int hits = 0;
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, searchBox,
                entity -> entity != player && entity.isAlive())) {
            // 2.25 is 1.5 squared, so a target is hit when its bounding-box centre lies within 1.5
            // blocks of the beam segment.
            if (distanceToSegmentSqr(target.getBoundingBox().getCenter(), start, end) <= 2.25D) {
                // hurtServer returns false when damage is not applied, such as during
                // invulnerability, and those targets are not counted.
                if (target.hurtServer(level, player.damageSources().playerAttack(player), 24.0F)) {
                    ++hits;
                    // hits is incremented first, so the first target's burst uses colour index 1.
                    level.sendParticles(new DustParticleOptions(RAINBOW[hits % RAINBOW.length], 2.0F),
                            target.getX(), target.getY(0.6D), target.getZ(), 18, 0.45D, 0.65D, 0.45D, 0.05D);
                }
            }
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1.0F, 1.65F);
        return hits + 1;
    }

    /**
     * Projects the point onto the segment, clamps t to [0, 1] so it stays between the ends, and
     * returns squared distance. Example: start (0,0,0), end (10,0,0), point (12,1,0): dot 120 /
     * 100 = 1.2, clamped to 1, nearest (10,0,0), result 4 + 1 = 5.
     */
    private static double distanceToSegmentSqr(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.subtract(start);
        double lengthSqr = segment.lengthSqr();
        // A zero-length segment would divide by zero, so the distance to start is returned
        // instead.
        if (lengthSqr == 0.0D) {
            return point.distanceToSqr(start);
        }
        double t = Math.max(0.0D, Math.min(1.0D, point.subtract(start).dot(segment) / lengthSqr));
        return point.distanceToSqr(start.add(segment.scale(t)));
    }
}
