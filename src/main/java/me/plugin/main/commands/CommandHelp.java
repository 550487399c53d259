/*
 * Sends the player a one-off help screen built from chat components. Clickable lines run /villa
 * and /menu, followed by text about /tpa, /lugar and the chat prefixes.
 */
package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandHelp implements TabExecutor{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// An empty list gives no suggestions. Returning null would make Bukkit suggest online
		// player names instead.
		return new ArrayList<String>();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		// Returning false for non-players makes Bukkit show the command's usage text from the
		// descriptor.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		
		TextComponent msg = new TextComponent();
		// The leading blank lines push earlier chat out of view before the panel starts.
		msg.addExtra(ChatColor.YELLOW+"\n\n\n\n------------\n");
		
		TextComponent intro = new TextComponent(ChatColor.AQUA+">>> Iloveuwu <<<\n");
		
		TextComponent info = new TextComponent(ChatColor.GREEN+"Este es el server SURVIVAL en donde tu creas tu propia aventura\n"
				+ "Para "
				+"jugar de manera tranquila debes saber los comandos como /villa o /menu\n");
		
		TextComponent villa = new TextComponent(ChatColor.YELLOW+"\nVilla [Clickea aqui]");
		villa.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/villa"));
		
		TextComponent menu = new TextComponent(ChatColor.YELLOW+"\nMenu [Clickea aqui]");
		menu.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/menu"));
		// In the chat component library, extras inherit their parent's style, including its click
		// event. So this trailing text also runs /menu when clicked.
		menu.addExtra(ChatColor.GREEN+"\n\nTambien exite el /tpa y /lugar que son para ir a jugadores o sitios del server\n"
				+"El /tpa es para jugadores y el /lugar sitios y villas\n");
		menu.addExtra(ChatColor.GOLD + "\n\nCon w hablas a tu equipo, con 1 o ! al global y si estas en un lugar hablas a los que estan ahi\n" );
		
		msg.addExtra(intro);
		msg.addExtra(info);
		msg.addExtra(villa);
		msg.addExtra(menu);
		msg.addExtra(ChatColor.YELLOW+"------------");
		
		// The whole component tree goes out as one chat message.
		player.spigot().sendMessage(msg);
		
		return true;
	}

}
