/*
 * Handles the villa subcommand that changes a villa's teleport point, its name and the per-player
 * OWNER, PARTNER, INVITE and EXPEL flags. perform looks up the villa by name or UUID and requires
 * the sender to hold OWNER, PARTNER or SUDO there. It then dispatches on the argument count and
 * the type word in args[2]: three arguments set the teleport point, four set the name or hand over
 * ownership, and five set a player flag. OWNER and SUDO reach every branch, while PARTNER reaches
 * only the teleport point, NAME, INVITE and EXPEL. getSubcommandArguments mirrors the same role
 * split for tab completion.
 */
package me.plugin.main.commands.villa.subcommands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.region.features.Zones;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VillaConfig implements SubCommand
{
    @Override
    public String getName()
    { return "configuracion"; }

    @Override
    public String getDes()
    { return "El comando para configurar la villa tanto reglas como permisos"; }

    @Override
    public String getSyn()
    { return "/villa configuracion <villa> <type> <*args>"; }

    /**
     * Type words that completion offers to OWNER and SUDO holders, including TPAJUGADORES, which
     * perform takes with no further argument. Arrays.asList gives a fixed-size list, and
     * completion copies it with addAll.
     */
    public static final List<String> FLAGS_OWNER =
            Arrays.asList("INVITE", "EXPEL", "OWNER", "PARTNER", "TPAJUGADORES", "NAME");

    /**
     * The narrower set offered to PARTNER holders, matching the branches perform lets them use.
     */
    public static final List<String> FLAGS_PARTNER =
            Arrays.asList("INVITE", "EXPEL", "TPAJUGADORES", "NAME");

    @Override
    public void perform(Player sender, String[] args)
    {
        // Fewer than three entries means no type word was given; the remaining count checks run
        // after the villa and permission checks.
        if (args.length < 3)
        {
            sender.sendMessage(ChatColor.YELLOW + getSyn());
            return;
        }

        // INVITE is not part of this union, unlike in VillaAdd, so a sender who holds only INVITE
        // gets the permission message.
        List<Zones> zones = new ArrayList<>();
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "PARTNER"));
        zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "SUDO"));

        String name = args[1];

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
            sender.sendMessage(ChatColor.YELLOW +  "No tienes permisos en esa Villa");
            return;
        }

        // With exactly three entries only TPAJUGADORES is valid. This check comes before the role
        // split, so any permitted sender, PARTNER included, may move the teleport point.
        if (args.length == 3 && !args[2].equalsIgnoreCase("TPAJUGADORES"))
        {
            sender.sendMessage(ChatColor.YELLOW + getSyn());
            return;
        }
        else if(args.length == 3 && args[2].equalsIgnoreCase("TPAJUGADORES"))
        {
            // The block the sender stands in must lie inside the zone.
            if (!z.contains(sender.getLocation().getBlockX(), sender.getLocation().getBlockY(),
                    sender.getLocation().getBlockZ(), sender.getWorld()))
            {
                sender.sendMessage(ChatColor.YELLOW + "[69] Ese lugar no esta en la villa!");
                return;
            }

            // Stored as "x,y,z,world" from the sender's block position. Standing at block 10, 64,
            // -5 in world "world" stores "10,64,-5,world", the same form VillaCreate writes at
            // founding.
            z.getReglas().setOneRule("TPAJUGADORES", sender.getLocation().getBlockX() + "," + sender.getLocation().getBlockY() + ","
                    + sender.getLocation().getBlockZ() + "," + sender.getWorld().getName());
            z.saveJSON();
            return;
        }

        // The role is read again from the villa's own permission map. A sender with none of OWNER,
        // SUDO or PARTNER here falls through both branches, and nothing changes.
        if (z.getPermisos().getPlayerPerm(sender, "OWNER") || z.getPermisos().getPlayerPerm(sender, "SUDO"))
        {
            // For this role, four entries allow only NAME and OWNER; any other type word shows the
            // syntax with the "[74]" prefix.
            if (args.length == 4 && !args[2].equalsIgnoreCase("NAME") && !args[2].equalsIgnoreCase("OWNER"))
            {
                sender.sendMessage(ChatColor.YELLOW + "[74] " + getSyn());
                return;
            }
            else if (args.length == 4 && args[2].equalsIgnoreCase("NAME"))
            {
                // args[3] is stored as given. A name containing spaces would split into more
                // arguments, miss the four-entry branch and never reach this line.
                z.getReglas().setOneRule("NAME", args[3]);
                z.saveJSON();
                return;
            }
            else if (args.length == 4 && args[2].equalsIgnoreCase("OWNER"))
            {
                // The new owner must be online and already a member. Both checks run before any
                // flag is cleared, so a failed transfer leaves the current owners as they were.
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                // Transfer ownership: clear every holder's flag (a SUDO sender need not be the
                // owner), then grant it to the target
                for (Object uuid : z.getPermisos().getAllPlayersPerm().keySet())
                    z.getPermisos().setPlayerPerm(uuid.toString(), "OWNER", null);
                // The grant comes after the clearing loop, so the loop cannot clear the new
                // owner's flag.
                z.getPermisos().setPlayerPerm(player, "OWNER", true);
                z.saveJSON();
                return;
            }

            // For this role, five entries allow INVITE, EXPEL and PARTNER. Six or more entries
            // match no branch in either role and end without any message.
            if (args.length == 5 && !args[2].equalsIgnoreCase("INVITE") && !args[2].equalsIgnoreCase("EXPEL") && !args[2].equalsIgnoreCase("PARTNER"))
            {
                sender.sendMessage(ChatColor.YELLOW + getSyn());
                return;
            }

            else if (args.length == 5 && args[2].equalsIgnoreCase("PARTNER"))
            {
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                // Boolean.valueOf yields true only for "true" in any letter case; every other
                // text, including the "null" that completion offers, stores false.
                z.getPermisos().setPlayerPerm(player, "PARTNER", Boolean.valueOf(args[4]));
                z.saveJSON();
                return;
            }

            else if (args.length == 5 && args[2].equalsIgnoreCase("EXPEL"))
            {
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                // The same lookup, membership check and flag write as the PARTNER branch, applied
                // to EXPEL.
                z.getPermisos().setPlayerPerm(player, "EXPEL", Boolean.valueOf(args[4]));
                z.saveJSON();
                return;
            }

            else if (args.length == 5 && args[2].equalsIgnoreCase("INVITE"))
            {
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                z.getPermisos().setPlayerPerm(player, "INVITE", Boolean.valueOf(args[4]));
                z.saveJSON();
                return;
            }

        }
        else if (z.getPermisos().getPlayerPerm(sender, "PARTNER"))
        {
            // A PARTNER may rename the villa but not transfer ownership, so OWNER as a type word
            // also gets the syntax message here.
            if (args.length == 4 && !args[2].equalsIgnoreCase("NAME"))
            {
                sender.sendMessage(ChatColor.YELLOW + getSyn());
                return;
            }
            else if (args.length == 4 && args[2].equalsIgnoreCase("NAME"))
            {
                z.getReglas().setOneRule("NAME", args[3]);
                z.saveJSON();
                return;
            }

            // A PARTNER may set only INVITE and EXPEL, not PARTNER itself.
            if (args.length == 5 && !args[2].equalsIgnoreCase("INVITE") && !args[2].equalsIgnoreCase("EXPEL"))
            {
                sender.sendMessage(ChatColor.YELLOW + getSyn());
                return;
            }

            else if (args.length == 5 && args[2].equalsIgnoreCase("EXPEL"))
            {
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                // As in the OWNER branch, any value other than "true" stores false.
                z.getPermisos().setPlayerPerm(player, "EXPEL", Boolean.valueOf(args[4]));
                z.saveJSON();
                return;
            }

            else if (args.length == 5 && args[2].equalsIgnoreCase("INVITE"))
            {
                Player player = Bukkit.getServer().getPlayerExact(args[3]);
                if (player == null)
                {
                    sender.sendMessage(ChatColor.YELLOW + "Jugador no encontrado!");
                    return;
                }
                if (!z.getJugadores().containsPLayer(player))
                {
                    sender.sendMessage(ChatColor.YELLOW + "El juagdor no esta en la villa!");
                    return;
                }

                z.getPermisos().setPlayerPerm(player, "INVITE", Boolean.valueOf(args[4]));
                z.saveJSON();
                return;
            }
        }

    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args)
    {
        // The villa is looked up from args[1] again in each branch; a name that matches nothing
        // returns this empty list.
        List<String> subArguments = new ArrayList<>();

        if (hasArgs(args, 2))
        {
            subArguments.clear();
            List<Zones> zones = new ArrayList<>();
            zones.addAll(Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER"));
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
            String name = args[1];

            Zones z = Zones.getZoneByName(name);
            // A name that is neither a known villa name nor a known UUID gives no suggestions.
            try {
                if (z == null)
                    z = Zones.getZoneUUID(UUID.fromString(name));
            }
            catch (IllegalArgumentException e)
            {
                return subArguments;
            }

            // The type words shown depend on the sender's role in this villa; a sender with none
            // of the three roles gets no suggestions.
            if (z.getPermisos().getPlayerPerm(sender, "OWNER") || z.getPermisos().getPlayerPerm(sender, "SUDO"))
            {
                subArguments.addAll(FLAGS_OWNER);
                return subArguments;
            }
            else if (z.getPermisos().getPlayerPerm(sender, "PARTNER"))
            {
                subArguments.addAll(FLAGS_PARTNER);
                return subArguments;
            }
        }
        if (hasArgs(args, 4))
        {
            String flag = args[2];
            String name = args[1];
            Zones z = Zones.getZoneByName(name);
            try {
                if (z == null)
                    z = Zones.getZoneUUID(UUID.fromString(name));
            }
            catch (IllegalArgumentException e)
            {
                return subArguments;
            }

            if (z.getPermisos().getPlayerPerm(sender, "OWNER") || z.getPermisos().getPlayerPerm(sender, "SUDO"))
            {
                // For the flags that take a player, the villa's members are listed by their stored
                // UUIDs, skipping the sender. Names come from getOfflinePlayer, so members who are
                // offline appear too.
                if (flag.equalsIgnoreCase("INVITE") || flag.equalsIgnoreCase("EXPEL") || flag.equalsIgnoreCase("OWNER") || flag.equalsIgnoreCase("PARTNER"))
                {
                    for (String uuid : z.getJugadores().getJugadores())
                    {
                        if (uuid.equals(sender.getUniqueId().toString())) continue;
                        subArguments.add(Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName());
                    }
                }
                // NAME takes free text, so only a placeholder is shown; TPAJUGADORES takes no
                // fourth argument and gets the empty list.
                if (flag.equalsIgnoreCase("NAME")) subArguments.add("<NAME>");
                if (flag.equalsIgnoreCase("TPAJUGADORES")) return subArguments;

                return subArguments;

            }

            else if (z.getPermisos().getPlayerPerm(sender, "PARTNER"))
            {
                if (flag.equalsIgnoreCase("INVITE") || flag.equalsIgnoreCase("EXPEL"))
                {
                    for (String uuid : z.getJugadores().getJugadores())
                    {
                        if (uuid.equals(sender.getUniqueId().toString())) continue;
                        subArguments.add(Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName());
                    }
                }
                if (flag.equalsIgnoreCase("NAME")) subArguments.add("<NAME>");
                if (flag.equalsIgnoreCase("TPAJUGADORES")) return subArguments;

                return subArguments;
            }

        }
        if(hasArgs(args, 5))
        {
            String flag = args[2];
            String name = args[1];
            Zones z = Zones.getZoneByName(name);
            try {
                if (z == null)
                    z = Zones.getZoneUUID(UUID.fromString(name));
            }
            catch (IllegalArgumentException e)
            {
                return subArguments;
            }

            if (z.getPermisos().getPlayerPerm(sender, "OWNER") || z.getPermisos().getPlayerPerm(sender, "SUDO"))
            {
                // These values line up with the five-entry branches of perform for this role.
                if (flag.equalsIgnoreCase("INVITE") || flag.equalsIgnoreCase("EXPEL") || flag.equalsIgnoreCase("PARTNER"))
                {
                    subArguments.add("true");
                    subArguments.add("false");
                    subArguments.add("null");
                }

                return subArguments;
            }

            else if (z.getPermisos().getPlayerPerm(sender, "PARTNER"))
            {
                // Partners see values only for INVITE and EXPEL, the two flags they may set.
                if (flag.equalsIgnoreCase("INVITE") || flag.equalsIgnoreCase("EXPEL"))
                {
                    subArguments.add("true");
                    subArguments.add("false");
                    subArguments.add("null");
                }

                return subArguments;
            }

        }

        return subArguments;
    }
}
