/*
 * Dispatcher for /equipo that routes to a list of subcommand objects. The first argument is
 * matched against each subcommand's name, ignoring case. With no arguments it prints every
 * subcommand's syntax and description instead. Tab completion offers all names for the first
 * argument, then hands later arguments to the matching subcommand.
 */
package me.plugin.main.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.plugin.main.commands.team.subcommands.TeamConfig;
import me.plugin.main.commands.team.subcommands.TeamCreate;
import me.plugin.main.commands.team.subcommands.TeamDelete;
import me.plugin.main.commands.team.subcommands.TeamInvite;
import me.plugin.main.commands.team.subcommands.TeamRemove;
import me.util.rocka.SubCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandEquipo implements TabExecutor{

	/**
	 * List order sets the order of suggestions and usage lines. If two names are equal, the
	 * earlier entry always wins, because every lookup returns on its first match.
	 */
	private ArrayList<SubCommand> subCommands = new ArrayList<>();
	
	public CommandEquipo() {
		this(new TeamConfig(), new TeamCreate(), new TeamDelete(), new TeamInvite(), new TeamRemove());
	}
	/**
	 * CommandVilla and CommandRegion dispatch the same way to their own subcommands.
	 */
	protected CommandEquipo(SubCommand... subCommands) {
		this.subCommands.addAll(Arrays.asList(subCommands));
	}
	private ArrayList<SubCommand> getSubCommand() {
		return subCommands;
	}
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		// All names are returned whatever the player has typed so far; no prefix filtering happens
		// here.
		if (args.length == 1) {
			return getSubCommands();
		}
		return getSubCommandsArguments(sender,args);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+" No se puede hacer desde la consola");
            return false;
        }
		
		// Both branches return true, so Bukkit never prints the descriptor's usage text for a
		// player. No arguments shows the list; one or more dispatches.
		if (args.length == 0) {
			getUsageCommand(sender,args);
            return true;
		}else if (args.length > 0) {
			onUsageCommand(sender,args);
			return true;
        }
		return false;
	}

	
	public ArrayList<String> getSubCommands(){
		ArrayList<String> subcommandsArguments = new ArrayList<>();
		for (int i = 0; i < getSubCommand().size();i++){
			subcommandsArguments.add(getSubCommand().get(i).getName());
		}
		return subcommandsArguments;
		
	}
	/**
	 * Returns an empty list when args[0] matches no name. The matched subcommand gets the full
	 * array, so for "/equipo invite Al" it receives ["invite","Al"] with its own name at index 0.
	 */
	public List<String> getSubCommandsArguments(CommandSender sender, String[] args) {
		for (int i = 0; i < getSubCommand().size();i++){
            if(args[0].equalsIgnoreCase(getSubCommand().get(i).getName())){
                return getSubCommand().get(i).getSubcommandArguments(((Player) sender),args);
            }
        }
		return new ArrayList<>();
	}
	/**
	 * Players get yellow syntax, a red dash and a green description, one line per subcommand in
	 * list order.
	 */
	public void getUsageCommand(CommandSender sender,String[] args) {
		for (int i=0;i < getSubCommand().size();i++) {
			if (!(sender instanceof Player)) {
	        	Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+getSubCommand().get(i).getSyn()+" - "+getSubCommand().get(i).getDes());
	        }
			
	        if (sender instanceof Player){
	        	Player player = (Player) sender;
	        	player.sendMessage(ChatColor.YELLOW+getSubCommand().get(i).getSyn()+ChatColor.RED+" - "+ChatColor.GREEN+getSubCommand().get(i).getDes());
	        }
	    }
	}
	public void onUsageCommand(CommandSender sender,String[] args) {
		// The Player check sits in the loop condition, so any other sender skips straight to the
		// not-found message.
		for (int i = 0; i < getSubCommand().size() && sender instanceof Player;i++){
            if(args[0].equalsIgnoreCase(getSubCommand().get(i).getName())){
                getSubCommand().get(i).perform((Player) sender,args);
                return;
            }
        }
		// Reached only when no subcommand name matched args[0].
		sender.sendMessage(ChatColor.YELLOW+"This SubCommand no exist!");
	}
	
	
	
}
