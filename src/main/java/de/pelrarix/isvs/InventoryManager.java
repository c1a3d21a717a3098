/*
 * Builds Bukkit inventories whose title carries a hidden numeric id and reads that id back, giving
 * -1 when the title has no marker.
 */
package de.pelrarix.isvs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;

public class InventoryManager {
	
	public static Inventory createInventory(String title, int size, int uniqueId) {
		if(title == null) {
			throw new IllegalArgumentException("Title cannot be null");
		} else if(size == 0 || size % 9 != 0) {
			throw new IllegalArgumentException("The inventory size has to be larger than 0 and must be divisible by 9");
		}
		// For id 7 the suffix "/%/7" becomes "§/§%§/§7", a color char before each character, so
		// the visible title is unchanged.
		return Bukkit.createInventory(null, size, title + hideString("/%/" + uniqueId));
	}
	
	public static int getInventoryId(Inventory inv) {
		if(inv == null) {
			throw new IllegalArgumentException("Inventory cannot be null");
		} else if(!unhideString(inv.getTitle()).contains("/%/")) {
			return -1;
		}
		// With every color char stripped, the text after the marker is parsed; non-numeric text
		// throws NumberFormatException.
		return Integer.parseInt(unhideString(inv.getTitle()).split("/%/")[1]);
	}
	
	private static String hideString(String string){
	    char[] data = new char[string.length() * 2];

	    for(int i = 0; i < data.length; i+=2){
	        data[i] = ChatColor.COLOR_CHAR;
	        data[i + 1] = string.charAt(i == 0 ? 0 : (i / 2));
	    }
	    
	    return new String(data);
	}

	private static String unhideString(String string){
		return string.replace(ChatColor.COLOR_CHAR + "", "");
	}
}
