// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Component overlay;
    private final CompoundTag persistentData = new CompoundTag();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level) {
        super(level);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public void sendOverlayMessage(Component message) {
        overlay = message;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public static final class CompoundTag {
        private final Map<String, Object> values = new HashMap<>();

        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        public Optional<Boolean> getBoolean(String key) {
            return Optional.ofNullable((Boolean) values.get(key));
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }

        public Optional<Long> getLong(String key) {
            return Optional.ofNullable((Long) values.get(key));
        }
    }

    /**
     * Keyed by item and counted down only by Player.tick; Minecraft keys cooldowns by group.
     */
    public static final class ItemCooldowns {
        private final Map<Item, Integer> ticksLeft = new HashMap<>();

        public boolean isOnCooldown(ItemStack stack) {
            return ticksLeft.containsKey(stack.getItem());
        }

        public void addCooldown(ItemStack stack, int ticks) {
            ticksLeft.put(stack.getItem(), ticks);
        }

        public void tick() {
            ticksLeft.replaceAll((item, ticks) -> ticks - 1);
            ticksLeft.values().removeIf(ticks -> ticks <= 0);
        }
    }
}
