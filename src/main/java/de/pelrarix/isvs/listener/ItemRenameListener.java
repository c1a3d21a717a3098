/*
 * Keeps an item's stored values and name out of the anvil's rename field and puts them back
 * afterwards. An item that ValueSaver reports as carrying values can enter slot 0 by placing or by
 * shift-clicking. Its raw values and visible name then go into the static per-player maps, and its
 * display name is cut down to plain text. Taking the input back or taking the result out reapplies
 * the saved data and clears the entries, and InventoryCloseListener does the same on close. Items
 * without values still have their full name remembered and their leading color codes stripped.
 */
package de.pelrarix.isvs.listener;

import de.pelrarix.isvs.ValueSaver;
import de.pelrarix.isvs.plugin.Main;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemRenameListener implements Listener {
	
	Main plugin = null;
	
	/**
	 * Both maps are keyed by the player's UUID string. They are replaced when that player puts a
	 * new item into anvil slot 0, and cleared once the item or the result is taken or the anvil
	 * closes.
	 */
	public static HashMap<String, String> values = new HashMap<String, String>();
	public static HashMap<String, String> displaynames = new HashMap<String, String>();
	
	public ItemRenameListener(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onEvent(InventoryClickEvent event) {
		// The second test catches clicks in the player's own inventory while an anvil is open on
		// top, which is needed for shift-clicks into the anvil.
		if(event.getInventory().getType() == InventoryType.ANVIL || event.getWhoClicked().getOpenInventory().getTopInventory().getType() == InventoryType.ANVIL) {
			int slot = event.getRawSlot();
			//Picking up an item, or shift-clicking it out of the anvil
			if((event.getCurrentItem() != null && (event.getAction() == InventoryAction.PICKUP_ALL || event.getAction() == InventoryAction.PICKUP_HALF || event.getAction() == InventoryAction.PICKUP_ONE || event.getAction() == InventoryAction.PICKUP_SOME)) 
					|| (event.getCurrentItem() != null && event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY && event.getWhoClicked().getOpenInventory().getTopInventory().getType() == InventoryType.ANVIL && event.getClickedInventory().getType() == InventoryType.ANVIL)) {
				//Taking the result: reject reserved characters, restore saved values
				if(slot == 2) {
					// A result name containing ':' or '=' is refused before anything is restored,
					// so the maps stay filled and the pickup is cancelled.
					if(event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName() && (event.getCurrentItem().getItemMeta().getDisplayName().contains(":") || event.getCurrentItem().getItemMeta().getDisplayName().contains("="))) {
						event.getWhoClicked().sendMessage("§cOperation not permitted! (Name contains ':' or '=')");
						event.setCancelled(true);
						return;
					}
					// Only raw values are reapplied to the result, whereas taking back slot 0 also
					// rebuilds the saved display name.
					if(values.get(event.getWhoClicked().getUniqueId().toString()) != null) {
						ValueSaver.setRawValues(event.getCurrentItem(), values.get(event.getWhoClicked().getUniqueId().toString()));
					}
					values.remove(event.getWhoClicked().getUniqueId().toString());
					displaynames.remove(event.getWhoClicked().getUniqueId().toString());
				}
				//Taking the input back: restore saved values and display name
				if(slot == 0) {
					if(values.get(event.getWhoClicked().getUniqueId().toString()) != null) {
						ValueSaver.setRawValues(event.getCurrentItem(), values.get(event.getWhoClicked().getUniqueId().toString()));
					}
					if(displaynames.get(event.getWhoClicked().getUniqueId().toString()) != null) {
						// remakeItem runs with a marker in place when the item has no value, and
						// the marker is removed again straight after.
						if(!ValueSaver.hasValue(event.getCurrentItem())) {
							ValueSaver.setValue(event.getCurrentItem(), "dummy", true);
						}
						ValueSaver.remakeItem(event.getCurrentItem(), displaynames.get(event.getWhoClicked().getUniqueId().toString()), null, null);
						ValueSaver.deleteValue(event.getCurrentItem(), "dummy");
					}
					// Clearing both maps after the input is taken back means a later pickup of the
					// result finds nothing to restore.
					values.remove(event.getWhoClicked().getUniqueId().toString());
					displaynames.remove(event.getWhoClicked().getUniqueId().toString());
				}
			}
			// Placement actions read the cursor stack, since that is what goes into the clicked
			// slot.
			if(event.getCursor() != null && (event.getAction() == InventoryAction.PLACE_ONE || event.getAction() == InventoryAction.PLACE_ALL || event.getAction() == InventoryAction.PLACE_SOME)) {
				// Raw slot 0 is the anvil's first input, and placing anywhere else leaves the maps
				// untouched.
				if(slot == 0 && ValueSaver.hasValue(event.getCursor())) {
					ItemStack item = event.getCursor();
					ItemMeta im = item.getItemMeta();
					values.put(event.getWhoClicked().getUniqueId().toString(), ValueSaver.getRawValues(item));
					// The name is split at "§:" and only the part before it is kept, so
					// "§6Sword§:rest" stores "§6Sword".
					displaynames.put(event.getWhoClicked().getUniqueId().toString(), im.getDisplayName().split("§:")[0]);
					//Strip the stored values and leading color codes from the visible name
					String dn = im.getDisplayName().split("§:")[0].startsWith("§") ? im.getDisplayName().split("§:")[0].substring(2) : im.getDisplayName().split("§:")[0];
					im.setDisplayName(dn);
					// Each pass removes a two-character color code, so "§a§lSword" becomes
					// "§lSword" and then "Sword".
					while(im.hasDisplayName() && im.getDisplayName().startsWith("§")) {
						im.setDisplayName(im.getDisplayName().substring(2));
					}
					item.setItemMeta(im);
				}
				else if(slot == 0) {
					// An item without values replaces any earlier entries, its whole display name
					// is remembered only if it has one, and values stays empty.
					values.remove(event.getWhoClicked().getUniqueId().toString());
					displaynames.remove(event.getWhoClicked().getUniqueId().toString());
					ItemStack item = event.getCursor();
					ItemMeta im = item.getItemMeta();
					if(im.hasDisplayName()) {
						displaynames.put(event.getWhoClicked().getUniqueId().toString(), im.getDisplayName());
					}
					while(im.hasDisplayName() && im.getDisplayName().startsWith("§")) {
						im.setDisplayName(im.getDisplayName().substring(2));
					}
					item.setItemMeta(im);
				}
			}
			else if( event.getCursor() != null 
					&& event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY 
					&& event.getWhoClicked().getOpenInventory().getTopInventory().getType() == InventoryType.ANVIL
					&& event.getClickedInventory().getType() != InventoryType.ANVIL
					&& event.getView().getItem(0).getType() == Material.AIR) {
				// A shift-click moves the clicked item, so this branch reads getCurrentItem rather
				// than the cursor. The item lands in slot 0 only while that is empty.
				if(ValueSaver.hasValue(event.getCurrentItem())) {
					// The same saving and stripping as the placement branch, applied to the
					// clicked stack that is about to move.
					ItemStack item = event.getCurrentItem();
					ItemMeta im = item.getItemMeta();
					values.put(event.getWhoClicked().getUniqueId().toString(), ValueSaver.getRawValues(item));
					displaynames.put(event.getWhoClicked().getUniqueId().toString(), im.getDisplayName().split("§:")[0]);
					//Strip the stored values and leading color codes from the visible name
					String dn = im.getDisplayName().split("§:")[0].startsWith("§") ? im.getDisplayName().split("§:")[0].substring(2) : im.getDisplayName().split("§:")[0];
					im.setDisplayName(dn);
					while(im.hasDisplayName() && im.getDisplayName().startsWith("§")) {
						im.setDisplayName(im.getDisplayName().substring(2));
					}
					item.setItemMeta(im);
				}
				else {
					// Mirrors the plain-item placement case for the shift-clicked stack.
					values.remove(event.getWhoClicked().getUniqueId().toString());
					displaynames.remove(event.getWhoClicked().getUniqueId().toString());
					ItemStack item = event.getCurrentItem();
					ItemMeta im = item.getItemMeta();
					if(im.hasDisplayName()) {
						displaynames.put(event.getWhoClicked().getUniqueId().toString(), im.getDisplayName());
					}
					while(im.hasDisplayName() && im.getDisplayName().startsWith("§")) {
						im.setDisplayName(im.getDisplayName().substring(2));
					}
					item.setItemMeta(im);
				}
			}
		}
	}

}
