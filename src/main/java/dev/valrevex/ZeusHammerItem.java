/*
 * Implements a hammer item that must be held in use for 60 ticks before it strikes at a point four
 * blocks ahead of the user. use starts the charge; the game then calls onUseTick each tick, which
 * counts held ticks, sends server-side cues at 20 and 40, and calls unleash at 60. unleash plays
 * sounds and particles, damages and knocks back nearby living entities, explodes, heals the user,
 * and sets a cooldown that use checks before any new charge.
 */
package dev.valrevex;

import java.util.List;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ZeusHammerItem extends Item {
    /**
     * Ticks of continuous use before the strike, about three seconds at twenty ticks per second.
     */
    private static final int CHARGE_TICKS = 60;

    public ZeusHammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Refuses to start a charge during the 240-tick cooldown that unleash sets.
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;

        player.startUsingItem(hand);
        // Sound and message are sent only from the server side.
        if (!level.isClientSide()) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.RAID_HORN, SoundSource.PLAYERS, 2.5F, 0.65F);
            player.sendOverlayMessage(Component.translatable("message.valrevex.zeus_charging"));
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int ticksRemaining) {
        // ticksRemaining counts down from the 72000 of getUseDuration, so 71960 remaining gives
        // held 40.
        int held = getUseDuration(stack, user) - ticksRemaining;
        if (!(level instanceof ServerLevel serverLevel) || !(user instanceof ServerPlayer player)) return;

        // Cues at one and two seconds, with the bell pitch rising from 0.7 to 1.0.
        if (held == 20 || held == 40) {
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.PLAYERS, 2.0F, held == 20 ? 0.7F : 1.0F);
            player.sendOverlayMessage(Component.literal(held == 20 ? "⚡ ZEUS..." : "⚡ ZEUS IS COMING ⚡"));
        }

        if (held >= CHARGE_TICKS) {
            unleash(serverLevel, player, stack);
            // Ending the use stops further onUseTick calls, so one charge gives one strike.
            player.stopUsingItem();
        }
    }

    private static void unleash(ServerLevel level, ServerPlayer player, ItemStack stack) {
        Vec3 look = player.getLookAngle();
        // The look vector is flattened so the impact stays level with the player; looking straight
        // up or down leaves it near zero, so +Z is used instead of normalizing it.
        Vec3 flat = new Vec3(look.x, 0, look.z);
        if (flat.lengthSqr() < 0.001) flat = new Vec3(0, 0, 1);
        Vec3 impact = player.position().add(flat.normalize().scale(4.0));
        double x = impact.x;
        double y = player.getY() + 0.2;
        double z = impact.z;

        level.playSound(null, x, y, z, ValreVexMod.ZEUS_IS_COMING_SOUND.get(), SoundSource.PLAYERS, 4.0F, 0.8F);
        level.playSound(null, x, y, z, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 6.0F, 0.55F);
        player.sendOverlayMessage(Component.literal("§6§l⚡ ZEUS IS COMING! ⚡"));

        // Eight rings with radius 1.7 up to 13.6 and 24 up to 80 points, 416 dust particles in
        // all, each ring 0.08 higher than the last.
        for (int ring = 1; ring <= 8; ring++) {
            double radius = ring * 1.7;
            int points = 16 + ring * 8;
            for (int i = 0; i < points; i++) {
                double angle = Math.PI * 2.0 * i / points;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                int color = ValreVexMod.rainbowColor(i + ring);
                level.sendParticles(new DustParticleOptions(color, 2.2F), px, y + ring * 0.08, pz, 1, 0.08, 0.25, 0.08, 0.02);
            }
        }
        level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFFFFF), x, y + 1.0, z, 12, 3.0, 2.0, 3.0, 0.0);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y, z, 8, 4.0, 1.0, 4.0, 0.0);
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y + 1.0, z, 420, 10.0, 5.0, 10.0, 0.32);

        // The box is 32 blocks wide on each horizontal axis and runs from 8 below to 10 above the
        // strike height.
        AABB damageArea = new AABB(x - 16.0, y - 8.0, z - 16.0, x + 16.0, y + 10.0, z + 16.0);
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, damageArea,
                entity -> entity != player && entity.isAlive());
        for (LivingEntity target : targets) {
            target.hurtServer(level, player.damageSources().playerAttack(player), 80.0F);
            Vec3 push = target.position().subtract(new Vec3(x, y, z));
            // Targets within 0.1 block of the centre have no usable direction and are not pushed;
            // the others get 3.2 outward plus 1.4 upward.
            if (push.lengthSqr() > 0.01) target.push(push.normalize().scale(3.2).add(0, 1.4, 0));
        }
        // Strength 12 with no fire, attributed to the player.
        level.explode(player, x, y, z, 12.0F, false, Level.ExplosionInteraction.TNT);
        // The user is restored to full health after the explosion.
        player.setHealth(player.getMaxHealth());
        player.getCooldowns().addCooldown(stack, 240);
        // One point of durability from the stack in the slot of the hand in use.
        stack.hurtAndBreak(1, player, player.getUsedItemHand() == InteractionHand.MAIN_HAND
                ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // Long enough that use never ends on its own before the 60-tick charge completes.
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
