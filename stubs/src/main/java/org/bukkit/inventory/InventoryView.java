// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

/**
 * Raw slots number the top inventory's slots first, then the bottom's. An empty slot or cursor
 * reads as an AIR stack.
 */
public class InventoryView {
	
	private final Inventory top;
	private final Inventory bottom;
	private final HumanEntity player;
	private ItemStack cursor;
	
	public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}
	
	public Inventory getTopInventory() {
		return top;
	}
	
	public Inventory getBottomInventory() {
		return bottom;
	}
	
	public HumanEntity getPlayer() {
		return player;
	}
	
	public Inventory getInventory(int rawSlot) {
		return rawSlot < top.getSize() ? top : bottom;
	}
	
	public int convertSlot(int rawSlot) {
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}
	
	public ItemStack getItem(int rawSlot) {
		return orAir(getInventory(rawSlot).getItem(convertSlot(rawSlot)));
	}
	
	public void setItem(int rawSlot, ItemStack item) {
		getInventory(rawSlot).setItem(convertSlot(rawSlot), item);
	}
	
	public ItemStack getCursor() {
		return orAir(cursor);
	}
	
	public void setCursor(ItemStack item) {
		cursor = (item == null || item.getType() == Material.AIR) ? null : item;
	}
	
	static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
