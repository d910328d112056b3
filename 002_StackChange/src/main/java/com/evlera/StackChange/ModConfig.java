package com.evlera.StackChange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Stack limits keyed by id string like "minecraft:coal"; never cleared, so reloading only adds or
 * overwrites.
 */
public class ModConfig {
    private static final Path CONFIG_PATH = Paths.get("config/stack_change.cfg");
    private static final Map<String, Integer> STACK_SIZES = new HashMap<>();

    public static void load() {
        try {
            // A missing file gets the defaults written and loaded directly, without reading it
            // back.
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
                return;
            }

            List<String> lines = Files.readAllLines(CONFIG_PATH);
            for (String line : lines) {
                if (!line.startsWith("#") && !line.isEmpty()) {
                    // Only lines with exactly one "=" count; a repeated id keeps the last size.
                    String[] parts = line.split("=");
                    if (parts.length == 2) {
                        STACK_SIZES.put(parts[0].trim(), Integer.parseInt(parts[1].trim()));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void createDefaultConfig() throws IOException {
        List<String> defaultConfig = Arrays.asList(
                "# スタックサイズ設定 (形式: item_id=size)",
                "minecraft:coal=1",
                "minecraft:raw_copper=1",
                "minecraft:quartz=1",
                "minecraft:raw_iron=1",
                "minecraft:raw_gold=1",
                "minecraft:amethyst_shard=1",
                "minecraft:diamond=1",
                "minecraft:ancient_debris=1",
                "minecraft:nether_star=1"
        );
        Files.write(CONFIG_PATH, defaultConfig);

        // Keep in step with the lines above, since this run never parses the file.
        STACK_SIZES.putAll(Map.of(
                "minecraft:coal", 1,
                "minecraft:raw_copper", 1,
                "minecraft:quartz", 1,
                "minecraft:raw_iron", 1,
                "minecraft:raw_gold", 1,
                "minecraft:amethyst_shard", 1,
                "minecraft:diamond", 1,
                "minecraft:ancient_debris", 1,
                "minecraft:nether_star", 1
        ));
    }

    public static boolean isConfig(ResourceLocation itemId) {
        return STACK_SIZES.containsKey(itemId.toString());
    }

    public static int getStackSize(ResourceLocation itemId) {
        // Unlisted ids get 64, not the item's own limit.
        return STACK_SIZES.getOrDefault(itemId.toString(), 64);
    }
}
