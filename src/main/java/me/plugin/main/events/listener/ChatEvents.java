/*
 * Routes each chat message to one channel after first kicking any sender whose message contains a
 * blocked word. A leading "1" or "!" sends a global message, and a leading "w" or "W" from a team
 * member reaches only online team members. A player standing in any zone talks only to players in
 * that zone, and everyone else falls back to the global format. The zone channel reads
 * EventsZones.LAST_ZONES, which the polling task in EventsZones fills. Each branch sets the format
 * and returns, so the first matching channel wins.
 */
package me.plugin.main.events.listener;

import java.util.List;
import java.util.Map;

import me.region.features.Equipo;
import me.region.features.Region;
import me.region.features.Zones;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvents implements Listener
{
    @EventHandler
    public void PlayerChatEvent(AsyncPlayerChatEvent event)
    {
        Player player = event.getPlayer();
        String msg = event.getMessage();

        // MALAS PALABRAS
        if(
                msg.contains("mierda") ||
                msg.contains("puta") ||
                msg.contains("maricon") ||
                msg.contains("pene") ||
                msg.contains("pico") ||
                msg.contains("maraca") ||
                msg.contains("maricon") ||
                msg.contains("hijo de") ||
                msg.contains("lloron") ||
                msg.contains("chupala") ||
                msg.contains("chupalo") ||
                msg.matches("(?s).*\\bez\\b.*") ||
                msg.contains("qlo") ||
                msg.contains("m4ric0n"))
        {
            // Each word check is a case-sensitive substring test, so a listed fragment inside a
            // longer word also triggers the kick; "ez" counts only as a word of its own.
            event.setCancelled(true);
            // This handler can run off the main thread, so the kick is handed to the scheduler to
            // run on the server thread. The message itself is cancelled at once.
            Bukkit.getScheduler().runTask(Region.plugin, new Runnable()
            {
                public void run()
                {
                    player.kickPlayer(
                            ChatColor.RED + "Malas palabras");
                }
            });
            return;
        }
        // The message is part of the format string, so '%' must be escaped
        //GLOBAL CHAT
        if(msg.startsWith("1") || msg.startsWith("!"))
        {
            // A team member gets the team name, with & colour codes translated, as a bracketed tag
            // after [G]. A player without a team gets only [G]. The prefix character stays in the
            // text.
            Equipo e = Equipo.getTeam(player);
            if(e == null)
            {
                event.setFormat(
                        ChatColor.GREEN + "[G]" + ChatColor.AQUA + " " + player.getName() +
                        ChatColor.GREEN + " »» " +
                        ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));
                return;
            }
            event.setFormat(
                    ChatColor.GREEN + "[G]" + ChatColor.GOLD + "["
                    + ChatColor.translateAlternateColorCodes('&', e.getName()) +
                    ChatColor.GOLD + "]" +
                    ChatColor.AQUA + " " + player.getName() +
                    ChatColor.GREEN + " »» " +
                    ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));
            return;
        }
        //TEAM CHAT
        if((msg.startsWith("w") || msg.startsWith("W")) && Equipo.isInTeam(player))
        {
            // Recipients are cleared and rebuilt from online players in the sender's team, so
            // nobody outside it sees the message. The isInTeam check above keeps e non-null here.
            event.getRecipients().clear();
            Equipo e = Equipo.getTeam(player);
            event.setFormat(
                    ChatColor.DARK_PURPLE + "[Equipo]" + ChatColor.AQUA + " " + player.getName() +
                    ChatColor.GREEN + " »» " +
                    ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));
            for(Player target: Bukkit.getOnlinePlayers())
                if(e.getJugadores().containsPLayer(target))
                    event.getRecipients().add(target);
            return;
        }
        //AREA CHAT
        List<Zones> zones = EventsZones.LAST_ZONES.get(player);
        if(zones != null && zones.size() > 0)
        {
            // The tag uses the NAME rule of the last zone from the latest poll, which has not seen
            // a player who just joined. Only players whose last polled zones include that zone
            // receive the message.
            event.getRecipients().clear();
            // Example: for a sender polled in zones [A, B], the channel is B, and a player whose
            // last poll shows only [A] does not receive the message.
            Zones ZONE = zones.get(zones.size() - 1);
            for(Map.Entry<Player, List<Zones>> entry: EventsZones.LAST_ZONES.entrySet())
            {
                Player key = entry.getKey();
                List<Zones> value = entry.getValue();
                event.setFormat(
                            ChatColor.GOLD + "["
                            + ZONE.getReglas().getOneRule("NAME") + "]" +
                            ChatColor.AQUA + " " + player.getName() +
                            ChatColor.GREEN + " »» " +
                            ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));

                if(value.contains(ZONE))
                    event.getRecipients().add(key);
            }
            return;
        }
        // SI NO TIENE EQUIPO O QUIERE HABLAR EN LOCAL
        {
            // A player outside every zone who uses no prefix lands here and gets the same global
            // format as the "1" or "!" branch.
            Equipo e = Equipo.getTeam(player);
            if(e == null)
            {
                event.setFormat(
                        ChatColor.GREEN + "[G]" + ChatColor.AQUA + " " + player.getName() +
                        ChatColor.GREEN + " »» " +
                        ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));
                return;
            }
            event.setFormat(
                    ChatColor.GREEN + "[G]" + ChatColor.GOLD + "["
                    + ChatColor.translateAlternateColorCodes('&', e.getName()) +
                    ChatColor.GOLD + "]" +
                    ChatColor.AQUA + " " + player.getName() +
                    ChatColor.GREEN + " »» " + ChatColor.WHITE +
                    ChatColor.translateAlternateColorCodes('&', msg).replace("%", "%%"));
        }
    }
}
