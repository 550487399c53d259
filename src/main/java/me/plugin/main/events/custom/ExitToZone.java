/*
 * Custom Bukkit event that reports a zone a player has just left, carrying the player and the
 * location read at construction. Its static handler list and getHandlerList follow the pattern
 * Bukkit needs to register listeners; the zone may be null, which EventsZones.ExitRegion handles.
 */
package me.plugin.main.events.custom;

import me.region.features.Zones;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class ExitToZone extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private Zones zone;
    private Player player;
    private Location location;

    public ExitToZone(Zones region, Player player)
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
