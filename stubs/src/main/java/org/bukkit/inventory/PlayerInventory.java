// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	
	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "Inventory");
	}
	
	/**
	 * The first slot is the main hand; an AIR stack when it is empty, as on a server.
	 */
	public ItemStack getItemInMainHand() {
		return InventoryView.orAir(getItem(0));
	}
}
