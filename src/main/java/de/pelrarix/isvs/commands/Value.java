/*
 * Handles the /value command for a player holding an item in the main hand, turning subcommands
 * into ValueSaver calls on that held stack and reporting the results in chat. Non-players, players
 * without the ISVS.Value permission and empty hands are turned away first; the first argument then
 * picks the subcommand, and the argument count must match it exactly, or the usage is shown.
 */
package de.pelrarix.isvs.commands;

import de.pelrarix.isvs.ValueSaver;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Value implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("This command is only for players");
			return true;
		}
		Player p = (Player) sender;
		if(!p.hasPermission("ISVS.Value")) {
			p.sendMessage("§cPermission denied");
			return true;
		}
		if((p.getInventory().getItemInMainHand() == null) || p.getInventory().getItemInMainHand().getType() == Material.AIR) {
			p.sendMessage("§cYou will need a item in your hand to execute this command!");
			return true;
		}
		ItemStack is = p.getInventory().getItemInMainHand();
		if(args.length == 0) {
			p.sendMessage("§c/Usage: /value <get | set | check | remove | clear | raw> [valuename] [value]");
			return true;
		}
		// hasValue(is) runs first so an item with no list gets its own message, then hasValue(is,
		// name) guards getValueObject, whose null would otherwise throw on toString.
		if((args.length == 2) && (args[0].equalsIgnoreCase("get"))) {
			if(!ValueSaver.hasValue(is)) {
				p.sendMessage("§cThis item doesn't have any values");
				return true;
			}
			if(!ValueSaver.hasValue(is, args[1])) {
				p.sendMessage("§cThis item doesn't have a value called '" + args[1] + "'!");
				return true;
			}
			p.sendMessage("§aThe value of §6"+args[1]+" §ais §6" + ValueSaver.getValueObject(is, args[1]).toString());
			return true;
		} else if((args.length == 3) && (args[0].equalsIgnoreCase("set"))) {
			// ':', ',' and '=' separate the hidden list, so they are refused in a name or value.
			if((args[1] + args[2]).matches(".*[:,=].*")) {
				p.sendMessage("§cOperation not permitted! (Name or value contains ':', ',' or '=')");
				return true;
			}
			// Stored as the argument text; setValue replaces an existing value of the same name.
			ValueSaver.setValue(is, args[1], args[2]);
			p.sendMessage("§aSet value §6" + args[1] + " §ato §6" + args[2]);
			return true;
		} else if((args.length == 1) && (args[0].equalsIgnoreCase("check"))) {
			if(!ValueSaver.hasValue(is)) {
				p.sendMessage("§cThis item doesn't have any values");
				return true;
			}
			// getAllValues is non-null here since hasValue passed; each name is looked up again,
			// so the printed value is the first stored entry of that name.
			for(String valuename : ValueSaver.getAllValues(is).keySet()) {
				p.sendMessage("§aThe value of §6"+valuename+" §ais §6" + ValueSaver.getValueObject(is, valuename));
			}
			return true;
		} else if((args.length == 1) && (args[0].equalsIgnoreCase("clear"))) {
			if(!ValueSaver.hasValue(is)) {
				p.sendMessage("§cThis item doesn't have any values");
				return true;
			}
			ValueSaver.deleteAllValues(is);
			p.sendMessage("§aDeleted all values.");
			return true;
		} else if((args.length == 2) && (args[0].equalsIgnoreCase("remove"))) {
			if(!ValueSaver.hasValue(is)) {
				p.sendMessage("§cThis item doesn't have any values");
				return true;
			}
			if(!ValueSaver.hasValue(is, args[1])) {
				p.sendMessage("§cThis item doesn't have a value called '" + args[1] + "'!");
				return true;
			}
			// deleteValue also clears the list completely when this was its last pair.
			ValueSaver.deleteValue(is, args[1]);
			p.sendMessage("§aDeleted value §6" + args[1] + "§a.");
			return true;
		} else if((args.length == 1) && (args[0].equalsIgnoreCase("raw"))) {
			if(!ValueSaver.hasValue(is)) {
				p.sendMessage("§cThis item doesn't have any values");
				return true;
			}
			// Shows the unhidden list, e.g. "ISVS,level=3".
			p.sendMessage("§aRaw: §6" + ValueSaver.getRawValues(is));
			return true;
		} else {
			// Every branch returns true, so Bukkit never falls back to printing the command's
			// usage from plugin.yml.
			p.sendMessage("§c/Usage: /value <get | set | check | remove | clear | raw> [valuename] [value]");
			return true;
		}
	}
}
