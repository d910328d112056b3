/*
 * Holds per-item stack size overrides keyed by registry id strings such as minecraft:coal. The
 * load method fills one shared static map from config/stack_change.cfg. When that file is missing,
 * it writes a default file and seeds the map with the same entries. The queries turn a
 * ResourceLocation into its string form and look it up. Entries are never removed, so a second
 * load merges into the first, with later values winning.
 */
package com.evlera.StackChange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ModConfig {
    /**
     * The path is relative to the working directory, so the file lives under whatever folder the
     * game starts from.
     */
    private static final Path CONFIG_PATH = Paths.get("config/stack_change.cfg");
    /**
     * Shared by load and by all three query methods, including the lookup used by the Item
     * redirect.
     */
    private static final Map<String, Integer> STACK_SIZES = new HashMap<>();

    public static void load() {
        try {
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
                return;
            }

            List<String> lines = Files.readAllLines(CONFIG_PATH);
            for (String line : lines) {
                // Only lines beginning exactly with # are comments. An indented "#a=1" would store
                // the key "#a", and a line of spaces has no "=" and is skipped below.
                if (line.startsWith("#") || line.isEmpty()) continue;
                // "minecraft:coal=1" splits into "minecraft:coal" and "1". Only lines with exactly
                // one "=" count; lines with no "=" or several are skipped.
                String[] parts = line.split("=");
                if (parts.length == 2) {
                    // A later duplicate key overwrites an earlier one. A line whose size is not a
                    // number is skipped.
                    try {
                        STACK_SIZES.put(parts[0].trim(), Integer.parseInt(parts[1].trim()));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
            }
        } catch (IOException e) {
            // Failures are only printed. The failing read or write comes before any put, so the
            // map keeps whatever it already held.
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
        // Files.write does not create parent directories. If the config folder is absent, this
        // throws, and load catches it before the defaults below are added.
        Files.write(CONFIG_PATH, defaultConfig);

        // These must stay in step with the lines written above, since this run never parses
        // the file.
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

    public static Set<String> getConfiguredItemIds() {
        // This is the map's live key view, so it reflects later loads.
        return STACK_SIZES.keySet();
    }

    public static int getStackSize(ResourceLocation itemId, int defaultSize) {
        // The caller supplies the fallback, so no registry lookup happens here; the Item redirect
        // passes the item's own field.
        return STACK_SIZES.getOrDefault(itemId.toString(), defaultSize);
    }

    public static int getStackSize(ResourceLocation itemId) {
        // Unlisted ids keep the registered item's own limit.
        return isConfig(itemId) ? STACK_SIZES.get(itemId.toString())
                : ForgeRegistries.ITEMS.getValue(itemId).m_41459_();
    }
}
