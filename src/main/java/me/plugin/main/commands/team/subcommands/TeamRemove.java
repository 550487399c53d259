/*
 * Lets a team owner expel a member, given by player name, from their team. perform matches the
 * name case-insensitively against the stored member UUID strings, looking each one up as an
 * offline player, then removes that UUID and saves the team. Tab completion lists the same member
 * names.
 */
package me.plugin.main.commands.team.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Equipo;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TeamRemove implements SubCommand{

	@Override
	public String getName() {
		return "expulsar";
	}
	
	@Override
	public String getDes() {
		return "El comando para expulsar gente del equipo";
	}
	
	@Override
	public String getSyn() {
		return "/equipo expulsar <Nombre>";
	}
	
	@Override
	public void perform(Player sender, String[] args) {
		Equipo e = Util.getPermisionTeams(sender.getUniqueId().toString(),"OWNER");
     	if(e==null) {
			sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No eres dueño de ningun equipo"));
			return;
        }
		if(args.length!=2) {
	        sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+getSyn()));
		    return;
        }
		// The owner's own UUID is skipped, so an owner cannot expel themselves; if several members
		// match, the last one in list order is the one removed.
		String player = null;
		for(String uuid : e.getJugadores().getJugadores()) {
			if(uuid.equals(sender.getUniqueId().toString())) continue;
			// Example: typing "abc" matches a member whose recorded name is "ABC", because the
			// comparison ignores case.
			if(Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName().equalsIgnoreCase(args[1])) {
				player = uuid;
			}
        }
		if(player==null){
			sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"El juagdor no esta en el equipo"));
			return;
        }
		e.getJugadores().popPlayer(player);
		e.saveJSON();
		sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"El juagdor fue expulsado"));
    }

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		Equipo e = Util.getPermisionTeams(sender.getUniqueId().toString(),"OWNER");
		List<String> subArguments = new ArrayList<>();
		if(e==null) return subArguments;
		// Suggestions list every member except the sender, named through the same offline-player
		// lookup used in perform.
		for(String s : e.getJugadores().getJugadores()) {
			if(s.equals(sender.getUniqueId().toString())) continue;
			subArguments.add(Bukkit.getOfflinePlayer(UUID.fromString(s)).getName());
        }
		return subArguments;
    }

}
