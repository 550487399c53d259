/*
 * Creates a new team for a player who is not yet in one, named by the single argument and based at
 * the player's current location. perform runs its checks in order (argument count, existing
 * membership, zone, name length, name in use) and stops at the first failure with a yellow
 * message.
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

public class TeamCreate implements SubCommand{

    @Override
    public String getName() {
	return "crear";
    }

    @Override
    public String getDes() {
	return "Comando para crear un equipo";
    }

    @Override
    public String getSyn() {
	return "/equipo crear <nombre>";
    }

    @Override
    public void perform(Player sender, String[] args) {
	if(args.length!=2) {
	    sender.sendMessage(ChatColor.YELLOW+this.getSyn());
	    return;
	}
	if(Equipo.isInTeam(sender)) {
	    sender.sendMessage(ChatColor.YELLOW+"Estas en un equipo");
	    return;
	}
	if(Util.isZoneWithoutJugadores(sender)) {
	    sender.sendMessage(ChatColor.YELLOW+"Estas en una zona que no es tuya");
	    return;
	}
	int maxSizeName = Region.plugin.getConfig().getInt("Config.sizeOfNamesTeams");
	if(args[1].length()>maxSizeName) {
	    sender.sendMessage(ChatColor.YELLOW+"El nombre tiene mas de "+maxSizeName+" caracteres");
	    return;			
	}
	if(Equipo.nameUsage(args[1])) {
	    sender.sendMessage(ChatColor.YELLOW+"El nombre esta en uso");
	    return;			
	}
	// The creator is added as a member and given the OWNER permission before the first save; the
	// other team subcommands find the team through that OWNER permission via
	// Util.getPermisionTeams.
	Equipo equipo = new Equipo(args[1], sender.getLocation());
	equipo.getJugadores().appendPlayer(sender);
	equipo.getPermisos().setPlayerPerm(sender, "OWNER", true);
	equipo.saveJSON();
	sender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"Se ha creado el equipo"));
	return;
    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args) {
	List<String> subArguments = new ArrayList<>();
	// Only the name position gets a suggestion, and it is a placeholder rather than a real value.
	if(args.length==2) {
	    subArguments.clear();
	    subArguments.add("<Nombre>");
	    return subArguments;
	}
	return subArguments;
    }

}
