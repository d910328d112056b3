// Stand-in for Forge's registries: items by id, only what the mod and the stand-in game call.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<T> {
        private final Map<T, ResourceLocation> keys = new HashMap<>();

        public void register(ResourceLocation id, T value) {
            this.keys.put(value, id);
        }

        /** Null for a value never registered. */
        public ResourceLocation getKey(T value) {
            return this.keys.get(value);
        }

        /** Null for an id never registered. */
        public T getValue(ResourceLocation id) {
            return this.keys.keySet().stream().filter(v -> this.keys.get(v).toString().equals(id.toString()))
                    .findFirst().orElse(null);
        }
    }
}
