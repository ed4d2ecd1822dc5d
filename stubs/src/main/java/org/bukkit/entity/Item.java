// Stand-in of the server API's Item: a stack lying on the ground until it is removed.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
    private final ItemStack stack;
    private boolean removed;

    public Item(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void remove() {
        removed = true;
    }

    public boolean isDead() {
        return removed;
    }
}
