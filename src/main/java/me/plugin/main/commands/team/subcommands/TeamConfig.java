/*
 * Handles the team settings subcommand, which lets a team's owner move the base to where they
 * stand or rename the team. perform first resolves the sender's team through
 * Util.getPermisionTeams with the OWNER permission and stops with a red message if none comes
 * back. Each change is saved with saveJSON before the confirmation is shown.
 * getSubcommandArguments offers the two option words or a name placeholder, and nothing to
 * non-owners.
 */
package me.plugin.main.commands.team.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.region.features.Equipo;
import me.region.features.Region;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class TeamConfig implements SubCommand{ 
	
	@Override
	public String getName() {
		return "configuracion";
	}

	@Override
	public String getDes() {
		return "El comando para configurar el equipo, base/nombre";
	}

	@Override
	public String getSyn() {
		return "/equipo configuracion <base/nombre> <args*>";
	}

	@Override
	public void perform(Player player, String[] args) {
		Equipo e = Util.getPermisionTeams(player.getUniqueId().toString(),"OWNER");
		if(e==null) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"No eres dueño de ningun equipo"));
			return;
		}
		// args[0] is the subcommand word, args[1] the option and args[2] the new name, so "/equipo
		// configuracion base" has length 2 and "/equipo configuracion nombre Rojo" has length 3;
		// other lengths get the syntax hint, and an unknown option of length 2 or 3 ends without a
		// message.
		if(args.length==2 || args.length==3) {
			if(args[1].equalsIgnoreCase("base")) {
				if(Util.isZoneWithoutJugadores(player)){
					player.sendMessage(ChatColor.YELLOW+"Estas en una zona que no es tuya");
					return;
				}
				e.setLocation(player.getLocation());
				e.saveJSON();
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"Se ha cambiado la base"));
				return;
			}
			if(args[1].equalsIgnoreCase("nombre")) {
				if(args.length!=3) {
					player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Falta el argumento de <Nombre>"));
					return;
				}
				// The new name is held to the same length and usage checks as on creation.
				int maxSizeName = Region.plugin.getConfig().getInt("Config.sizeOfNamesTeams");
				// Example: with Config.sizeOfNamesTeams at 10, a 12-character name is refused
				// while exactly 10 passes, since the test is strictly greater.
				if(args[2].length()>maxSizeName) {
					player.sendMessage(ChatColor.YELLOW+"El nombre tiene mas de "+maxSizeName+" caracteres");
					return;
				}
				if(Equipo.nameUsage(args[2])) {
					player.sendMessage(ChatColor.YELLOW+"El nombre esta en uso");
					return;
				}
				e.setName(args[2]);
				e.saveJSON();
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"Se ha cambiado el nombre"));
				return;
			}
			return;
		}
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.YELLOW+getSyn()));
		return;
	}

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		List<String> subArguments = new ArrayList<>();
		Equipo e = Util.getPermisionTeams(sender.getUniqueId().toString(),"OWNER");
		if(e==null) return subArguments;
		// args.length counts the word being typed: 2 while completing the option, 3 while
		// completing the name, where only a placeholder is offered whichever option was chosen.
		if(args.length==2) {
			subArguments.clear();
			subArguments.add("base");
			subArguments.add("nombre");
		}
		if(args.length==3){
			subArguments.clear();
			subArguments.add("<Nombre>");
		}
		return subArguments;
	}

}
