// Stand-in of the Bukkit server (stubs/): it loads the plug-in from its plugin.yml and lets one
// player, and the console, play it from standard input. Kept out of the plug-in jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Player player;
	private final CommandSender console;
	
	public Server(PrintStream out) {
		this.out = out;
		this.player = new Player(out);
		this.console = new CommandSender(out, true);
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
	
	/**
	 * Reads plugin.yml from the classpath, makes its commands, creates its main class and enables it.
	 */
	public void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if(declared != null) {
			for(Object name : declared.keySet()) {
				commands.put(name.toString(), new PluginCommand());
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	
	/**
	 * Carries out one console line: what the player does, or a command of the console.
	 */
	public void run(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		InventoryView view = player.getOpenInventory();
		if(words[0].isEmpty()) {
			return;
		} else if(words[0].equals("op") || words[0].equals("deop")) {
			player.setOp(words[0].equals("op"));
		} else if(words[0].equals("hold")) {
			ItemStack item = (words.length > 1) ? new ItemStack(Material.valueOf(words[1].toUpperCase())) : null;
			if(item != null && words.length > 2 && words[2].equals("enchanted")) {
				item.getEnchantments().put("UNBREAKING", 1);
			}
			player.getInventory().setItem(0, item);
		} else if(words[0].startsWith("/")) {
			dispatch(player, line.substring(1));
		} else if(words[0].equals("anvil")) {
			player.openInventory(new Inventory(InventoryType.ANVIL, 3, "Repair & Name"));
		} else if(words[0].equals("click")) {
			click(view, Integer.parseInt(words[1]), InventoryAction.valueOf(words[2]));
		} else if(words[0].equals("rename")) {
			// The anvil's result: a copy of the input that carries the typed name.
			ItemStack result = view.getItem(0).clone();
			ItemMeta im = result.getItemMeta();
			im.setDisplayName(line.substring(6).trim());
			result.setItemMeta(im);
			view.setItem(2, result);
		} else if(words[0].equals("close")) {
			pluginManager.callEvent(new InventoryCloseEvent(view));
			Inventory top = view.getTopInventory();
			for(int i = 0; i < top.getSize(); i++) {
				// The anvil's result slot holds no item of its own.
				if(top.getType() != InventoryType.ANVIL || i != 2) {
					giveBack(view.getItem(i));
				}
			}
			giveBack(view.getCursor());
			player.closeInventory();
		} else if(words[0].equals("show")) {
			out.println("hand: " + describe(player.getInventory().getItemInMainHand()));
			out.println("cursor: " + describe(view.getCursor()));
			for(int i = 0; view.getTopInventory().getType() == InventoryType.ANVIL && i < 3; i++) {
				out.println("anvil " + i + ": " + describe(view.getItem(i)));
			}
		} else {
			dispatch(console, line);
		}
	}
	
	private void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * Fires the click to the listeners and, unless one cancels it, carries it out: a pickup or a
	 * place swaps the slot with the cursor, a shift-click moves the item to the other inventory, a
	 * hotbar swap swaps it with the main hand.
	 */
	private void click(InventoryView view, int rawSlot, InventoryAction action) {
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, action);
		pluginManager.callEvent(event);
		ItemStack item = view.getItem(rawSlot);
		if(event.isCancelled() || action == InventoryAction.NOTHING) {
			return;
		} else if(action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
			Inventory other = (event.getClickedInventory() == view.getTopInventory()) ? view.getBottomInventory() : view.getTopInventory();
			if(other.firstEmpty() < 0) {
				return;
			}
			other.setItem(other.firstEmpty(), item);
			view.setItem(rawSlot, null);
		} else if(action == InventoryAction.HOTBAR_SWAP) {
			// Number key 1: the slot swaps with the first hotbar slot, the main hand.
			view.setItem(rawSlot, player.getInventory().getItem(0));
			player.getInventory().setItem(0, item);
		} else {
			view.setItem(rawSlot, view.getCursor());
			view.setCursor(item);
		}
		// The anvil's result is made from its input: taking the result uses the input up, and a
		// click on the input clears the result.
		if(view.getTopInventory().getType() == InventoryType.ANVIL && (rawSlot == 0 || (rawSlot == 2 && item.getType() != Material.AIR))) {
			view.setItem(2 - rawSlot, null);
		}
	}
	
	private void giveBack(ItemStack item) {
		Inventory inventory = player.getInventory();
		if(item.getType() != Material.AIR && inventory.firstEmpty() >= 0) {
			inventory.setItem(inventory.firstEmpty(), item);
		}
	}
	
	private static String describe(ItemStack item) {
		if(item == null || item.getType() == Material.AIR) {
			return "empty";
		}
		return item.getType() + (item.getItemMeta().hasDisplayName() ? " " + item.getItemMeta().getDisplayName() : "");
	}
	
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch(RuntimeException e) {
				out.println("Error: " + e);
			}
		}
	}
}
