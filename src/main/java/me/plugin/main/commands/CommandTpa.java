package me.plugin.main.commands;

import java.util.HashMap;
import java.util.List;

import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/**
 * A player sends "/tpa <jugador>" to go to that player, who answers with "ok" or "deny", which the
 * chat buttons run, the way TeamInvite does it for teams.
 */
public class CommandTpa implements TabExecutor{
	
	/**
	 * Maps the asked player to the one who asked. Answered requests are set to null.
	 */
	public static HashMap<Player, Player> TPAS = new HashMap<>();

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return Util.getNamesOfPlayers(Bukkit.getOnlinePlayers());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if(args.length!=1) {
			player.sendMessage(ChatColor.YELLOW+"/tpa <jugador>");
			return true;
		}
		// For ok/deny the sender is the asked player, so this lookup yields the one who asked.
		Player target = TPAS.get(player);
		if(args[0].equalsIgnoreCase("ok") || args[0].equalsIgnoreCase("deny")) {
			if(target==null) {
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No tienes ninguna solicitud!"));
				return true;
			}
			TPAS.put(player, null);
			if(args[0].equalsIgnoreCase("deny")) {
				target.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"El jugador "+ChatColor.GOLD+player.getName()+ChatColor.RED+" ha denegado tu solicitud!"));
				return true;
			}
			target.teleport(player.getLocation());
			target.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"El jugador "+ChatColor.GOLD+player.getName()+ChatColor.GREEN+" ha aceptado tu solicitud!"));
			return true;
		}
		Player warp = Bukkit.getServer().getPlayer(args[0]);
		if(warp==null) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Ese jugador no existe!"));
			return true;
		}
		TPAS.put(warp, player);
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"La solicitud a "+ChatColor.GOLD+warp.getName()+ChatColor.GREEN+" ha sido mandada con exito!"));
		warp.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.YELLOW+"Tienes una solicitud de TPA de "+ChatColor.GREEN+player.getName()+"!"));
		warp.spigot().sendMessage(Util.getRequestButtons("/tpa"));
		return true;
	}

}
