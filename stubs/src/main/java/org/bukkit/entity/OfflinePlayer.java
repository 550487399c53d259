// Stand-in for the Spigot server: a player known to the server, online or not.
package org.bukkit.entity;

public interface OfflinePlayer {
    /** The last name the server knew, or null for a player it never saw. */
    String getName();
}
