/*
 * Handles the "/villa expulsar <villa> <jugador>" subcommand, which removes a member from a
 * village zone, and offers tab completions for it. perform resolves the zone by name or UUID and
 * finds the target among the zone's members by player name. It then checks the sender's roles,
 * removes the target's membership and permissions, and saves the zone. getSubcommandArguments
 * repeats the same role and zone lookups to suggest zone names for the second argument and member
 * names for the third.
 */
package me.plugin.main.commands.villa.subcommands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.region.features.Zones;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VillaRemove implements SubCommand
{
    @Override
    public String getName()
    {
        return "expulsar";
    }

    @Override
    public String getDes()
    {
        return "El comando para expulsar a jugadores de una Villa";
    }

    @Override
    public String getSyn()
    {
        return "/villa expulsar <villa> <jugador>";
    }

    @Override
    public void perform(Player sender, String[] args)
    {
        // Exactly three arguments are required: the subcommand word, the village and the player
        // name. Any other count only prints the syntax.
        if(args.length != 3)
        {
            sender.sendMessage(
                    ChatColor.YELLOW + this.getSyn());
            return;
        }
        // Collects the villages where the sender holds any of the four roles. A village matched by
        // more than one role is added more than once, which does not affect the contains check
        // further down.
        List<Zones> ZONES = new ArrayList<Zones>();
        ZONES.addAll(
                Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
        ZONES.addAll(
                Util.getPermisionVillages(sender.getUniqueId().toString(), "EXPEL"));
        ZONES.addAll(
                Util.getPermisionVillages(sender.getUniqueId().toString(), "PARTNER"));
        ZONES.addAll(
                Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

        String name = args[1];
        String player = null;
        // A name lookup comes first. Only when it fails is the argument parsed as a UUID, and text
        // that is not a UUID ends the command with the "no existe" message.
        Zones z = Zones.getZoneByName(name);
        try
        {
            if(z == null)
                z = Zones.getZoneUUID(UUID.fromString(name));
        }
        catch(IllegalArgumentException e)
        {
            sender.sendMessage(
                    ChatColor.YELLOW + "La villa no existe");
            return;
        }
        // Maps the typed name to a member UUID by comparing each member's name without regard to
        // case. The sender's own entry is skipped, so no one can expel themselves, and if several
        // members match, the last one wins.
        for(String uuid: z.getJugadores().getJugadores())
        {
            if(uuid.equals(sender.getUniqueId().toString()))
                continue;
            if(
                    Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName().equalsIgnoreCase(args[2]))
                player = uuid;
        }
        if(!ZONES.contains(z))
        {
            sender.sendMessage(
                    ChatColor.YELLOW + "No tienes permisos en esa Villa");
            return;
        }
        if(player == null)
        {
            sender.sendMessage(
                    ChatColor.YELLOW + "Jugador no encontrado");
            return;
        }
        if(!z.getJugadores().containsPLayer(player))
        {
            sender.sendMessage(
                    ChatColor.YELLOW + "El jugador NO esta en la Villa");
                return;
        }
        // Owners and partners are protected, so only a sender with the OWNER permission in this
        // zone may expel them. Other members can be expelled by any sender who passed the role
        // check.
        if(
                z.getPermisos().getPlayerPerm(player, "OWNER") ||
                z.getPermisos().getPlayerPerm(player, "PARTNER"))
        {
            if(z.getPermisos().getPlayerPerm(sender, "OWNER"))
            {
                // Membership is removed and permissions are dropped before the zone is written to
                // JSON, so the saved file holds both changes.
                z.getJugadores().popPlayer(player);
                z.getPermisos().deletePlayerPerms(player);
                z.saveJSON();
                sender.sendMessage(
                        ChatColor.GOLD + "El jugador ha sido expulsado!");
            }
            else
                sender.sendMessage(
                        ChatColor.GOLD + "El jugador no puede ser expulsado pues es OWNER o PARTNER!");
        }
        else
        {
            z.getJugadores().popPlayer(player);
            z.getPermisos().deletePlayerPerms(player);
            z.saveJSON();
            sender.sendMessage(
                    ChatColor.GOLD + "El jugador ha sido expulsado!");
        }
    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args)
    {
        List<String> subArguments = new ArrayList<String>();
        // While the second argument is being typed, suggests every village where the sender holds
        // one of the four roles, shown through Util.getNameOrUUID.
        if(this.hasArgs(args, 2))
        {
            subArguments.clear();
            List<Zones> ZONES = new ArrayList<Zones>();
            ZONES.addAll(
                    Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
            ZONES.addAll(
                    Util.getPermisionVillages(sender.getUniqueId().toString(), "EXPEL"));
            ZONES.addAll(
                    Util.getPermisionVillages(sender.getUniqueId().toString(), "PARTNER"));
            ZONES.addAll(
                    Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

            for(Zones z: ZONES)
                subArguments.add(Util.getNameOrUUID(z));
            return subArguments;
        }
        else
        if(this.hasArgs(args, 3))
        {
            // For the third argument, resolves the village the same way perform does and suggests
            // the names of its members other than the sender. An argument that is neither a
            // village name nor a UUID yields an empty list.
            String name = args[1];
            Zones z = Zones.getZoneByName(name);
            try
            {
                if(z == null)
                    z = Zones.getZoneUUID(UUID.fromString(name));
            }
            catch(IllegalArgumentException e)
            {
                return subArguments;
            }
            for(String uuid: z.getJugadores().getJugadores())
            {
                if(uuid.equals(sender.getUniqueId().toString()))
                    continue;
                subArguments.add(
                        Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName());
            }
            return subArguments;
        }
        else
            return subArguments;
    }
}
