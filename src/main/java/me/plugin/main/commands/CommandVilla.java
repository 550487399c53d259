package me.plugin.main.commands;

import me.plugin.main.commands.villa.subcommands.VillaAdd;
import me.plugin.main.commands.villa.subcommands.VillaConfig;
import me.plugin.main.commands.villa.subcommands.VillaCreate;
import me.plugin.main.commands.villa.subcommands.VillaDelete;
import me.plugin.main.commands.villa.subcommands.VillaRemove;

/**
 * Dispatches /villa to its subcommands the way CommandEquipo does for /equipo.
 */
public class CommandVilla extends CommandEquipo{

	public CommandVilla() {
		super(new VillaCreate(), new VillaAdd(), new VillaRemove(), new VillaConfig(), new VillaDelete());
	}
}
