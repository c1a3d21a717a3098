/*
 * Plugin entry point: on enable it binds the value command to Value and creates both listeners,
 * which register themselves in their constructors.
 */
package de.pelrarix.isvs.plugin;

import de.pelrarix.isvs.commands.Value;
import de.pelrarix.isvs.listener.InventoryCloseListener;
import de.pelrarix.isvs.listener.ItemRenameListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		//Commands
		this.getCommand("value").setExecutor(new Value());
		//Listener
		new ItemRenameListener(this);
		new InventoryCloseListener(this);
	}
	
}
