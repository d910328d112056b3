/*
 * Replaces Slot's m_6641_ so that a slot's limit comes from the stack it holds. It fetches the
 * stack at index f_40219_ of container f_40218_ and returns that stack's m_41741_.
 */
package com.evlera.StackChange.Mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Slot.class)
public abstract class CustomSlot {
    @Shadow @Final public Container f_40218_;  // Inventoryのシャドウフィールド
    @Shadow public int f_40219_;  // Slotのインデックスのシャドウフィールド

    /**
     * @reason スタックサイズを変更するため
     */
    @Overwrite
    public int m_6641_() {
        // The stack is read on every call, so the result follows whatever item currently sits in
        // the slot.
        return this.f_40218_.m_8020_(this.f_40219_).m_41741_();
    }
}
