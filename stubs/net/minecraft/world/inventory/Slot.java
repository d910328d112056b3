// Stand-in for the game's Slot: only what the mod and the stand-in game call.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container f_40218_;
    public int f_40219_;

    public Slot(Container container, int index) {
        this.f_40218_ = container;
        this.f_40219_ = index;
    }

    public int m_6641_() {
        return 64;
    }
}
