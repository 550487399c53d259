// Stand-in for the Spigot server: an event type's handler list, which the stand-in does not consult.
package org.bukkit.event;

public class HandlerList {
}
