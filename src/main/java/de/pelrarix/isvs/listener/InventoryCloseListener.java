/*
 * When a player closes an anvil, the item still in input slot 0 is restored from the per-player
 * maps that ItemRenameListener filled when it was placed, and then that player's entries are
 * cleared. Saved raw values go back first, and a saved display name is then rebuilt with
 * ValueSaver.remakeItem.
 */
package de.pelrarix.isvs.listener;

import de.pelrarix.isvs.ValueSaver;
import de.pelrarix.isvs.plugin.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;

public class InventoryCloseListener implements Listener {
	
	Main plugin = null;
	
	public InventoryCloseListener(Main plugin) {
		this.plugin = plugin;
		// Registering in the constructor means creating the object is all the wiring it needs.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onEvent(InventoryCloseEvent event) {
		if(event.getInventory().getType() == InventoryType.ANVIL) {
			if(event.getView().getItem(0).getType() != Material.AIR && ItemRenameListener.values.get(event.getPlayer().getUniqueId().toString()) != null) {
				ValueSaver.setRawValues(event.getView().getItem(0), ItemRenameListener.values.get(event.getPlayer().getUniqueId().toString()));
			}
			if(event.getView().getItem(0).getType() != Material.AIR && ItemRenameListener.displaynames.get(event.getPlayer().getUniqueId().toString()) != null) {
				// The dummy marker is added only when hasValue is false, and it is deleted right
				// after remakeItem.
				if(!ValueSaver.hasValue(event.getView().getItem(0))) {
					ValueSaver.setValue(event.getView().getItem(0), "dummy", true);
				}
				ValueSaver.remakeItem(event.getView().getItem(0), ItemRenameListener.displaynames.get(event.getPlayer().getUniqueId().toString()), null, null);
				ValueSaver.deleteValue(event.getView().getItem(0), "dummy");
			}
			// Both entries are dropped even when slot 0 is empty, so nothing carries over into the
			// player's next anvil use.
			ItemRenameListener.values.remove(event.getPlayer().getUniqueId().toString());
			ItemRenameListener.displaynames.remove(event.getPlayer().getUniqueId().toString());
		}
	}

}
