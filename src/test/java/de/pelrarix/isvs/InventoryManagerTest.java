/*
 * Checks that InventoryManager.createInventory stores a number that getInventoryId reads back,
 * keeps the given title as the start of the title, and refuses a null title and sizes that are
 * zero or not a multiple of nine.
 */
package de.pelrarix.isvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class InventoryManagerTest {
	
	@Test
	public void idIsReadBack() {
		Inventory inv = InventoryManager.createInventory("§6Shop", 27, 42);
		assertEquals(42, InventoryManager.getInventoryId(inv));
		assertTrue(inv.getTitle().startsWith("§6Shop"));
		// A chest made straight through Bukkit carries no id and reads as -1.
		assertEquals(-1, InventoryManager.getInventoryId(Bukkit.createInventory(null, 9, "Chest")));
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void refusesNullTitle() {
		InventoryManager.createInventory(null, 9, 1);
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void refusesEmptySize() {
		InventoryManager.createInventory("Shop", 0, 1);
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void refusesSizeNotMultipleOfNine() {
		InventoryManager.createInventory("Shop", 10, 1);
	}
}
