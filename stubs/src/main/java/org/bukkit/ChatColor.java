// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit;

public final class ChatColor {
	
	public static final char COLOR_CHAR = '\u00A7';
}
