// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, STICK, DIAMOND, DIAMOND_SWORD, IRON_PICKAXE, BOW, BOOK, NAME_TAG
}
