// Stand-in for the Spigot server: something that happened, handed to the listeners.
package org.bukkit.event;

public abstract class Event {
    private boolean cancel;

    /** The stand-in calls handlers by their parameter type (see PluginManager), so this list is not consulted. */
    public HandlerList getHandlers() {
        return new HandlerList();
    }

    /** What the events that are Cancellable keep: whether a listener cancelled them. */
    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
