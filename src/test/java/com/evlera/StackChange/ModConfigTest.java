package com.evlera.StackChange;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    private static final ResourceLocation STICK = new ResourceLocation("minecraft:stick");
    private static final ResourceLocation APPLE = new ResourceLocation("minecraft:apple");

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.write(Path.of("config/stack_change.cfg"), List.of("# minecraft:coal=5", "", "minecraft:stick=8",
                "minecraft:apple", "minecraft:egg=2=3", " minecraft:bone = 3 ", "minecraft:stick=12"));
        ForgeRegistries.ITEMS.register(APPLE, new Item(1));
        ModConfig.load();
    }

    @Test
    void skipsCommentsBlanksAndLinesWithoutOneEqualsAndKeepsTheLastSize() {
        assertEquals(Set.of("minecraft:stick", "minecraft:bone"), ModConfig.getConfiguredItemIds());
        assertEquals(12, ModConfig.getStackSize(STICK, 50));
    }

    @Test
    void listedIdsTakeTheirSizeAndUnlistedOnesTheFallback() {
        assertEquals(12, ModConfig.getStackSize(STICK));
        assertEquals(50, ModConfig.getStackSize(APPLE, 50));
        assertEquals(1, ModConfig.getStackSize(APPLE));
    }
}
