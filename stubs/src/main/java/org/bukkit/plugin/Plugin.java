// Stand-in for the Spigot server: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
}
