// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
	
	public InventoryCloseEvent(InventoryView view) {
		super(view);
	}
	
	public HumanEntity getPlayer() {
		return getView().getPlayer();
	}
}
