package com.evlera.StackChange.Mixin;

import com.evlera.StackChange.ModConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Item.class)
public abstract class MixinItem {
    /**
     * Swaps the maxStackSize read in getMaxStackSize so registered items take ModConfig's limit,
     * 64 if unlisted.
     */
    @Redirect(
            method = "getMaxStackSize",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/Item;maxStackSize:I")
    )
    private int redirectMaxStackSize(Item instance) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(instance);
        // Unregistered items fall back to m_41459_.
        return id != null ? ModConfig.getStackSize(id) : instance.m_41459_();
    }
}
