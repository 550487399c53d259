/*
 * Declares what a top-level command offers: taking sub-command names, suggesting arguments for a
 * sender, and two usage handlers.
 */
package me.util.rocka;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public interface MainCommand {
	
	void setSubCommands(ArrayList<String> cmds);
	
	List<String> getSubCommandsArguments(CommandSender p, String[] args);
	
	void getUsageCommand(CommandSender p, String[] args);
	
	void usageCommand(CommandSender p, String[] args);
		

}
