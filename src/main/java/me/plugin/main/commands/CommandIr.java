/*
 * Handles /lugar, which teleports a player to a zone's configured point, to their home ("casa") or
 * to their team base ("base"). The argument is looked up as a zone name first, then parsed as a
 * zone UUID. Text that is not a UUID throws and lands in the catch block, which handles "casa" and
 * "base". Tab completion lists the zones this player may visit, plus "casa" and "base" when they
 * apply. The MainCommand methods at the end are empty.
 */
package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Casas;
import me.region.features.Equipo;
import me.region.features.Zones;
import me.util.rocka.MainCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandIr implements TabExecutor, MainCommand{
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        ArrayList<String> subcommandsArguments = new ArrayList<>();

		// A zone is suggested if the player is a member and it has a TPAJUGADORES rule, or if
		// TPALL is "true" and TPAJUGADORES exists, or if the player holds SUDO there. The else-if
		// chain adds each zone at most once.
		if (args.length == 1) {
			if (sender instanceof Player) {
				subcommandsArguments.clear();
				Player player = ((Player) sender);

				for(Zones z : Zones.LIST) {
					if(z.getJugadores().containsPLayer(player) && z.getReglas().exitsRule("TPAJUGADORES")) {
						subcommandsArguments.add(Util.getNameOrUUID(z));
					}else if(z.getReglas().exitsRule("TPALL") && z.getReglas().exitsRule("TPAJUGADORES") && Boolean.valueOf(z.getReglas().getOneRule("TPALL"))) {
						subcommandsArguments.add(Util.getNameOrUUID(z));
					}else if(z.getPermisos().getPlayerPerm(player,"SUDO") ) {
						subcommandsArguments.add(Util.getNameOrUUID(z));
					}
					
				}
				
				// The break keeps "casa" from being added more than once.
				for(Casas c : Casas.LIST) {
					if(c.getPlayer().toString().equals(player.getUniqueId().toString())) {
						subcommandsArguments.add("casa");
						break;
					}
				}
				
				Equipo e = Equipo.getTeam(player);
				if(e != null) {
					subcommandsArguments.add("base");
				}
			}
        }
		// Both returns give the same list, so the second and later arguments get no suggestions.
		if (args.length > 1) {
			return subcommandsArguments;
        }
		return subcommandsArguments;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " No se puede hacer desde la consola");
			return false;
		}
		
		Player player = (Player) sender;
		// Anything other than exactly one argument shows the usage on the action bar.
		if (args.length != 1) {
			player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"El comando es "+ChatColor.YELLOW+"/lugar <lugar>"));
			return false;
		}else {
			String name = args[0];
			Zones z = Zones.getZoneByName(name);
			
			try {
				// Order matters here. A zone named "casa" or "base" is found by name and takes
				// precedence over the home or base. Only text that fails UUID parsing reaches the
				// casa/base branch.
				if(z == null)z = Zones.getZoneUUID(UUID.fromString(name));
			}catch(IllegalArgumentException e){
				/* SI NO ES ENCONTRADO ENTONCES QUIERE DECIR QUE EL NOMBRE ESTA MAL, O NO ES UN UUID (IllegalArgumentException) */
				if(name.equalsIgnoreCase("casa")) {
					Casas casa =  Casas.getCasaByPlayer(player.getUniqueId());
					if(casa == null) {
						player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Aun no tines casa, usa /menu"));
						return false;
					}
					// A home with no location falls through to the "no existe" message below.
					if(casa.getLocation() != null) {
						player.teleport(casa.getLocation());
						return true;
					}
				}else if(name.equalsIgnoreCase("base")) {
					Equipo eq =  Equipo.getTeam(player);
					if(eq == null) {
						player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Aun no tines equipo"));
						return false;
					}
					
					player.teleport(eq.getLocation());
					player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.GREEN+"Bienvenido a base"));
					return true;
				}
				
				player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED+"Ese lugar no existe!"));
				return false;
			}
			
			// Without a TPAJUGADORES point, only SUDO holders are sent, to the rectangle's X and
			// its getY as Z, at height 80. The player's yaw and pitch are kept.
			if(!z.getReglas().exitsRule("TPAJUGADORES")){
				if(z.getPermisos().getPlayerPerm(player,"SUDO")) {
					player.teleport(new Location(z.getWorld(),z.getRectangle().getX(),80,z.getRectangle().getY(),player.getLocation().getYaw(),player.getLocation().getPitch()));
					return true;
				}
				sender.sendMessage(ChatColor.YELLOW+"La villa no tiene un lugar para TPA");
				return false;
			}
			
			// Boolean.valueOf gives true only for "true" in any case, and false for null. So a
			// missing TPALL rule does not let non-members in.
			if(!z.getJugadores().containsPLayer(player) && !Boolean.valueOf(z.getReglas().getOneRule("TPALL")) && !z.getPermisos().getPlayerPerm(player,"SUDO")) {
				sender.sendMessage(ChatColor.YELLOW+"No eres jugador de esa Villa");
				return false;
			}
			
			// The rule value is read as "x,y,z,world". For example, "100,64,-20,world" puts the
			// player at 100, 64, -20 in the world named "world". Integer.valueOf throws if any
			// coordinate is not a whole number.
			String[] cords = z.getReglas().getOneRule("TPAJUGADORES").split(",");
			Location villa = new Location(Bukkit.getServer().getWorld(cords[3]), Integer.valueOf(cords[0]), Integer.valueOf(cords[1]), Integer.valueOf(cords[2]),player.getLocation().getYaw(),player.getLocation().getPitch());
			player.teleport(villa);
			return true;
		}
	}
	
	/**
	 * The MainCommand methods do nothing; getSubCommandsArguments returns null.
	 */
	@Override
	public void setSubCommands(ArrayList<String> subcommandsArguments) {
	}
	@Override
	public List<String> getSubCommandsArguments(CommandSender sender, String[] args) {
		return null;
	}
	@Override
	public void getUsageCommand(CommandSender sender, String[] args) {
	}
	@Override
	public void usageCommand(CommandSender sender, String[] args) {
	}
}
