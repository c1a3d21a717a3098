// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	private Material type;
	private ItemMeta meta;
	private final Map<String, Integer> enchantments = new HashMap<String, Integer>();
	
	public ItemStack(Material type) {
		this.type = type;
	}
	
	public Material getType() {
		return type;
	}
	
	public void setType(Material type) {
		this.type = type;
	}
	
	/**
	 * Enchantment names with their levels.
	 */
	public Map<String, Integer> getEnchantments() {
		return enchantments;
	}
	
	public boolean hasItemMeta() {
		return meta != null;
	}
	
	/**
	 * A copy: changes count once it is handed back to setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}
	
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}
	
	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.setItemMeta(meta);
		copy.enchantments.putAll(enchantments);
		return copy;
	}
}
