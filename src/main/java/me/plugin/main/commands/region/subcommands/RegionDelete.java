/*
 * Serves the region delete subcommand: it takes one zone name or UUID, resolves the zone by name
 * and then by UUID, and calls deleteZone on it. Tab completion lists every zone in Zones.LIST by
 * name or UUID through Util.getNameOrUUID.
 */
package me.plugin.main.commands.region.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Zones;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class RegionDelete implements SubCommand {
	
	
	@Override
	public String getName() {
		return "delete";
	}

	@Override
	public String getDes() {
		return "The command for delete Region";
	}

	@Override
	public String getSyn() {
		return "/region delete <name/UUID>";
	}

	@Override
	public void perform(Player sender, String[] args) {
		// Exactly two words are accepted, the subcommand word and the target, so a target split by
		// spaces is rejected with the syntax line.
		if(args.length != 2) {
			sender.sendMessage(ChatColor.YELLOW+getSyn());
			return;
		}
		
		String name = args[1];
		// The name lookup runs first. The UUID parse runs only if no zone has that name, and a
		// malformed or unknown UUID is reported instead of thrown.
		Zones z = Zones.getZoneByName(name);
		try {
			if(z == null) {
				 z = Zones.getZoneUUID(UUID.fromString(name));
			}
		} catch (IllegalArgumentException e) {
			sender.sendMessage(ChatColor.YELLOW+"The zone can't delete! by name/UUID no exists in LIST");
			return;
		}
		
		// No confirmation is sent to the sender after the delete.
		z.deleteZone();
	}

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		List<String> subArguments = new ArrayList<>();
		if(hasArgs(args, 2)) {
			subArguments.clear();
			for(Zones z : Zones.LIST) {
				subArguments.add(Util.getNameOrUUID(z));
			}
			return subArguments;
		}
		return subArguments;
	}

}
