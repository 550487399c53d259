/*
 * Handles the villa subcommand that deletes a villa. perform looks up the villa by name or UUID,
 * accepts it only if the sender holds OWNER or SUDO there, then calls deleteZone. Completion lists
 * those same villas by name or UUID.
 */
package me.plugin.main.commands.villa.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Zones;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class VillaDelete implements SubCommand
{
    @Override
    public String getName()
    { return "borrar"; }

    @Override
    public String getDes()
    { return "El comando para borrar una villa"; }

    @Override
    public String getSyn()
    { return "/villa borrar <Villa>"; }

    @Override
    public void perform(Player sender, String[] args)
    {
        if (args.length != 2)
        {
            sender.sendMessage(ChatColor.YELLOW + getSyn());
            return;
        }

        // Only OWNER and SUDO count here; PARTNER, INVITE or membership alone cannot delete a
        // villa.
        List<Zones> zonesOwner = Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER");
        // The SUDO villas are appended to the list returned for OWNER rather than to a new list.
        zonesOwner.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

        String name = args[1];
        // By name first, then by the UUID that completion offers for a villa without a name.
        Zones z = Zones.getZoneByName(name);
        try {
            if (z == null)
                z = Zones.getZoneUUID(UUID.fromString(name));
        }
        catch (IllegalArgumentException e)
        {
            sender.sendMessage(ChatColor.YELLOW + "La villa no existe");
            return;
        }

        if (!zonesOwner.contains(z))
        {
            sender.sendMessage(ChatColor.YELLOW + "No eres Dueño de esa Villa");
            return;
        }

        // No confirmation is asked; the villa is removed as soon as the checks pass.
        z.deleteZone();
        sender.sendMessage(ChatColor.GOLD + "La Villa se ha borrado!");

    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args)
    {
        List<String> subArguments = new ArrayList<>();
        if (hasArgs(args, 2))
        {
            subArguments.clear();
            List<Zones> z = Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER");
            z.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

            // Both paths return the same list, so an empty list simply gives no suggestions.
            if (z.size() != 0)
            {
                for (Zones zone : z)
                {
                    subArguments.add(Util.getNameOrUUID(zone));
                }

                return subArguments;
            }

            return subArguments;
        }
        else if (args.length > 1)
        {
            subArguments.clear();
            return subArguments;
        }
        return subArguments;
    }
}
