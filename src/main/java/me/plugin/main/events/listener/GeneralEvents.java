/*
 * Counts rare ore mined per player, trims tab completion, keeps items on death in keep zones and
 * announces joins. Block breaks of five ore kinds at height 55 or lower add to per-player counts
 * in BAN. A repeating task started by the constructor reads those counts each period, kicks and
 * name-bans anyone over a limit, then empties BAN so each period starts from zero.
 */
package me.plugin.main.events.listener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.region.features.Region;
import me.util.rocka.Util;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class GeneralEvents implements Listener {
	
	/**
	 * Running count of counted ore breaks per player name; unlike BAN, the repeating task does not
	 * clear it.
	 */
	public static HashMap<String,Integer> MINES = new HashMap<String,Integer>();
	/**
	 * Per-player counts of each counted ore, keyed by the Material name, for the current check
	 * period only.
	 */
	public static HashMap<Player,HashMap<String, Integer>> BAN = new HashMap<Player,HashMap<String, Integer>>();
	
	public GeneralEvents() {
		
		// Runs on the main thread with no delay and a 3600-tick period, which is three minutes at
		// the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Region.plugin, new Runnable() {
			@Override
			public void run() {

				
				for(Map.Entry<Player, HashMap<String, Integer>> entry : BAN.entrySet()) {
				    Player p = entry.getKey();
					String reason = " ";
				    boolean ban  = false;
				    
				    // Missing ore keys are filled with zero so the sums below never unbox a null
				    // Integer.
				    if(BAN.get(p).get("DIAMOND_ORE") == null) {
				    	BAN.get(p).put("DIAMOND_ORE", 0);
				    }
				    if(BAN.get(p).get("DEEPSLATE_DIAMOND_ORE") == null) {
				    	BAN.get(p).put("DEEPSLATE_DIAMOND_ORE", 0);
				    }		
				    if(BAN.get(p).get("GOLD_ORE") == null) {
				    	BAN.get(p).put("GOLD_ORE", 0);
				    }		
				    if(BAN.get(p).get("DEEPSLATE_GOLD_ORE") == null) {
				    	BAN.get(p).put("DEEPSLATE_GOLD_ORE", 0);
				    }		
				    if(BAN.get(p).get("ANCIENT_DEBRIS") == null) {
				    	BAN.get(p).put("ANCIENT_DEBRIS", 0);
				    }
				    
				    // Example: 10 DIAMOND_ORE plus 8 DEEPSLATE_DIAMOND_ORE gives 18, which is over
				    // 17 and sets ban; several limits can add their phrases to the same reason.
				    if(BAN.get(p).get("DIAMOND_ORE") + BAN.get(p).get("DEEPSLATE_DIAMOND_ORE") > 17 ) {
				    	reason += "Por minar mas de 27 diamantes, ";
				    	ban = true;
				    }				    
				    if(BAN.get(p).get("GOLD_ORE") + BAN.get(p).get("DEEPSLATE_GOLD_ORE") > 21) {
				    	reason += "Por minar mas de 40 ores de oro, ";
				    	ban = true;
				    }
				    if(BAN.get(p).get("ANCIENT_DEBRIS") > 13) {
				    	reason += "Por minar mas de 17 ores de ANCIENT_DEBRIS, ";
				    	ban = true;
				    }
					reason+="en menos de 3 minutos ";
					if(ban) {
						p.kickPlayer(ChatColor.RED+reason);
						// A null expiry makes the name ban permanent; the player is kicked first
						// with the same reason text.
						Bukkit.getBanList(BanList.Type.NAME).addBan(p.getName(), ChatColor.RED+reason, null, "Por X-RAYER");
						
					}
				}
				// Emptied after the loop rather than inside it, so the entry set is not changed
				// while it is being iterated.
				BAN.clear();
				
			}
		},0,3600);
		
	}
	
	
	@EventHandler
	public void onPlayerTab(PlayerCommandSendEvent event) {
		if(event.getPlayer().hasPermission("SurvivalVillages.TAB")) {
            return;
        }

        // If the config key is absent, getStringList gives an empty list and the player is sent no
        // commands at all.
        List<String> allowedCommands = Region.plugin.getConfig().getStringList("Config.whiteCmdList");
        event.getCommands().clear();
        event.getCommands().addAll(allowedCommands);
	}
	
	
	@EventHandler
	public void BlockBreakEvent(BlockBreakEvent event) throws IOException {
	
		/*Xray detecter*/
		
		Material c = event.getBlock().getType();
		
		if(c != Material.GOLD_ORE && c != Material.DEEPSLATE_GOLD_ORE && c != Material.DIAMOND_ORE && c != Material.DEEPSLATE_DIAMOND_ORE && c != Material.ANCIENT_DEBRIS){
			return;
		}
		
		
		// Ores above Y 55 are ignored; a block at exactly 55 still counts.
		if(event.getBlock().getLocation().getY() > 55) {
			return;
		}
		
		// Material names match the keys the repeating task reads.
		String name = event.getBlock().getType().name();
		
		Player player = event.getPlayer();
		
		if(BAN.get(player) == null) {
			BAN.put(player, new HashMap<String, Integer>());
		}
		
		
		Integer i = BAN.get(player).get(name);
		
		if(i == null) {
			BAN.get(player).put(name,1);
		}else {
			BAN.get(player).put(name, i + 1);
		}
		
		if(MINES.get(event.getPlayer().getName()) == null) {
			MINES.put(event.getPlayer().getName(), 1);
		}else {
			MINES.put(event.getPlayer().getName(), MINES.get(event.getPlayer().getName()) + 1);
		}
		
		if(MINES.get(event.getPlayer().getName()) != 1) {
			return;
		}
				
	}

	
	
	
	@EventHandler
	public void PlayerDeathEvent(PlayerDeathEvent event) throws IOException {
		
		if(!(event.getEntity() instanceof Player)){
			return;
		}
		Player p = event.getEntity();
		Location l = event.getEntity().getLocation();
		
		if(!Util.isZoneWithKeep(p)){
			return;
		}
		
		// Keep inventory and level inside zones with keep
		event.setKeepInventory(true);
		event.setKeepLevel(true);
		event.setDroppedExp(0);
		// Clearing the drops and dropped experience stops the kept items and levels from also
		// being spilled on the ground.
		event.getDrops().clear();
	
		Location l2 = Util.spawnPoint(l);		
		if(l2 == null) {
			return;
		}
		p.teleport(l2);		
	}
	
	
	
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) {
		Bukkit.broadcastMessage(ChatColor.GOLD+"[SERVER]"+ChatColor.WHITE+" El jugador "+event.getPlayer().getName() + " ha entrado al juego");	
	}
	
	
	
}
