/*
 * Blocks player-versus-player damage when either side is in passive mode, whether the hit is
 * direct or from a projectile a player shot. The defender is checked before the attacker, and each
 * player gets an action-bar note written from their own side before the damage event is cancelled.
 */
package me.plugin.main.events.listener;

import java.util.HashSet;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MenuEvents implements Listener{
	
	/**
	 * Names of players currently in passive mode, matched by exact name.
	 */
	public static HashSet<String> PASSIVE_MODE = new HashSet<String>();
	
    @EventHandler
    public void onAttack(EntityDamageByEntityEvent event) {
        if(event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
            Player attacker = (Player) event.getDamager();
            Player defender = (Player) event.getEntity();
            // If both players are passive, this first branch handles the hit.
            if(MenuEvents.PASSIVE_MODE.contains(defender.getName())) {
                attacker.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "El jugador esta en modo pasivo!"));
                defender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "Estas en modo pasivo!"));
                event.setCancelled(true);
                return;
            }
            // Here only the attacker is passive, so the defender is told the attacker is passive
            // and the attacker is reminded of their own mode.
            if(MenuEvents.PASSIVE_MODE.contains(attacker.getName())) {
                defender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "El jugador esta en modo pasivo!"));
                attacker.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "Estas en modo pasivo!"));
                event.setCancelled(true);
                return;
            }
        }
        // A direct player hit that was let through also reaches this check, but a Player damager
        // is never a Projectile, so it falls out here.
        if(event.getDamager() instanceof Projectile) {
            Projectile projectile = (Projectile) event.getDamager();
            // Projectiles from non-player shooters, or hitting non-players, are left alone.
            if(projectile.getShooter() instanceof Player && event.getEntity() instanceof  Player) {
                Player attacker = (Player) projectile.getShooter();
                Player defender = (Player) event.getEntity();
                if(MenuEvents.PASSIVE_MODE.contains(defender.getName())) {
                    attacker.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "El jugador esta en modo pasivo!"));
                    defender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "Estas en modo pasivo!"));
                    event.setCancelled(true);
                    return;
                }
                if(MenuEvents.PASSIVE_MODE.contains(attacker.getName())) {
                    defender.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "El jugador esta en modo pasivo!"));
                    attacker.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.RED + "Estas en modo pasivo!"));
                    event.setCancelled(true);
                }
            }
        }
    }
}
