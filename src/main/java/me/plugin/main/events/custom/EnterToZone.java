/*
 * Custom Bukkit event that reports a zone a player has just entered, along with the player and the
 * location read from them when the event is built. The shared static handler list, returned both
 * by getHandlers and getHandlerList, follows Bukkit's required event pattern so listeners can
 * register for it.
 */
package me.plugin.main.events.custom;

import me.region.features.Zones;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class EnterToZone extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private Zones zone;
    private Player player;
    private Location location;

    public EnterToZone(Zones region, Player player)
    {
        this.zone = region;
        this.player = player;
        this.location = player.getLocation();
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }

    public Zones getRegion()
    {
        return this.zone;
    }

    public Player getPlayer()
    {
        return this.player;
    }

    public Location getLocation()
    {
        return this.location;
    }
}
