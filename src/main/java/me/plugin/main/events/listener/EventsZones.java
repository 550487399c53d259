/*
 * Decides whether player actions and world events inside zones may go ahead, and shows players
 * titles when they enter or leave a zone. Each protection handler passes the target location, a
 * message and a rule key to getModeEvent. That method picks one of the playerExists or
 * noPlayerExists checks for the first zone found there. Constructing the listener starts the
 * polling task that keeps LAST_ZONES, which ChatEvents also reads.
 */
package me.plugin.main.events.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.plugin.main.events.custom.EnterToZone;
import me.plugin.main.events.custom.ExitToZone;
import me.region.features.Region;
import me.region.features.Zones;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Zone protection listener. A repeating task tracks the zones each online player stands in and
 * fires EnterToZone and ExitToZone. The handlers cancel actions through getModeEvent and leave
 * an action cancelled before them cancelled.
 */
public class EventsZones implements Listener
{
    /**
     * Holds the last polled zone list for each player, keyed by the Player object and replaced on
     * every poll. ChatEvents reads it to pick a zone channel.
     */
    public static HashMap<Player, List<Zones>> LAST_ZONES = new HashMap<Player, List<Zones>>();

    /**
     * SUDO holders always pass. If the zone defines the rule, its value decides for everyone,
     * members included: "true" in any case cancels and shows the message, while any other text
     * allows the action. Without the rule, members pass and everyone else is blocked with the
     * message. Example: with BUILD set to "false" a non-member may build, and with "true" even a
     * member is stopped.
     */
    public static final boolean playerExists(Player player, Zones region, String msg, String perm)
    {
        if(region.getPermisos().getPlayerPerm(player.getUniqueId().toString(), "SUDO"))
            return false;
        if(region.getReglas().exitsRule(perm))
        {
            if(Boolean.valueOf(region.getReglas().getOneRule(perm)))
                player.spigot().sendMessage(
                        ChatMessageType.ACTION_BAR,
                        TextComponent.fromLegacyText(ChatColor.RED + msg));
            return Boolean.valueOf(region.getReglas().getOneRule(perm));
        }
        if(region.getJugadores().containsPLayer(player))
            return false;
        // returning true means the action will be cancelled
        player.spigot().sendMessage(
                ChatMessageType.ACTION_BAR,
                TextComponent.fromLegacyText(ChatColor.RED + msg));
        return true;
    }

    /**
     * Same check without a rule: only SUDO holders and zone members pass, and anyone else gets the
     * action-bar message and a cancel.
     */
    public static final boolean playerExists(Player player, Zones region, String msg)
    {
        if(region.getPermisos().getPlayerPerm(player.getUniqueId().toString(), "SUDO"))
            return false;
        if(region.getJugadores().containsPLayer(player))
            return false;
        // returning true means the action will be cancelled
        player.spigot().sendMessage(
                ChatMessageType.ACTION_BAR,
                TextComponent.fromLegacyText(ChatColor.RED + msg));
        return true;
    }

    /**
     * Check for events with no player. A zone lacking the rule cancels by default, so explosions,
     * for instance, are stopped there until its EXPLOSION rule holds something other than "true".
     */
    public static final boolean noPlayerExists(Zones region, String perm)
    {
        if(region.getReglas().exitsRule(perm))
            return Boolean.valueOf(region.getReglas().getOneRule(perm));
        return true;
    }

    /**
     * Only the first zone at the location's block is consulted, because every matching branch
     * returns. A null mix fitting no branch moves on to the next zone. With no zone at all, nothing
     * is cancelled.
     */
    public static boolean getModeEvent(Player player, Location l, String msg, String perm)
    {
        for(Zones region: Zones.getZonesCords(l.getBlockX(), l.getBlockY(), l.getBlockZ(), l.getWorld()))
        {
            if(player != null && perm != null && msg != null)
                return EventsZones.playerExists(player, region, msg, perm);
            else
            if(player != null && perm == null && msg != null)
                return EventsZones.playerExists(player, region, msg);
            else
            if(player == null && perm != null && msg == null)
                return EventsZones.noPlayerExists(region, perm);
        }
        return false;
    }

    /**
     * Player-less form for world events, which reaches noPlayerExists.
     */
    public static boolean getModeEvent(Location l, String perm)
    {
        return
                EventsZones.getModeEvent(
                        null, l, null, perm);
    }

    /**
     * Rule-less form for actions that depend only on membership, which reaches the three-argument
     * playerExists.
     */
    public static boolean getModeEvent(Player player, Location l, String msg)
    {
        return
                EventsZones.getModeEvent(
                        player, l, msg, null);
    }

