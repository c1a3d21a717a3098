// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
	
	private final int rawSlot;
	private final InventoryAction action;
	private boolean cancelled;
	
	public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) {
		super(view);
		this.rawSlot = rawSlot;
		this.action = action;
	}
	
	public HumanEntity getWhoClicked() {
		return getView().getPlayer();
	}
	
	public int getRawSlot() {
		return rawSlot;
	}
	
	public ItemStack getCurrentItem() {
		return getView().getItem(rawSlot);
	}
	
	public ItemStack getCursor() {
		return getView().getCursor();
	}
	
	public InventoryAction getAction() {
		return action;
	}
	
	/**
	 * A raw slot outside the window maps to the top inventory here; Bukkit gives null for an
	 * outside click.
	 */
	public Inventory getClickedInventory() {
		return getView().getInventory(rawSlot);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
