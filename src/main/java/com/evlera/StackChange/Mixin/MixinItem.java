/*
 * Redirects the read of maxStackSize inside Item.getMaxStackSize so that ModConfig can replace it
 * per item. The redirect looks up the item's registry id and returns the configured size. It falls
 * back to the field f_41370_ when the item has no id or no entry. Until ModConfig.load has filled
 * its map, every lookup falls back.
 */
package com.evlera.StackChange.Mixin;

import com.evlera.StackChange.ModConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Item.class)
public abstract class MixinItem {

    @Final
    @Shadow
    @Mutable  // maxStackSizeフィールドが変更可能に
    private final int f_41370_;  // Itemクラスのmax_stack_sizeフィールド

    protected MixinItem(int maxStackSize) {
        this.f_41370_ = maxStackSize;
    }

    // 最大スタックサイズを取得する際にフックするメソッド
    @Redirect(method = "getMaxStackSize", at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/Item;maxStackSize:I"))
    private int redirectMaxStackSize(Item instance) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(instance);
        // With the default config, minecraft:coal gives 1 whatever f_41370_ holds, while an
        // unlisted id such as minecraft:stick gives f_41370_ unchanged.
        return (id != null) ? ModConfig.getStackSize(id, this.f_41370_) : this.f_41370_;
    }
}
