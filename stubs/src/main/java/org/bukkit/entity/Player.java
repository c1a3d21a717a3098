// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.entity;

import java.io.PrintStream;

public class Player extends HumanEntity {
	
	public Player(PrintStream out) {
		super(out);
	}
}
