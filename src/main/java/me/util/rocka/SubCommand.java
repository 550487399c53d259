/*
 * Declares one sub-command: its name, description, syntax, action and argument suggestions for a
 * player.
 */
package me.util.rocka;

import java.util.List;

import org.bukkit.entity.Player;

public abstract interface SubCommand {
	
	public abstract String getName();
	
	public abstract String getDes();
	
	public abstract String getSyn();
	
	public abstract void perform(Player p, String args[]);
	
	public abstract List<String> getSubcommandArguments(Player player, String args[]);
	
	/**
	 * True only for an exact count, so hasArgs(args, 2) is false for three arguments.
	 */
	default boolean hasArgs(String args[], int lonMayor) {
		if(args.length == lonMayor) {
			return true;
		}else {
			return false;
		}
	}

}
