// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * An empty slot holds null.
 */
public class Inventory {
	
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;
	
	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}
	
	public InventoryType getType() {
		return type;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		items[slot] = (item == null || item.getType() == Material.AIR) ? null : item;
	}
	
	public int firstEmpty() {
		for(int i = 0; i < items.length; i++) {
			if(items[i] == null) {
				return i;
			}
		}
		return -1;
	}
}
