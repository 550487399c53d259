/*
 * Handles the villa subcommand that adds an online player to a villa's member list. perform looks
 * up the villa argument by name or UUID and requires it to be among the villas where the sender
 * holds OWNER, INVITE, PARTNER or SUDO. It then appends the named player and calls saveJSON; each
 * failed check sends a yellow message and stops. getSubcommandArguments offers that same set of
 * villas for the second argument and the other online players for the third.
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

public class VillaAdd implements SubCommand
{
    @Override
    public String getName()
    { return "agregar"; }

    @Override
    public String getDes()
    { return "El comando para agregar jugadores a la Villa" ;}

    @Override
    public String getSyn()
    { return "/villa agregar <Villa> <Jugador>"; }

    @Override
    public void perform(Player sender, String[] args)
    {
        // args[0] is the subcommand word itself, so exactly three entries means both the villa and
        // the player were given; any other count only shows the syntax.
        if (args.length != 3)
        {
            sender.sendMessage(ChatColor.YELLOW + getSyn());
            return;
        }

        // Union of the villas where the sender holds any of these four flags; holding just one of
        // them is enough to add players.
        List<Zones> zones = new ArrayList<>();
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "INVITE"));
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "PARTNER"));
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

        String name = args[1];
        // getPlayerExact finds only players who are online and have that full name. Its null
        // result is checked after the villa checks, so an unknown villa or a missing permission is
        // reported first.
        Player player = Bukkit.getServer().getPlayerExact(args[2]);

        // The text is looked up as a name first and only then parsed as a UUID. Text that is
        // neither a known name nor a known UUID stops here with "La villa no existe".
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

        if (!zones.contains(z))
        {
            sender.sendMessage(ChatColor.YELLOW + "No tienes permisos en esa Villa");
            return;
        }

        if (player == null)
        {
            sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado");
            return;
        }

        // A player who is already a member is refused, so appendPlayer never adds the same player
        // twice.
        if (z.getJugadores().containsPLayer(player))
        {
            sender.sendMessage(ChatColor.YELLOW + "El jugador ya esta en la Villa");
            return;
        }

        z.getJugadores().appendPlayer(player);
        // Reached only after the member list has actually changed.
        z.saveJSON();

        sender.sendMessage(ChatColor.GOLD + "El jugador ha sido agregado!");
    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args)
    {
        // Stays empty for any position other than the villa or the player argument.
        List<String> subArguments = new ArrayList<>();

        if (hasArgs(args, 2))
        {
            subArguments.clear();
            List<Zones> zones = new ArrayList<>();
            zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
            zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "INVITE"));
            zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "PARTNER"));
            zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));
            for (Zones z : zones)
            {
                subArguments.add(Util.getNameOrUUID(z));
            }

            return subArguments;
        }
        else if (hasArgs(args, 3))
        {
            for (Player player : Bukkit.getServer().getOnlinePlayers())
            {
                // The sender is compared by name and left out, so adding oneself is not offered.
                if (player.getName().equals(sender.getName())) continue;
                subArguments.add(player.getName());
            }

            return subArguments;
        }

        return subArguments;
    }
}
