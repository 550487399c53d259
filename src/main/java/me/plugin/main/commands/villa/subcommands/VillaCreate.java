/*
 * Handles the villa subcommand that founds a villa centred on the sender. perform checks the name
 * against the plugin's config limits, builds a square zone around the sender's block and, if the
 * config says so, rejects overlaps. It then gives the sender OWNER, sets the starting rules, adds
 * the sender as a member and calls saveJSON. Completion shows only a name placeholder.
 */
package me.plugin.main.commands.villa.subcommands;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import me.region.features.Region;
import me.region.features.Zones;
import me.util.rocka.SubCommand;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class VillaCreate implements SubCommand
{

    @Override
    public String getName()
    { return "fundar"; }

    @Override
    public String getDes()
    { return "El comando para crear/fundar una Villa"; }

    @Override
    public String getSyn()
    { return "/villa fundar <Nombre>"; }

    @Override
    public void perform(Player sender, String[] args)
    {
        if (args.length != 2)
        {
            sender.sendMessage(ChatColor.YELLOW + getSyn());
            return;
        }

        String name = args[1];

        // The name-in-use check comes first, before any config value is read.
        if (Util.isNameUsage(name))
        {
            sender.sendMessage(ChatColor.YELLOW + "El nombre esta en uso!");
            return;
        }

        // A key missing from the config reads as 0 or false. A missing size is then refused below,
        // a missing name limit refuses every non-empty name, and a missing villa limit refuses
        // every request.
        int radio = Region.plugin.getConfig().getInt("Config.sizeOfVillages");
        int maxSizeName = Region.plugin.getConfig().getInt("Config.sizeOfNamesVillages");
        int maxVillagesPerPlayer = Region.plugin.getConfig().getInt("Config.maxVillagesPerPlayer");
        boolean overlappingVillages = Region.plugin.getConfig().getBoolean("Config.overlappingVillages");

        if (radio <= 0)
        {
            sender.sendMessage(ChatColor.YELLOW + "<r> must be a more that 0, plis say a Admin change this on config");
            return;
        }

        if (name.length() > maxSizeName)
        {
            sender.sendMessage(ChatColor.YELLOW + "Los nombres maximo puede ser de: " + maxSizeName + " caracteres!");
            return;
        }

        // Refused once the owned count reaches the limit: with a limit of 3, a player who owns 3
        // villas cannot found a fourth. Only OWNER villas count, not SUDO ones.
        if (maxVillagesPerPlayer <= Util.getPermisionVillages(sender.getUniqueId().toString(), "OWNER").size())
        {
            sender.sendMessage(ChatColor.YELLOW + "[VILLA] Solo se pueden tener maximo: " + maxVillagesPerPlayer + " villas!");
            return;
        }

        // radio is used as the side length, not a radius. With radio 50 at block x 100, z -20, the
        // square starts at (75, -45) and spans 50 by 50; an odd size such as 51 halves to 25 by
        // integer division.
        Zones zone = new Zones(new Rectangle(sender.getLocation().getBlockX() - radio / 2, sender.getLocation().getBlockZ() - radio / 2, radio, radio),
                -1000,  1000, sender.getLocation().getWorld());

        // The zone built above is only tested here; if it collides, the method returns before
        // saveJSON.
        if (!overlappingVillages)
        {
            Zones z = Util.getOverlappingRegion(zone);
            if (z != null)
            {
                sender.sendMessage(ChatColor.YELLOW + "La villa esta colisionando con: " + Util.getNameOrUUID(z) + "!");
                return;
            }
        }

        zone.getPermisos().setPlayerPerm(sender, "OWNER", true);
        zone.getReglas().setOneRule("NAME", name);
        // The teleport point starts at the founder's block, in the "x,y,z,world" form that
        // VillaConfig also writes.
        zone.getReglas().setOneRule("TPAJUGADORES", sender.getLocation().getBlockX() + "," + sender.getLocation().getBlockY() + ","
                + sender.getLocation().getBlockZ() + "," + sender.getWorld().getName());
        zone.getReglas().setOneRule("EXPLOSION", "true");
        zone.getReglas().setOneRule("FIRE", "true");

        // The founder becomes a member as well as OWNER.
        zone.getJugadores().appendPlayer(sender);

        zone.saveJSON();
        sender.sendMessage(ChatColor.GOLD + "[INFO] La villa se ha creado!");
    }

    @Override
    public List<String> getSubcommandArguments(Player sender, String[] args)
    {
        List<String> subArguments = new ArrayList<>();
        if (hasArgs(args, 2))
        {
            subArguments.clear();
            // Only placeholder text; any later position gets the empty list.
            subArguments.add("<Nombre>");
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
