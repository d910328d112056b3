// Stand-in for the game's ItemStack: only what the mod and the stand-in game call.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public int m_41741_() {
        return this.item.m_41459_();
    }
}
