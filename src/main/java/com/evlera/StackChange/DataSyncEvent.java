/*
 * Subscribes to the Forge event bus under mod id stack_change and caches, once at class load,
 * whether the curios mod is present.
 */
package com.evlera.StackChange;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stack_change")
public class DataSyncEvent {

    // Curiosの存在確認
    private static final boolean CURIOS_LOADED = ModList.get().isLoaded("curios");

}
