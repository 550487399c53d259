// Stand-in for the Spigot server: the command list about to be sent to a joining player's client.
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerCommandSendEvent extends PlayerEvent {
    private final Collection<String> commands;

    public PlayerCommandSendEvent(Player player, Collection<String> commands) {
        super(player);
        this.commands = commands;
    }

    /** The list itself: what a listener leaves in it is what the client gets. */
    public Collection<String> getCommands() {
        return commands;
    }
}
