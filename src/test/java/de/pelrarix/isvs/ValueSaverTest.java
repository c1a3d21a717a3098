/*
 * Tests ValueSaver, which keeps named values in an item's display name, after the visible name and
 * a "§:" separator. Covered are the typed setters and getters and their defaults when a value or
 * the whole list is missing, remakeItem, copying the raw list to another item, and how the visible
 * name in front of the list is chosen.
 */
package de.pelrarix.isvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class ValueSaverTest {
	
	/**
	 * Arguments come as name, value pairs, so their count must be even; with none the sword has no
	 * values at all.
	 */
	private static ItemStack sword(String... namesAndValues) {
		ItemStack is = new ItemStack(Material.DIAMOND_SWORD);
		for(int i = 0; i < namesAndValues.length; i += 2) {
			ValueSaver.setValue(is, namesAndValues[i], namesAndValues[i + 1]);
		}
		return is;
	}
	
	private static String name(ItemStack is) {
		return is.getItemMeta().getDisplayName();
	}
	
	@Test
	public void typedValues() {
		ItemStack is = sword();
		ValueSaver.setValue(is, "flag", true);
		ValueSaver.setValue(is, "count", 42);
		ValueSaver.setValue(is, "owner", "Steve");
		assertTrue(ValueSaver.getValueBoolean(is, "flag"));
		assertEquals(42, ValueSaver.getValueInteger(is, "count"));
		assertEquals("Steve", ValueSaver.getValueString(is, "owner"));
		// getAllValues gives every value back as a String, so the boolean and the int are expected
		// as their text, e.g. 42 as "42".
		HashMap<String, Object> all = new HashMap<String, Object>();
		all.put("flag", "true");
		all.put("count", "42");
		all.put("owner", "Steve");
		assertEquals(all, ValueSaver.getAllValues(is));
	}
	
	@Test
	public void missingValues() {
		ItemStack is = sword("owner", "Steve");
		assertFalse(ValueSaver.getValueBoolean(is, "flag"));
		assertEquals(0, ValueSaver.getValueInteger(is, "count"));
		assertFalse(ValueSaver.getValueBoolean(sword(), "flag"));
		assertEquals(0, ValueSaver.getValueInteger(sword(), "count"));
		// An item that never got a value gives null from getAllValues, not an empty map.
		assertNull(ValueSaver.getAllValues(sword()));
	}
	
	@Test
	public void remakeItemKeepsValues() {
		ItemStack is = sword("owner", "Steve");
		// Type, visible name and lore are replaced, and the saved values stay after the new name.
		ValueSaver.remakeItem(is, "§6Blade", Material.IRON_PICKAXE, Arrays.asList("Sharp"));
		assertEquals(Material.IRON_PICKAXE, is.getType());
		assertTrue(name(is).startsWith("§6Blade§:"));
		assertEquals(Arrays.asList("Sharp"), is.getItemMeta().getLore());
		// Null arguments leave the visible name as it was, and owner survives both remakes.
		ValueSaver.remakeItem(is, null, null, null);
		assertTrue(name(is).startsWith("§6Blade§:"));
		assertEquals("Steve", ValueSaver.getValueString(is, "owner"));
	}
	
	@Test
	public void rawValuesCopyToAnotherItem() {
		ItemStack is = sword("owner", "Steve", "level", "3");
		// The raw form is ISVS, then comma-separated name=value pairs, here in the order they were
		// set.
		assertEquals("ISVS,owner=Steve,level=3", ValueSaver.getRawValues(is));
		ItemStack bow = new ItemStack(Material.BOW);
		ValueSaver.setRawValues(bow, ValueSaver.getRawValues(is));
		// The bow had no display name, so the copied list follows the bow's default name "§rBow".
		assertTrue(name(bow).startsWith("§rBow§:"));
		assertEquals(ValueSaver.getAllValues(is), ValueSaver.getAllValues(bow));
	}
	
	@Test
	public void visibleNameComesFromTheItem() {
		// Without a custom name the visible part is §r and the material in words; an enchanted
		// item gets §b after the §r, and a custom name is kept exactly as typed.
		assertTrue(name(sword("owner", "Steve")).startsWith("§rDiamond Sword§:"));
		ItemStack enchanted = sword();
		enchanted.getEnchantments().put("UNBREAKING", 1);
		ValueSaver.setValue(enchanted, "owner", "Steve");
		assertTrue(name(enchanted).startsWith("§r§bDiamond Sword§:"));
		ItemStack named = sword();
		ItemMeta im = named.getItemMeta();
		im.setDisplayName("Blade");
		named.setItemMeta(im);
		ValueSaver.setValue(named, "owner", "Steve");
		assertTrue(name(named).startsWith("Blade§:"));
		// A colon in the visible name is not the start of the list.
		im.setDisplayName("Blade: Sharp");
		named.setItemMeta(im);
		ValueSaver.setValue(named, "owner", "Steve");
		ValueSaver.setValue(named, "owner", "Alex");
		assertEquals("ISVS,owner=Alex", ValueSaver.getRawValues(named));
	}
	
	@Test
	public void settingAnExistingNameReplacesItsValue() {
		// The third pair sets owner again: Alex replaces Steve and the count stays at two, owner
		// and level.
		ItemStack is = sword("owner", "Steve", "level", "3", "owner", "Alex");
		assertEquals("Alex", ValueSaver.getValueString(is, "owner"));
		assertEquals(2, ValueSaver.getAllValues(is).size());
	}
	
	@Test
	public void deletingTheLastValueRemovesTheList() {
		ItemStack is = sword("owner", "Steve");
		ValueSaver.deleteValue(is, "owner");
		assertFalse(ValueSaver.hasValue(is));
		// With no values left, the separator and the list go as well, leaving only the default
		// visible name.
		assertEquals("§rDiamond Sword", name(is));
	}
}
