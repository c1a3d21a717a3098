// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent {
	
	private final InventoryView view;
	
	public InventoryEvent(InventoryView view) {
		this.view = view;
	}
	
	public InventoryView getView() {
		return view;
	}
	
	public Inventory getInventory() {
		return view.getTopInventory();
	}
}
