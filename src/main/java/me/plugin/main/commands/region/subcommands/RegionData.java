/*
 * Serves the region data subcommand, which either prints one section of a zone's JSON or edits a
 * zone's rules, member players, per-player permissions or its up value. perform checks the
 * argument count, resolves the zone from args[2] by name and then by UUID, and branches on args[1]
 * and args[3]. Every successful edit ends with saveJSON, so the change is written out before the
 * method returns. getSubcommandArguments offers tab completions for each argument slot, drawing
 * zone names from Zones.LIST, rule names from Reglas.RULES, permission names from
 * Permisos.PERMISOS and player names from the online players.
 */
package me.plugin.main.commands.region.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Permisos;
import me.region.features.Reglas;
import me.region.features.Zones;
import me.util.rocka.SubCommand;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RegionData implements SubCommand {
	
	
	@Override
	public String getName() {
		return "data";
	}

	@Override
	public String getDes() {
		return "The command for get and modify Data";
	}

	@Override
	public String getSyn() {
		return "/region data get <jugadores/permisos/reglas/propiedades>, /region data modify <propiedades/jugadores/permisos/reglas> <add/remove> <type> <type/value> <value>";
	}

	@Override
	public void perform(Player sender, String[] args) {
		// Accepted commands hold four to eight words: args[0] is this subcommand, args[1] is get
		// or modify, args[2] is the zone and args[3] is the section, so args[3] is always present
		// below.
		if(args.length <= 3) {
			sender.sendMessage(ChatColor.YELLOW+getSyn());
			return;
		} else if(args.length > 8) {
			sender.sendMessage(ChatColor.YELLOW+getSyn());
			return;
		}
		if(args[1].equalsIgnoreCase("get")) {
			
			String name = args[2];
			Zones z = Zones.getZoneByName(name);
			// UUID.fromString and getZoneUUID throw IllegalArgumentException for text not in UUID
			// form or an unknown id, so a bad name/UUID ends here with a message.
			try {
				if(z == null) {
					 z = Zones.getZoneUUID(UUID.fromString(name));
				}
			} catch (IllegalArgumentException e) {
				sender.sendMessage(ChatColor.YELLOW+"The zone can't delete! by name/UUID no exists in LIST");
				return;
			}
			
			// Each section word prints the matching key of the zone JSON; any other word in
			// args[3] matches none of these, and the method ends without a reply.
			if(args[3].equalsIgnoreCase("reglas")) {
				sender.sendMessage(ChatColor.AQUA+z.getJSON().get("reglas").toString());
				return;
			} 
			if(args[3].equalsIgnoreCase("jugadores")) {
				sender.sendMessage(ChatColor.AQUA+z.getJSON().get("jugadores").toString());
				return;
			}
			if(args[3].equalsIgnoreCase("permisos")) {
				sender.sendMessage(ChatColor.AQUA+z.getJSON().get("permisos").toString());
				return;
			}
			if(args[3].equalsIgnoreCase("propiedades")) {
				sender.sendMessage(ChatColor.AQUA+z.getJSON().get("propiedades").toString());
				return;
			}
			
		} else if(args[1].equalsIgnoreCase("modify")) {
			
			String name = args[2];
			Zones z = Zones.getZoneByName(name);
			// Logged to the console on every modify call, before the zone is resolved.
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"Modo modify in Usage");
			try {
				if(z == null) {
					 z = Zones.getZoneUUID(UUID.fromString(name));
				}
			} catch (IllegalArgumentException e) {
				sender.sendMessage(ChatColor.YELLOW+"The zone can't delete! by name/UUID no exists in LIST");
				return;
			}
			if(args[3].equalsIgnoreCase("reglas")) {
				if(args.length < 6) {
					sender.sendMessage(ChatColor.YELLOW+getSyn());
					return;
				}
				// add needs seven words, so modify Zone reglas add RULE value calls
				// setOneRule("RULE", "value"); remove needs only the rule name in args[5].
				if(args[4].equalsIgnoreCase("add")) {
					if(args.length < 7) {
						sender.sendMessage(ChatColor.YELLOW+getSyn());
						return;
					}
					z.getReglas().setOneRule(args[5], args[6]);
					z.saveJSON();
					return;
				} else if(args[4].equalsIgnoreCase("remove")) {
					if(args.length < 6) {
						sender.sendMessage(ChatColor.YELLOW+getSyn());
						return;
					}
					z.getReglas().deleteOneRule(args[5]);
					z.saveJSON();
					return;
				}
			} else if(args[3].equalsIgnoreCase("jugadores")) {
				if(args.length < 6) {
					sender.sendMessage(ChatColor.YELLOW+getSyn());
					return;
				}
				if(args[4].equalsIgnoreCase("add")) {
						// getPlayerExact finds only an online player whose name matches exactly;
						// when none is online, the name text itself is passed to the String form
						// of appendPlayer.
						Player player = Bukkit.getServer().getPlayerExact(args[5]);
						if(player != null) {
							z.getJugadores().appendPlayer(player);
						}
						if(player == null) {
							z.getJugadores().appendPlayer(args[5]);
						}
						z.saveJSON();
						return;
				} else if(args[4].equalsIgnoreCase("remove")) {
					Player player = Bukkit.getServer().getPlayerExact(args[5]);
					if(player != null) {
						z.getJugadores().popPlayer(player);
					}
					if(player == null) {
						z.getJugadores().popPlayer(args[5]);
					}
					z.saveJSON();
					return;
				}
			} else if(args[3].equalsIgnoreCase("permisos")) {
				if(args.length < 7) {
					sender.sendMessage(ChatColor.YELLOW+getSyn());
					return;
				}
				if(args[4].equalsIgnoreCase("add")) {
					if(args.length < 8) {
						sender.sendMessage(ChatColor.YELLOW+getSyn());
						return;
					}
					Player player = Bukkit.getServer().getPlayerExact(args[5]);
					if(player != null) {
						// Boolean.valueOf yields true only for "true" in any letter case, so add
						// Name build yes stores false.
						z.getPermisos().setPlayerPerm(player,  args[6], Boolean.valueOf( args[7]));
					}
					if(player == null) {
						z.getPermisos().setPlayerPerm(args[5], args[6], Boolean.valueOf( args[7]));
					}
					z.saveJSON();
					return;
				} else if(args[4].equalsIgnoreCase("remove")) {
					if(args.length < 7) {
						sender.sendMessage(ChatColor.YELLOW+getSyn());
						return;
					}
					Player player = Bukkit.getServer().getPlayerExact(args[5]);
					if(player != null) {
						// remove passes null as the value instead of a boolean; it needs seven
						// words, with args[6] naming the permission.
						z.getPermisos().setPlayerPerm(player, args[6], null);
					}
					if(player == null) {
						z.getPermisos().setPlayerPerm(args[5], args[6], null);
					}
					z.saveJSON();
					return;
				}
			} else if(args[3].equalsIgnoreCase("propiedades")) {
				// The only property form is propiedades up <value>, ending at args[5].
				if(args.length != 6) {
					sender.sendMessage(ChatColor.YELLOW+getSyn());
					return;
				}
				// For example, up 5 calls setUp(5) and saves, while up abc fails Integer.valueOf,
				// sends the Spanish message and leaves the zone unsaved. Any word other than up
				// gets no reply.
				if(args[4].equalsIgnoreCase("up")) {
					try {
						Integer up = Integer.valueOf(args[5]);
						z.setUp(up);
						z.saveJSON();
					} catch (NumberFormatException e) {
						sender.sendMessage("El valor debe ser un numero entero");
					}
					return;
				} 
			}
		}
		
		
		
	}

	@Override
	public List<String> getSubcommandArguments(Player sender, String[] args) {
		List<String> subArguments = new ArrayList<>();
		// Completions depend on the slot being typed and are checked in order from the get/modify
		// word outward; the first slot that matches returns its list.
		if(hasArgs(args, 2)) {
			subArguments.clear();
			subArguments.add("get");
			subArguments.add("modify");
			return subArguments;
		} 
		if(hasArgs(args, 3)) {
			subArguments.clear();
			for(Zones z : Zones.LIST) {
				// A zone is listed by its NAME rule when it has one and by its UUID otherwise,
				// matching the two forms that perform accepts for args[2].
				String NAME = z.getReglas().getOneRule("NAME");
				if(NAME != null) {
					 subArguments.add(NAME);
					 continue;
				} 
				subArguments.add(z.get_ID().toString());
			}
			return subArguments;
		}
		if(hasArgs(args, 4)) {
			if(args[1].equalsIgnoreCase("get")) {
				subArguments.clear();
				subArguments.add("jugadores");
				subArguments.add("permisos");
				subArguments.add("reglas");
				subArguments.add("propiedades");
				return subArguments;
			} else if(args[1].equalsIgnoreCase("modify")) {
				subArguments.clear();
				// The clear that follows removes propiedades, so modify completes only jugadores,
				// permisos and reglas here.
				subArguments.add("propiedades");
				subArguments.clear();
				subArguments.add("jugadores");
				subArguments.add("permisos");
				subArguments.add("reglas");
				return subArguments;
			}
		}
		if(hasArgs(args, 5) && args[1].equalsIgnoreCase("modify")) {
			subArguments.clear();
			subArguments.add("add");
			subArguments.add("remove");
			return subArguments;
		}
		if(hasArgs(args, 6)) {
			if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("jugadores")) {
				subArguments.clear();
				// Both jugadores and permisos take a player name next, so both offer the names of
				// the players currently online.
				for(Player p : Bukkit.getOnlinePlayers()) {
					subArguments.add(p.getName());
				}
				return subArguments;
			} else if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("reglas")) {
				subArguments.clear();
				subArguments.addAll(Reglas.RULES);
				return subArguments;
			} else if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("permisos")) {
				subArguments.clear();
				for(Player p : Bukkit.getOnlinePlayers()) {
					subArguments.add(p.getName());
				}
				return subArguments;
			}
		}
		if(hasArgs(args, 7)) {
			if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("jugadores")) {
				subArguments.clear();
				return subArguments;
			} else if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("reglas")) {
				subArguments.clear();
				// <Array> is offered literally, alongside the two boolean words, as a rule value.
				subArguments.add("true");
				subArguments.add("false");
				subArguments.add("<Array>");
				return subArguments;
			} else if(args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("permisos")) {
				subArguments.clear();
				subArguments.addAll(Permisos.PERMISOS);
				return subArguments;
			}
		}
		if(hasArgs(args, 8) && args[1].equalsIgnoreCase("modify") && args[3].equalsIgnoreCase("permisos")) {
			subArguments.clear();
			subArguments.add("true");
			subArguments.add("false");
			return subArguments;
		}
		// perform rejects more than eight words, so nothing is suggested for them.
		if(args.length > 8) {
			subArguments.clear();
			return subArguments;
		}
		return subArguments;
	}

}
