// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.command;

public class Command {
	
	private final String name;
	
	protected Command(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
