/*
 * Deletes the team owned by the sender. Ownership is found by asking Util.getPermisionTeams for a
 * team where the sender holds OWNER. A member without that permission, or a player in no team,
 * gets a red action-bar message and nothing is deleted.
 */
package me.plugin.main.commands.team.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.region.features.Equipo;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class TeamDelete implements SubCommand {

	@Override
	public String getName() {
		return "borrar";
	}

	@Override
	public String getDes() {
    	return "El comando para borrar un Equipo";
	}

	@Override
	public String getSyn() {
    	return "/equipo borrar";
	}

	@Override
	public void perform(Player sender, String[] args) {
		// Any arguments are ignored; only the sender's identity selects the team.
		Equipo e = Util.getPermisionTeams(sender.getUniqueId().toString(), "OWNER");
		if(e==null) {
			sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No eres dueño de ningun equipo"));
			return;
		}
		e.deleteTeam();
		sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"El equipo ha sido borrado"));
		return;
	}

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		// No suggestions, since the command takes no arguments.
		List<String> subArguments = new ArrayList<>();
		return subArguments;
	}

}
