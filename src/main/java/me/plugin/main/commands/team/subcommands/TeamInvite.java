/*
 * Lets a team owner invite an online player and lets the invited player accept or decline. Pending
 * requests live in the static INVITES map, keyed by the invited player with the inviting owner as
 * value, and shared by every call to perform. The same subcommand serves both sides: "ok" and
 * "deny" answer the caller's pending request, and any other argument is taken as a player name to
 * invite. The invitee also gets clickable buttons built by Util.getRequestButtons for "/equipo
 * invitar".
 */
package me.plugin.main.commands.team.subcommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.region.features.Equipo;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TeamInvite implements SubCommand{
	
	/**
	 * Holds at most one pending request per invited player, so a newer invite from another owner
	 * replaces the older one. Answering stores null rather than removing the key, so a null value
	 * and a missing key both mean no request.
	 */
	public static HashMap<Player, Player> INVITES = new HashMap<>();

	@Override
	public String getName() {
		return "invitar";
	}

	@Override
	public String getDes() {
		return "El comando para invitar a un Equipo";
	}

	@Override
	public String getSyn() {
		return "/equipo invitar <nombre>";
	}

	@Override
	public void perform(Player player, String[] args) {
		if(args.length!=2) {
			player.sendMessage(ChatColor.YELLOW+this.getSyn());
			return;
		}
		Player target = INVITES.get(player);
		if(args[1].equalsIgnoreCase("ok")) {
			if(target==null) {
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No tienes ninguna solicitud!"));
				return;
			}
			// The request is cleared before the membership checks, so it is consumed even when the
			// join then stops without a message because the player is already in a team or the
			// inviter no longer owns one.
			INVITES.put(player, null);
			if(Equipo.isInTeam(player)) return;
			// The team is looked up from the inviter at accept time rather than stored with the
			// request, so the player joins whatever team that owner holds now.
			Equipo e = Util.getPermisionTeams(target.getUniqueId().toString(), "OWNER");
			if(e==null) return;
			e.getJugadores().appendPlayer(player);
			e.saveJSON();
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"Te has unido"));
			target.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"El jugador "+ChatColor.GOLD+player.getName()+ChatColor.GREEN+" se ha unido!"));
			return;
		}
		if(args[1].equalsIgnoreCase("deny")) {
			if(target==null) {
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No tienes ninguna solicitud!"));
				return;
			}
			INVITES.put(player, null);
			target.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"El jugador "+ChatColor.GOLD+player.getName()+ChatColor.RED+" ha denegado tu solicitud!"));		
			return;
		}
		Equipo e = Util.getPermisionTeams(player.getUniqueId().toString(), "OWNER");
		if(e==null) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No eres dueño de ningun equipo"));
			return;
		}
		Player warp = Bukkit.getServer().getPlayer(args[1]);
		if(warp==null) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Ese jugador no existe!"));
			return;
		}
		if(Equipo.isInTeam(warp)) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Ese jugador ya esta en un equipo!"));
			return;
		}
		// Only a repeat invite from the same owner, compared by name, is refused.
		Player last = INVITES.get(warp);
		if(last!=null) {
			if(last.getName().equals(player.getName())) {
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Ya le mandaste una solicitud!"));
				return;
			}
		}
		INVITES.put(warp, player);
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"La invitacion "+ChatColor.GOLD+warp.getName()+ChatColor.GREEN+" ha sido mandada con exito!"));
		warp.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.YELLOW+"Tienes una solicitud de Equipo de "+ChatColor.GREEN+ e.getName()+"!"));
		warp.spigot().sendMessage(Util.getRequestButtons("/equipo invitar"));
	}

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		Equipo e = Util.getPermisionTeams(sender.getUniqueId().toString(),"OWNER");
		List<String> subArguments = new ArrayList<>();
		if(e==null) return subArguments;
		for(Player s : Bukkit.getOnlinePlayers()) {
			subArguments.add(s.getName());
		}
		return subArguments;
	}

}
