// Stand-in for the Spigot server: whoever can run a command and be told things.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
