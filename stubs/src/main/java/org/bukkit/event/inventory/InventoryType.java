// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.event.inventory;

public enum InventoryType {
	ANVIL, CHEST, CRAFTING, PLAYER
}
