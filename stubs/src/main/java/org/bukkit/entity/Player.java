// Stand-in for the Spigot server: an online player. What the player receives is printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class Player implements Entity, OfflinePlayer, CommandSender, ProjectileSource {
    private final Server server;
    private final String name;
    private Location location;
    /** A new player carries one stack, which a death drops unless a plugin keeps it. */
    private final List<ItemStack> inventory = new ArrayList<>(List.of(new ItemStack(Material.STONE)));

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        return Server.uuidOf(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** What the player types: a line starting with "/" runs a command, anything else is chat. */
    public void chat(String message) {
        server.chat(this, message);
    }

    /**
     * Always succeeds and fires no PlayerTeleportEvent, so no listener can stop it, unlike Bukkit.
     */
    public boolean teleport(Location to) {
        location = to;
        server.print(name, "teleported to " + Server.number(to.getX()) + " " + Server.number(to.getY()) + " "
                + Server.number(to.getZ()) + " " + to.getWorld().getName());
        return true;
    }

    public void kickPlayer(String reason) {
        server.kick(this, reason);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print(name + " title", title + " | " + subtitle);
    }

    /**
     * Ignores which permission is asked and grants every permission to operators only; Bukkit
     * checks the named permission, whose default can grant it to other players too.
     */
    public boolean hasPermission(String permission) {
        return server.isOp(name);
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            server.print(type == ChatMessageType.ACTION_BAR ? name + " actionbar" : name, Server.render(components));
        }

        public void sendMessage(BaseComponent... components) {
            sendMessage(ChatMessageType.CHAT, components);
        }
    }
}
