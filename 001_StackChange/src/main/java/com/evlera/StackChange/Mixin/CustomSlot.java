package com.evlera.StackChange.Mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Only shadows Slot's container and index fields. It adds no behaviour to Slot.
 */
@Mixin(Slot.class)
public abstract class CustomSlot {
    @Shadow @Final public Container f_40218_;  // Inventoryのシャドウフィールド
    @Shadow public int f_40219_;  // Slotのインデックスのシャドウフィールド
}
