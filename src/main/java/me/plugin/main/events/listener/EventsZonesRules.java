/*
 * Applies zone rules to explosions, burning, ignition and block forming by passing the event's
 * location and a rule key to EventsZones.getModeEvent. Because it extends EventsZones, creating it
 * also runs that constructor and starts its polling task.
 */
package me.plugin.main.events.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EventsZonesRules extends EventsZones implements Listener
{
    @EventHandler
    public void EntityExplodeEvent(EntityExplodeEvent event)
    {
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        event.getLocation(),
                        "EXPLOSION"));
    }

    @EventHandler
    public void BlockBurnEvent(BlockBurnEvent event)
    {
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        event.getBlock().getLocation(),
                        "FIRE"));
    }

    @EventHandler
    public void BlockIgniteEvent(BlockIgniteEvent event)
    {
        // A player-caused ignition uses the rule-less membership check, so only members and SUDO
        // holders may light fires. Ignition with no player falls to the FIREIGNATE rule and is
        // cancelled in zones that lack it.
        if(event.getPlayer() != null)
            event.setCancelled(event.isCancelled() ||
                    EventsZones.getModeEvent(
                            event.getPlayer(),
                            event.getBlock().getLocation(),
                            "Aqui no puedes quemar"));
        else
            event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        event.getBlock().getLocation(),
                        "FIREIGNATE"));
    }

    @EventHandler
    public void BlockFormEvent(BlockFormEvent event)
    {
        // Natural forming such as snow or ice is blocked in zones with no BLOCKCHANGE rule,
        // because noPlayerExists cancels when the rule is missing.
        event.setCancelled(event.isCancelled() ||
                EventsZones.getModeEvent(
                        event.getBlock().getLocation(),
                        "BLOCKCHANGE"));
    }
}
