// Stand-in for Forge's ModList: the ids of the mods that the stand-in loader loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void add(String modId) {
        this.loaded.add(modId);
    }

    public boolean isLoaded(String modId) {
        return this.loaded.contains(modId);
    }
}
