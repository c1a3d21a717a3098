// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	
	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}
	
	/**
	 * The first slot is the main hand; null when it is empty.
	 */
	public ItemStack getItemInMainHand() {
		return getItem(0);
	}
}
