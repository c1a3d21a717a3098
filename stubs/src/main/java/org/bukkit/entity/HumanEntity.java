// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends CommandSender {
	
	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView view;
	
	public HumanEntity(PrintStream out) {
		super(out, false);
		closeInventory();
	}
	
	public UUID getUniqueId() {
		return uniqueId;
	}
	
	public PlayerInventory getInventory() {
		return inventory;
	}
	
	public InventoryView getOpenInventory() {
		return view;
	}
	
	public InventoryView openInventory(Inventory top) {
		view = new InventoryView(top, inventory, this);
		return view;
	}
	
	/**
	 * With nothing else open, a player's view is its own crafting grid above its inventory.
	 */
	public void closeInventory() {
		openInventory(new Inventory(InventoryType.CRAFTING, 5, "Crafting"));
	}
}