    public EventsZones()
    {
        // Runs synchronously on the server thread, starting at once and repeating every 15 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(
            Region.plugin, new Runnable()
        {
            public void run()
            {
                for(Player player: Bukkit.getServer().getOnlinePlayers())
                {
                    List<Zones> currentZones = Zones.getZonesCords(player);
                    // On a player's first poll the current list is stored and then matches in the
                    // equality check below, so no entry events fire for zones the player already
                    // stands in.
                    if(EventsZones.LAST_ZONES.get(player) == null)
                    {
                        EventsZones.LAST_ZONES.put(player, currentZones);
                        Bukkit.getConsoleSender().sendMessage(
                                ChatColor.AQUA + "Creando referencia");
                    }
                    if(currentZones.equals(EventsZones.LAST_ZONES.get(player)))
                    {
                        EventsZones.LAST_ZONES.put(player, currentZones);
                        continue;
                    }
                    // Entering and leaving are each looked for, so a step from one zone straight
                    // into another fires both.
                    if(!EventsZones.LAST_ZONES.get(player).containsAll(currentZones))
                    {
                        // Works on a copy so that removing the old zones leaves currentZones
                        // intact for storing at the end. Example: old [A] and new [A, B] leave
                        // [B], firing one EnterToZone for B.
                        List<Zones> zones = new ArrayList<Zones>(currentZones);
                        zones.removeAll(EventsZones.LAST_ZONES.get(player));
                        for(Zones z: zones)
                        {
                            EnterToZone enter = new EnterToZone(z, player);
                            Bukkit.getServer().getPluginManager().callEvent(enter);
                        }
                    }
                    if(!currentZones.containsAll(EventsZones.LAST_ZONES.get(player)))
                    {
                        // The stored old list itself is trimmed here, which is harmless because it
                        // is replaced by currentZones right after. Example: old [A, B] and new [B]
                        // leave [A], firing one ExitToZone for A.
                        List<Zones> zones = EventsZones.LAST_ZONES.get(player);
                        zones.removeAll(currentZones);
                        for(Zones z: zones)
                        {
                            ExitToZone exit = new ExitToZone(z, player);
                            Bukkit.getServer().getPluginManager().callEvent(exit);
                        }
                    }
                    EventsZones.LAST_ZONES.put(player, currentZones);
                }
            }
        }, 0L, 15L);
    }

    @EventHandler
    public void EnterToRegion(EnterToZone event)
    {
        Player player = event.getPlayer();
        Zones region = event.getRegion();

        // A zone without a NAME rule shows no title. The numbers are fade-in, stay and fade-out
        // times in ticks.
        String NAME = region.getReglas().getOneRule("NAME");
        if(NAME != null)
            player.sendTitle(
                    ChatColor.GREEN +
                    "Has entrado a",
                    ChatColor.translateAlternateColorCodes('&', NAME),
                    10, 30, 10);
    }

    @EventHandler
    public void ExitRegion(ExitToZone event)
    {
        Player player = event.getPlayer();
        Zones region = event.getRegion();

        // A null region gets a fixed "village deleted" title instead of reading rules from it.
        if(region == null)
        {
            player.sendTitle(
                    ChatColor.GOLD + "La villa ",
                    ChatColor.RED + "se ha borrado",
                    10, 30, 10);
            return;
        }

        String NAME = region.getReglas().getOneRule("NAME");
        if(NAME != null)
            player.sendTitle(
                    ChatColor.RED +
                    "Has salido de",
                    ChatColor.translateAlternateColorCodes('&', NAME),
                    10, 30, 10);
    }

    @EventHandler
    public void PlayerInteractEvent(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();

        // Air clicks carry no clicked block, so only block clicks and physical actions are checked
        // against INTERACT.
        if(
                event.getAction() != Action.LEFT_CLICK_AIR &&
                event.getAction() != Action.RIGHT_CLICK_AIR)
            event.setCancelled(event.isCancelled() ||
                    EventsZones.getModeEvent(
                            player,
                            event.getClickedBlock().getLocation(),
                            "No puedes interactuar aqui!",
                            "INTERACT"));
    }

    @EventHandler
    public void PlayerBucketFillEvent(PlayerBucketFillEvent event)
    {
        Player player = event.getPlayer();
        // Bucket use is checked at the bucket's target block under the same INTERACT rule as block
        // interaction.
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        player,
                        event.getBlock().getLocation(),
                        "No puedes usar un cubo aqui!",
                        "INTERACT"));
    }

    @EventHandler
    public void PlayerBucketEmptyEvent(PlayerBucketEmptyEvent event)
    {
        Player player = event.getPlayer();
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        player,
                        event.getBlock().getLocation(),
                        "No puedes usar un cubo aqui!",
                        "INTERACT"));
    }

    @EventHandler
    public void BlockCanBuildEvent(BlockCanBuildEvent event)
    {
        Player player = event.getPlayer();
        // Building is refused by marking the placement not buildable rather than cancelling it. A
        // null player with a message and rule set fits no getModeEvent branch, so in that case
        // nothing is refused.
        if(
                EventsZones.getModeEvent(
                        player,
                        event.getBlock().getLocation(),
                        "No puedes construir aqui!",
                        "BUILD"))
           event.setBuildable(false);
    }

    @EventHandler
    public void BlockBreakEvent(BlockBreakEvent event)
    {
        Player player = event.getPlayer();
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        player,
                        event.getBlock().getLocation(),
                        "No puedes romper bloques aqui!",
                        "BREAK"));
    }

    @EventHandler
    public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event)
    {
        Entity p = event.getDamager();
        // The check uses the victim's position, so an attack is judged by the zone the target
        // stands in, wherever the attacker is.
        Location l = event.getEntity().getLocation();
        if(p instanceof Player)
        {
            Player player = (Player)p;
            event.setCancelled(event.isCancelled() ||
                    EventsZones.getModeEvent(
                            player,
                            l,
                            "No puedes atacar aqui!",
                            "DAMAGE"));
        }
        else
        if(p instanceof Projectile)
        {
            // Only projectiles shot by a player are checked here. Damage from mobs or from other
            // shooters passes untouched.
            Projectile projectile = (Projectile)p;
            if(projectile.getShooter() instanceof Player)
            {
                Player player = (Player)projectile.getShooter();
                event.setCancelled(event.isCancelled() ||
                        EventsZones.getModeEvent(
                                player,
                                l,
                                "No puedes atacar a ese lugar!",
                                "DAMAGE"));
            }
        }
    }
}
