// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private static int nextId;
    public int id = nextId++;
    public int tickCount;
    public Vec3 pos = new Vec3(0, 0, 0);
    public Vec3 look = new Vec3(0, 0, 1);
    public boolean onGround = true;
    public boolean sprinting;
    public float walkSpeed;
    public float health = 20.0F;
    public final Map<String, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<String, AttributeInstance> attributes = Map.of(
            Attributes.MAX_HEALTH, new AttributeInstance(20.0), Attributes.SCALE, new AttributeInstance(1.0));
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final Level level;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand;

    public LivingEntity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    /**
     * Only counts ticks, expires effects and runs item use; nothing moves, takes environmental
     * damage or dies as in Minecraft.
     */
    public void tick() {
        tickCount++;
        effects.values().removeIf(effect -> --effect.duration <= 0);
        if (isUsingItem()) {
            useItem.getItem().onUseTick(level, this, useItem, useItemRemaining);
            if (--useItemRemaining == 0) {
                slots.put(handSlot(usedHand), useItem.getItem().finishUsingItem(useItem, level, this));
                stopUsingItem();
            }
        }
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return pos;
    }

    public double getX() {
        return pos.x;
    }

    public double getY() {
        return pos.y;
    }

    public double getY(double heightFraction) {
        return pos.y + 1.8 * getScale() * heightFraction;
    }

    public double getZ() {
        return pos.z;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public Vec3 getEyePosition() {
        return pos.add(0, 1.62 * getScale(), 0);
    }

    public AABB getBoundingBox() {
        double halfWidth = 0.3 * getScale();
        return new AABB(pos.x - halfWidth, pos.y, pos.z - halfWidth, pos.x + halfWidth, getY(1.0), pos.z + halfWidth);
    }

    private double getScale() {
        return getAttribute(Attributes.SCALE).getValue();
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public ThreadLocalRandom getRandom() {
        return ThreadLocalRandom.current();
    }

    public AttributeInstance getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    /**
     * Always subtracts the full amount and returns true, with no armour, invulnerability or death
     * handling as in Minecraft.
     */
    public boolean hurtServer(ServerLevel level, Object source, float amount) {
        setHealth(health - amount);
        return true;
    }

    public DamageSources damageSources() {
        return attacker -> attacker;
    }

    /**
     * Ignored, where Minecraft adds the vector to the entity's motion.
     */
    public void push(Vec3 motion) {
    }

    /**
     * Replaces any effect of the same name outright, where Minecraft merges the two by amplifier
     * and duration.
     */
    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.effect, new MobEffectInstance(effect.effect, effect.duration, effect.amplifier));
    }

    public boolean hasEffect(String effect) {
        return effects.containsKey(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(handSlot(hand));
    }

    private static EquipmentSlot handSlot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public interface DamageSources {
        Object playerAttack(Player attacker);
    }
}
