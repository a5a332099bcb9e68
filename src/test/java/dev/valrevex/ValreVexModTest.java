/*
 * JUnit tests that load ValreVexMod once through GameHost while System.err is captured. Each test
 * then drives its own GameHost by giving items to slots, ticking, using items, running commands,
 * pressing keys and rendering. The tests check registrations, creative tab contents, effects,
 * particles, sounds, target health, HUD text and pose values. The helpers ticks and drink reset
 * the particle, overlay or sound counters before acting, so each assertion counts only what the
 * step after the reset produced.
 */
package dev.valrevex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.GameHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ValreVexModTest {
    /**
     * Static because loadMod fills it once, and the startup-log assertion in a later test reads
     * it.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * An instance field, so JUnit's default per-method lifecycle gives every test its own GameHost
     * instance.
     */
    private final GameHost host = new GameHost();

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        PrintStream err = System.err;
        // Standard error points at LOG only while the mod class loads, so its startup output lands
        // in LOG and later output goes to the real stream again.
        System.setErr(new PrintStream(LOG));
        GameHost.load(ValreVexMod.class);
        System.setErr(err);
    }

    @Test
    void loadsGearSoundTabAndClient() {
        // The expected ids come from every register on the mod bus, flattened in register order,
        // so an id such as rainbow_ruby_ore appears once for each register that holds it.
        assertEquals("[rainbow_ruby_ore, rainbow_ruby, rainbow_ruby_ore, rainbow_ruby_sword, rainbow_ruby_pickaxe,"
                + " rainbow_ruby_shovel, rainbow_ruby_axe, rainbow_ruby_helmet, rainbow_ruby_chestplate, rainbow_ruby_leggings,"
                + " rainbow_ruby_boots, rainbow_ruby_elixir, ultra_zeus_rainbow_leaders, zeus_hammer, zeus_is_coming, rainbow_ruby]",
                GameHost.CONTEXT.getModBusGroup().registers.stream().flatMap(register -> register.getEntries().stream())
                        .map(entry -> entry.getId().path()).toList().toString());
        var shown = ValreVexMod.RAINBOW_TAB.get().getDisplayItems();
        // The tab must show exactly the ITEMS register entries, in registration order.
        assertEquals(ValreVexMod.ITEMS.getEntries().stream().map(entry -> entry.get()).toList(), shown);
        // With a null stack, only the ore item and the Ultra Zeus drink report no glint, so every
        // other shown item returns true here.
        assertEquals(List.of(ValreVexMod.RAINBOW_RUBY_ORE_ITEM.get(), ValreVexMod.ULTRA_ZEUS_RAINBOW_LEADERS.get()),
                shown.stream().filter(item -> !item.isFoil(null)).toList());
        // Checks the tab title key, that exactly one key mapping was registered, and that loading
        // wrote the online message to standard error.
        assertEquals(List.of("itemGroup.valrevex", 1, true), List.of(ValreVexMod.RAINBOW_TAB.get().title.text(),
                GameHost.KEYS.size(), LOG.toString().contains("Rainbow Ruby power is online for Minecraft 26.2")));
    }

    @Test
    void fullArmourSetGivesBonusEveryThirtyTicks() {
        host.give("rainbow_ruby_helmet", "head");
        host.give("rainbow_ruby_chestplate", "chest");
        host.give("rainbow_ruby_leggings", "legs");
        // Three pieces for 30 ticks give nothing; only after the boots complete the set do the
        // next 30 ticks add the four effects.
        ticks(30);
        assertEquals(List.of(), host.effects());
        host.give("rainbow_ruby_boots", "feet");
        ticks(30);
        assertEquals("[jump_boost 3, speed 1, fire_resistance 0, resistance 1]", host.effects().toString());
    }

    @Test
    void elixirTakesTwoSecondsThenGivesEffectsAndBottle() {
        host.give("rainbow_ruby_elixir", "mainhand");
        // 39 ticks of use leave no effect, while a 40-tick use ends the drink (two seconds at 20
        // ticks a second) and swaps the elixir for a glass bottle.
        host.use(39);
        assertEquals(List.of(), host.effects());
        host.use(40);
        assertEquals("[night_vision 0, luck 0, glowing 0, jump_boost 2]", host.effects().toString());
        assertEquals("minecraft:glass_bottle", host.hand().toString());
    }

    @Test
    void luckMakesEyesGlowEveryFourTicks() {
        // Without luck, four ticks give no particles; after the elixir, the same four ticks give
        // two.
        ticks(4);
        assertEquals(0, host.level.particles);
        drink("rainbow_ruby_elixir");
        ticks(4);
        assertEquals(2, host.level.particles);
    }

    @Test
    void laserNeedsLuckHurtsWhatIsOnTheBeamAndCoolsDown() {
        // Without the elixir, the command returns 0 and shows the need_elixir message.
        assertEquals("[0, message.valrevex.need_elixir]", laser());
        drink("rainbow_ruby_elixir");
        // Targets at 5 and 10 blocks sit on the beam; the one at 6 is then moved 1.4 blocks
        // sideways to lie off it.
        summon(5, 50);
        summon(10, 20);
        LivingEntity aside = summon(6, 20);
        aside.pos = aside.pos.add(1.4, 0, 0);
        assertEquals(List.of(3, 1), List.of(host.runCommand("rainbowlaser"), host.level.sounds));
        // Health in summon order: the 50-health target lost 24, the 20-health target dropped to 0,
        // and the sideways target kept its 20.
        assertEquals("[26.0, 0.0, 20.0]", host.targets().toString());
        // A second shot straight away returns 0 with the cooldown message; 12 ticks later the
        // command returns 2 again.
        assertEquals("[0, message.valrevex.cooldown]", laser());
        ticks(12);
        assertEquals(2, host.runCommand("rainbowlaser"));
        // 6000 ticks outlast the elixir's luck, so the command asks for the elixir again.
        ticks(6000);
        assertEquals("[0, message.valrevex.need_elixir]", laser());
    }

    @Test
    void laserKeyFiresOnNextClientTick() {
        drink("rainbow_ruby_elixir");
        host.summon(5);
        // Pressing v fires through the client side: a default 20-health target at 5 blocks ends at
        // 0.
        host.press('v');
        assertEquals("[0.0]", host.targets().toString());
    }

    @Test
    void ultraZeusDrinkAwakensMutant() {
        // The player starts at 5 health and a tick passes before drinking, so the 100 afterwards
        // shows that the drink heals as well as raising max health.
        host.player.setHealth(5.0F);
        ticks(1);
        drink("ultra_zeus_rainbow_leaders");
        assertEquals(List.of(100.0F, 100.0F, 1.42F, "minecraft:glass_bottle"), List.of(host.player.getHealth(),
                host.player.getMaxHealth(), (float) host.player.getAttribute(Attributes.SCALE).getValue(), host.hand().toString()));
        assertEquals("[regeneration 4, absorption 4]", host.effects().toString());
        assertEquals(List.of("message.valrevex.mutant_awakened", 180, 1),
                List.of(host.player.overlay.text(), host.level.particles, host.level.sounds));
    }

    @Test
    void mutantKeepsItsPowersSparksAndRoars() {
        drink("ultra_zeus_rainbow_leaders");
        // 300 ticks later the list holds the mutant's lasting set, with regeneration at amplifier
        // 1 instead of 4.
        ticks(300);
        assertEquals("[regeneration 1, absorption 4, strength 4, speed 2, jump_boost 4, resistance 3, fire_resistance 0]",
                host.effects().toString());
        ticks(3);
        // Three ticks after the counters reset give five particles.
        assertEquals(5, host.level.particles);
        // The roar comes at no fixed tick, so the loop ticks one at a time, up to 20000, until any
        // overlay appears, and then requires it to be the roar.
        for (int i = 0; i < 20000 && host.player.overlay == null; i++) {
            host.tick(1);
        }
        assertEquals("message.valrevex.mutant_roar", host.player.overlay.text());
    }

    @Test
    void hudShowsMutantBarInsteadOfVanillaBar() {
        // Before drinking, the HUD draws only the vanilla bar text; afterwards it draws only the
        // MUTANT 50/50 text.
        assertEquals(List.of("vanilla health bar"), host.drawHud().texts);
        drink("ultra_zeus_rainbow_leaders");
        assertEquals(List.of("MUTANT 50/50"), host.drawHud().texts);
    }

    @Test
    void mutantPoseTiltsInAirSwaysWalkingAndLeansSprinting() {
        // Each string is x rotation, z rotation and y offset; before drinking, sprinting changes
        // none of them.
        assertEquals("0.0 0.00 0.000", pose("sprint"));
        drink("ultra_zeus_rainbow_leaders");
        assertEquals("-10.0 0.00 0.070", pose("jump"));
        assertEquals("0.0 0.24 0.003", pose("walk"));
        assertEquals("8.0 5.63 0.032", pose("sprint"));
    }

    @Test
    void zeusHammerStrikesOnlyAfterFullChargeThenCoolsDown() {
        host.give("zeus_hammer", "mainhand");
        summon(10, 100);
        summon(25, 100);
        // One tick of use starts charging: the hammer returns CONSUME and shows the charging
        // message.
        assertEquals(List.of(InteractionResult.CONSUME, "message.valrevex.zeus_charging"),
                List.of(host.use(1), host.player.overlay.text()));
        // 59 ticks are not a full charge: both 100-health targets stay at 100 and no explosion
        // happens, though four sounds have played.
        host.use(59);
        assertEquals(List.of("[100.0, 100.0]", 4, 0), List.of(host.targets().toString(), host.level.sounds, host.level.explosions));
        host.player.setHealth(5.0F);
        // 70 ticks complete the charge: the target at 10 blocks drops by 80 to 20, the one at 25
        // stays at 100, the player goes from 5 back to its 20 maximum, and one explosion is
        // counted.
        host.use(70);
        assertEquals(List.of("[20.0, 100.0]", 20.0F, 9, 1),
                List.of(host.targets().toString(), host.player.getHealth(), host.level.sounds, host.level.explosions));
        // Right after the strike, use fails; 240 ticks later it is accepted again.
        assertEquals(InteractionResult.FAIL, host.use(1));
        ticks(240);
        assertEquals(InteractionResult.CONSUME, host.use(1));
    }

    private void ticks(int count) {
        // Particles and overlay are cleared first, so assertions count only what these ticks
        // produce.
        host.level.particles = 0;
        host.player.overlay = null;
        host.tick(count);
    }

    private LivingEntity summon(double distance, float health) {
        LivingEntity target = host.summon(distance);
        // Max health is raised before setHealth because setHealth clamps to max health; with the
        // default 20, a requested 50 would become 20.
        target.getAttribute(Attributes.MAX_HEALTH).base = health;
        target.setHealth(health);
        return target;
    }

    private void drink(String item) {
        host.give(item, "mainhand");
        // Sounds are zeroed after the item is given and before use, so later counts come from the
        // drink; 100 ticks of use exceed the 40 that finish the elixir.
        host.level.sounds = 0;
        host.use(100);
    }

    private String laser() {
        return List.of(host.runCommand("rainbowlaser"), host.player.overlay.text()).toString();
    }

    private String pose(String move) {
        host.move(move);
        var pose = host.render();
        // Formats x rotation to one decimal, z rotation to two and the y offset to three, matching
        // the strings the pose test expects.
        return String.format("%.1f %.2f %.3f", pose.xRot, pose.zRot, pose.y);
    }
}
