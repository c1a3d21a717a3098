/*
 * Stores key/value pairs on an ItemStack by appending them to its display name with a color-code
 * char before every character, so they stay invisible. The hidden part begins with a hidden ':'
 * and the marker ISVS; readers split the name on "§:", strip the color chars and split the rest on
 * ',' and '='. Most methods check hasValue(ItemStack) first, values are kept as text and parsed on
 * read, and setValue and deleteValue rebuild the list from getAllValues.
 */
package de.pelrarix.isvs;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * Values are saved in the format
 * ItemNameHiddenVariableList
 * The hiddenVariableList is a String read as
 * ':ISVS,key=value,key1=value1'
 */

public class ValueSaver {
	
	/**
	 * Starts a list when there is none, rebuilds it without the old pair when the name exists, and
	 * otherwise appends; value.toString() is what gets stored.
	 */
	public static void setValue(ItemStack is, String name, Object value) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		} else if(value == null) {
			throw new IllegalArgumentException("Value cannot be null");
		}
		if(!hasValue(is)) {
			ItemMeta im = is.getItemMeta();
			String displayName = "";
			// Without a custom name one is built from the material, e.g. DIAMOND_SWORD gives
			// "Diamond Sword", prefixed with §r, or §r§b when enchanted.
			if(im.hasDisplayName()) {
				displayName = im.getDisplayName();
			} else {
				if(is.getEnchantments().isEmpty()) {
					displayName += "§r";
				} else {
					displayName += "§r§b";
				}
				displayName += WordUtils.capitalize(is.getType().toString().replace("_", " ").toLowerCase());
			}
			// For name "level" and value 3 this appends hideString(":ISVS,level=3"), whose leading
			// "§:" marks where the visible name ends.
			displayName += hideString(":ISVS," + name + "=" + value.toString());
			im.setDisplayName(displayName);
			is.setItemMeta(im);
		} else {
			if(hasValue(is, name)) {
				ItemMeta im = is.getItemMeta();
				// Keeps the visible part and re-adds the other pairs; HashMap order means they may
				// come back reordered, and the new pair goes last.
				String displayName = im.getDisplayName().split("§:")[0] + hideString(":ISVS");
				for(String vn : getAllValues(is).keySet()) {
					if(vn.equals(name)) {
						continue;
					}
					displayName += hideString("," + vn + "=" + getAllValues(is).get(vn));
				}
				displayName += hideString("," + name + "=" + value.toString());
				im.setDisplayName(displayName);
				is.setItemMeta(im);
				return;
			}
			ItemMeta im = is.getItemMeta();
			String displayName = im.getDisplayName();
			displayName += hideString("," + name + "=" + value.toString());
			im.setDisplayName(displayName);
			is.setItemMeta(im);
		}
	}
	
	public static boolean hasValue(ItemStack is) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		try {
			// The list after the hidden ':' is read without color codes, and its first field must be
			// the marker ISVS.
			// Missing meta, a missing name or a missing ':' throws, and that counts as no values.
			if(!(unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",")[0].equals("ISVS"))) {
				return false;
			} else {
				return true;
			}
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * A missing name makes getValueObject return null; any exception while parsing also counts as
	 * absent.
	 */
	public static boolean hasValue(ItemStack is, String name) {
		if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}else if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		try {
			if(getValueObject(is, name) == null) {
				return false;
			} else {
				return true;
			}
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Boolean.valueOf is true only for "true", ignoring case, so other text, a missing name or no
	 * list all give false.
	 */
	public static boolean getValueBoolean(ItemStack is, String name) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}
		if(!hasValue(is)) {
			return false;
		}
		String[] ss = unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",");
		for(String v : ss) {
			if(!v.equals("ISVS")) {
				if(v.split("=")[0].equals(name)) {
					return Boolean.valueOf(v.split("=")[1]);
				}
			}
		}
		return false;
	}
	
	public static String getValueString(ItemStack is, String name) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}
		if(!hasValue(is)) {
			return null;
		}
		String[] ss = unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",");
		for(String v : ss) {
			if(!v.equals("ISVS")) {
				if(v.split("=")[0].equals(name)) {
					return v.split("=")[1];
				}
			}
		}
		return null;
	}
	
	/**
	 * A missing list or name gives 0; non-numeric stored text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static int getValueInteger(ItemStack is, String name) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}
		if(!hasValue(is)) {
			return 0;
		}
		String[] ss = unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",");
		for(String v : ss) {
			if(!v.equals("ISVS")) {
				if(v.split("=")[0].equals(name)) {
					return Integer.parseInt(v.split("=")[1]);
				}
			}
		}
		return 0;
	}
	
	/**
	 * Returns the stored text as a String, like getValueString; the first entry with the name
	 * wins, and one without '=' throws ArrayIndexOutOfBoundsException.
	 */
	public static Object getValueObject(ItemStack is, String name) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}
		if(!hasValue(is)) {
			return null;
		}
		String[] ss = unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",");
		for(String v : ss) {
			if(!v.equals("ISVS")) {
				if(v.split("=")[0].equals(name)) {
					return v.split("=")[1];
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null rather than an empty map when there is no list; a name stored twice keeps its
	 * later value.
	 */
	public static HashMap<String,Object> getAllValues(ItemStack is) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(!hasValue(is)) {
			return null;
		}
		String[] ss = unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).split(",");
		for(String v : ss) {
			if(!v.equals("ISVS")) {
				map.put(v.split("=")[0], v.split("=")[1]);
			}
		}
		return map;
	}
	
	/**
	 * Puts COLOR_CHAR before each character, so "ab" becomes "§a§b"; input index k lands at 2k +
	 * 1, the ternary giving i / 2 for i = 0 as well.
	 */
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
	
	/**
	 * Only acts when a list exists; a null name, material or lore leaves that part as it is.
	 */
	public static void remakeItem(ItemStack is, String name, Material material, List<String> lore) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		if(hasValue(is)) {
			if(material != null) {
				is.setType(material);
			}
			ItemMeta im = is.getItemMeta();
			if(lore != null) {
				im.setLore(lore);
			}
			String values = im.getDisplayName().split("§:")[1];
			// split drops the "§:" separator, so it is put back between the visible name and the
			// hidden list, which stays as it was.
			im.setDisplayName(((name == null) ? im.getDisplayName().split("§:")[0] : name) + "§:" + values);
			is.setItemMeta(im);
		}
	}
	
	public static void deleteAllValues(ItemStack is) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		if(hasValue(is)) {
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(im.getDisplayName().split("§:")[0]);
			is.setItemMeta(im);
		}
	}
	
	public static void deleteValue(ItemStack is, String name) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(name == null) {
			throw new IllegalArgumentException("Value name cannot be null");
		}
		if(hasValue(is)) {
			ItemMeta im = is.getItemMeta();
			String displayName = im.getDisplayName().split("§:")[0] + hideString(":ISVS");
			for(String vn : getAllValues(is).keySet()) {
				if(vn.equals(name)) {
					continue;
				}
				displayName += hideString("," + vn + "=" + getAllValues(is).get(vn));
			}
			im.setDisplayName(displayName);
			is.setItemMeta(im);
			// If only the marker is left, as after removing the last pair, the whole list goes so
			// hasValue turns false.
			if(unhideString(is.getItemMeta().getDisplayName().split("§:")[1]).equals("ISVS")) {
				deleteAllValues(is);
			}
		}
	}
	
	/**
	 * Gives the list without color chars, e.g. "ISVS,level=3", or null when there is none.
	 */
	public static String getRawValues(ItemStack is) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		}
		if(hasValue(is)) {
			return unhideString(is.getItemMeta().getDisplayName().split("§:")[1]);
		} else {
			return null;
		}
	}
	
	/**
	 * Appends a hidden ':' and the given text after the current name; hasValue only sees it when
	 * the text begins with ISVS, as getRawValues' output does.
	 */
	public static void setRawValues(ItemStack is, String values) {
		if(is == null) {
			throw new IllegalArgumentException("ItemStack cannot be null");
		} else if(values == null) {
			throw new IllegalArgumentException("Raw values cannot be null");
		}
		ItemMeta im = is.getItemMeta();
		String displayName = ((im.hasDisplayName()) ? is.getItemMeta().getDisplayName() : "§r" + WordUtils.capitalize(is.getType().toString().replace("_", " ").toLowerCase()));
		displayName += hideString(":" + values);
		im.setDisplayName(displayName);
		is.setItemMeta(im);
	}
}
