package me.plugin.main.commands;

import me.plugin.main.commands.region.subcommands.RegionData;
import me.plugin.main.commands.region.subcommands.RegionDelete;

/**
 * Dispatches /region to its subcommands the way CommandEquipo does for /equipo.
 */
public class CommandRegion extends CommandEquipo{

	public CommandRegion() {
		super(new RegionData(), new RegionDelete());
	}
}
