package com.evlera.StackChange;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's entry: Forge constructs it at start, which loads the stack limits.
 */
@Mod("stack_change")
public class StackChange {
    public StackChange() {
        ModConfig.load();
    }
}
