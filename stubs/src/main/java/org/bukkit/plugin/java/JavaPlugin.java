// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	
	public void onEnable() {
	}
	
	public Server getServer() {
		return Bukkit.getServer();
	}
	
	/**
	 * The command declared under commands: in plugin.yml, else null.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
