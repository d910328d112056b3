// Stand-in for the game's Item: only what the mod and the stand-in game call.
package net.minecraft.world.item;

public class Item {
    private final int f_41370_;

    public Item(int maxStackSize) {
        this.f_41370_ = maxStackSize;
    }

    public int m_41459_() {
        return this.f_41370_;
    }
}
