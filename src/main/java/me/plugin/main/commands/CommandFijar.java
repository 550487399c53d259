/*
 * Handles /fijar by setting the player's home to where they stand. With no home, it builds one at
 * the current location and saves it. Otherwise it deletes the old zone, builds and saves a new
 * home, and shows the coordinates. Both paths reopen /menu.
 */
package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.List;

import me.region.features.Casas;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandFijar implements TabExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if (!(sender instanceof Player)) {
            return false;
        }
		Player player = ((Player) sender);
		Casas casa = Casas.getCasaByPlayer(player.getUniqueId());
		if (casa == null) {
			Casas nueva = new Casas(player,player.getLocation());
			nueva.saveJSON();
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"La casa a sido creada!"));
			// Sending "/menu" through chat runs the menu command as if the player had typed it.
			player.chat("/menu");
			return true;
		}
		// The existing home is removed before its replacement is created and saved.
		casa.deleteZone();
		Casas nueva = new Casas(player,player.getLocation());
		Location l = nueva.getLocation();
		nueva.saveJSON();
		// The int casts truncate toward zero, so x = -12.7 is shown as -12.
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"La casa a sido actualizada, en "+ChatColor.YELLOW+"x: "+((int) l.getX())+" y: " + ((int) l.getY())+" z: " + ((int) l.getZ())));
		player.chat("/menu");
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return new ArrayList<String>();
	}

}
