// Stand-in for the Spigot server: something that happened, handed to the listeners.
package org.bukkit.event;

public abstract class Event {
    /** The stand-in calls handlers by their parameter type (see PluginManager), so this list is not consulted. */
    public HandlerList getHandlers() {
        return new HandlerList();
    }
}
