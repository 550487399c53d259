package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.List;

import me.plugin.main.events.listener.MenuEvents;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/**
 * The menu's "Cambiar" button: switches the player's passive mode and shows the menu again.
 */
public class CommandChange implements TabExecutor{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return new ArrayList<String>();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		// Passive mode is kept by player name, as MenuEvents and CommandMenu read it.
		if(!MenuEvents.PASSIVE_MODE.remove(player.getName())) {
			MenuEvents.PASSIVE_MODE.add(player.getName());
		}
		player.chat("/menu");
		return true;
	}

}
