/*
 * Handles /menu by building a clickable status panel in chat. The panel has a spawn link and the
 * passive-mode state with a /change toggle. It also shows the home coordinates with fijar and go
 * links, and the team base coordinates with a go link when a team exists. Passive mode is read
 * from the shared MenuEvents.PASSIVE_MODE collection, and the home and team come from the Casas
 * and Equipo lookups.
 */
package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.List;

import me.plugin.main.events.listener.MenuEvents;
import me.region.features.Casas;
import me.region.features.Equipo;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandMenu implements TabExecutor{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		return new ArrayList<String>();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		
		Player player = ((Player) sender);
		TextComponent msg = new TextComponent();
		// The leading blank lines push earlier chat out of view before the panel starts.
		msg.addExtra(ChatColor.YELLOW+"\n\n\n\n\n\n\n------------\n");
		
		TextComponent spawn = new TextComponent(ChatColor.AQUA+"-> Ir al spawn! <-\n");
		spawn.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/lugar spawn"));
		msg.addExtra(spawn);
		
		TextComponent pasiveMode = new TextComponent("Modo pasivo: ");
		pasiveMode.setColor(ChatColor.GRAY);
	
		
		TextComponent select = new TextComponent();
		// Membership is checked by player name, not UUID, so it follows whatever name the player
		// currently has.
		if(MenuEvents.PASSIVE_MODE.contains(player.getName())) {
			select.addExtra(ChatColor.GREEN+" ✔"+ChatColor.YELLOW+" | ");
		}else {
			select.addExtra(ChatColor.RED+" ✘"+ChatColor.YELLOW+" | ");
		}
		
		TextComponent change = new TextComponent(ChatColor.GOLD+"Cambiar\n");
		change.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/change"));
		
		TextComponent home = new TextComponent(ChatColor.GRAY+"Tu casa: ");
		TextComponent home_cords = null;
		
		Casas casa = Casas.getCasaByPlayer(player.getUniqueId());
		// The coordinates are cast to int, truncating toward zero. For example, y = 63.9 is shown
		// as 63.
		if(casa != null) home_cords = new TextComponent(ChatColor.GREEN+"x: "+((int) casa.getLocation().getX())+" y: " + ((int) casa.getLocation().getY())+" z: " + ((int) casa.getLocation().getZ()));
		if(casa == null) home_cords = new TextComponent(ChatColor.RED+"Aun no tines!");
		
		home.addExtra(home_cords);
		
		// fijar and ir are chained under the home line. Each sets its own click event, so neither
		// takes on its parent's action.
		TextComponent fijar = new TextComponent(ChatColor.YELLOW+" | "+ChatColor.GOLD+"fijar");
		fijar.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fijar"));
		
		TextComponent ir = new TextComponent(ChatColor.YELLOW+" | "+ChatColor.GOLD+"ir\n"); 
		ir.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/lugar casa"));
		
		TextComponent base = new TextComponent(ChatColor.GRAY+"Base del equipo: ");
		TextComponent base_cords = null;
		TextComponent ir_base = null;
		
		Equipo equipo = Equipo.getTeam(player);
		if(equipo != null) {
			base_cords = new TextComponent(ChatColor.GREEN+"x: "+((int) equipo.getLocation().getX())+" y: " + ((int) equipo.getLocation().getY())+" z: " + ((int) equipo.getLocation().getZ()));
			ir_base = new TextComponent(ChatColor.YELLOW+" | "+ChatColor.GOLD+"ir\n"); 
			ir_base.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/lugar base"));
			// The go-to-base link is nested in the coordinates and supplies the line break. The
			// no-team text instead carries its own trailing newline.
			base_cords.addExtra(ir_base);
		}if(equipo == null) {
			base_cords = new TextComponent(ChatColor.RED+"Aun no tines!\n");
		}
		
		base.addExtra(base_cords);
		
		// Extras are attached only after each component is fully built, so the final tree reads:
		// spawn, passive mode line, home line, base line, then the closing rule.
		fijar.addExtra(ir);
		home.addExtra(fijar);
	
		
		// select carries its own color codes, which override the gray inherited from pasiveMode.
		// change ends with the newline that closes this line.
		pasiveMode.addExtra(select);
		pasiveMode.addExtra(change);
		
		msg.addExtra(pasiveMode);
		msg.addExtra(home);
		msg.addExtra(base);
		msg.addExtra(ChatColor.YELLOW+"------------");
		
		player.spigot().sendMessage(msg);
		
		return true;
	}

}
