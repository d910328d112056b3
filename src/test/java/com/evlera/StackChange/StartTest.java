package com.evlera.StackChange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.loading.GameLoader;

import org.junit.jupiter.api.Test;

/** The mod as the stand-in loader starts it: each test is a fresh game in the same folder. */
class StartTest {
    private static final Path CONFIG = Path.of("config/stack_change.cfg");

    private static List<String> play(ClassLoader game) throws Exception {
        return GameLoader.play(game, "minecraft:diamond=64", "minecraft:ender_pearl=16");
    }

    @Test
    void firstStartWritesTheDefaultsAndLimitsADiamondToOne() throws Exception {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CONFIG.getParent());
        List<String> lines = play(GameLoader.start());
        assertTrue(Files.readAllLines(CONFIG).contains("minecraft:diamond=1"));
        assertEquals(List.of("minecraft:diamond item=1 slot=1", "minecraft:ender_pearl item=16 slot=16"), lines);
    }

    @Test
    void aConfigTheUserWroteSetsTheLimits() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.write(CONFIG, List.of("minecraft:ender_pearl=4"));
        assertEquals(List.of("minecraft:diamond item=64 slot=64", "minecraft:ender_pearl item=4 slot=4"),
                play(GameLoader.start()));
    }

    @Test
    void anItemNeverRegisteredKeepsItsOwnSize() throws Exception {
        Class<?> item = GameLoader.start().loadClass("net.minecraft.world.item.Item");
        assertEquals(16, item.getMethod("m_41459_").invoke(item.getConstructor(int.class).newInstance(16)));
    }
}
