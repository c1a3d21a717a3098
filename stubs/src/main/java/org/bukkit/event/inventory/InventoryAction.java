// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PICKUP_SOME, PICKUP_HALF, PICKUP_ONE, PLACE_ALL, PLACE_SOME, PLACE_ONE, MOVE_TO_OTHER_INVENTORY, HOTBAR_SWAP
}
