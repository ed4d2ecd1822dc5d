// Stand-in of the server API's ItemStack, made from a numeric item id as in the 1.12 era.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final int typeId;
    private final int amount;

    public ItemStack(int typeId, int amount) {
        this.typeId = typeId;
        this.amount = amount;
    }

    public int getTypeId() { return typeId; }
    public int getAmount() { return amount; }
    public Material getType() { return Material.getMaterial(typeId); }
}
