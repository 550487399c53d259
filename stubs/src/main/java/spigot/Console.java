// Stand-in for the Spigot server: its console. Started in a folder whose plugins/ holds the plugin jars, it
// reads one action a line from standard input (see README.md) and prints what each player and the console
// receive. End of input, or "stop", stops the server.
package spigot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.projectiles.ProjectileSource;

public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** Starts a server in the working folder, enables the plugins in its plugins/ folder and reads the lines. */
    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.loadPlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && console.run(line)) {
            line = in.readLine();
        }
        server.stop();
    }

    /** Acts on one line; false once the line is "stop", after which the server is stopped by the caller. */
    public boolean run(String line) {
        String[] w = line.trim().split(" +");
        try {
            if (w[0].endsWith(":")) {
                player(w[0].substring(0, w[0].length() - 1)).chat(line.substring(line.indexOf(':') + 1).trim());
                return true;
            }
            switch (w[0]) {
                case "", "#" -> { }
                case "join" -> server.join(w[1]);
                case "quit" -> server.quit(player(w[1]));
                case "op" -> server.op(w[1]);
                case "tp" -> {
                    Player p = player(w[1]);
                    World world = w.length > 5 ? world(w[5]) : p.getWorld();
                    p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                }
                case "tab" -> {
                    String command = line.substring(line.indexOf('/') + 1);
                    server.println("[" + w[1] + " tab] " + String.join(", ", server.tabComplete(player(w[1]), command)));
                }
                case "break" -> {
                    Player p = player(w[1]);
                    fire(new BlockBreakEvent(block(w, 2, p.getWorld(), w.length > 5 ? Material.valueOf(w[5]) : Material.STONE), p));
                }
                // Placing fires only BlockCanBuildEvent; a real server also fires BlockPlaceEvent,
                // which this console never raises, so listeners on that event see nothing.
                case "place" -> fire(new BlockCanBuildEvent(block(w, 2, player(w[1]).getWorld(), Material.STONE), player(w[1])));
                case "interact" -> fire(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK,
                        block(w, 2, player(w[1]).getWorld(), Material.STONE)));
                case "fill" -> fire(new PlayerBucketFillEvent(player(w[1]), block(w, 2, player(w[1]).getWorld(), Material.STONE)));
                case "empty" -> fire(new PlayerBucketEmptyEvent(player(w[1]), block(w, 2, player(w[1]).getWorld(), Material.STONE)));
                case "hit" -> fire(new EntityDamageByEntityEvent(player(w[1]), player(w[2])));
                case "shoot" -> {
                    Player shooter = player(w[1]);
                    Player target = player(w[2]);
                    fire(new EntityDamageByEntityEvent(new Projectile() {
                        public ProjectileSource getShooter() {
                            return shooter;
                        }

                        public Location getLocation() {
                            return target.getLocation();
                        }
                    }, target));
                }
                // A player dies at level one, which drops 7 experience unless a plugin keeps it.
                case "die" -> fire(new PlayerDeathEvent(player(w[1]), 7));
                case "explode" -> fire(new EntityExplodeEvent(block(w, 1, world("world"), Material.STONE).getLocation()));
                case "burn" -> fire(new BlockBurnEvent(block(w, 1, world("world"), Material.STONE)));
                case "form" -> fire(new BlockFormEvent(block(w, 1, world("world"), Material.STONE)));
                case "ignite" -> {
                    Player p = w.length > 4 ? player(w[4]) : null;
                    fire(new BlockIgniteEvent(block(w, 1, p != null ? p.getWorld() : world("world"), Material.STONE), p));
                }
                // Time moves only here: each tick runs the due tasks at once, while a real server
                // ticks on its own, about 20 times a second.
                case "wait" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        server.getScheduler().tick();
                    }
                }
                case "stop" -> {
                    return false;
                }
                default -> server.print("console", "Unknown line: " + line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.print("console", "Cannot read \"" + line + "\": " + e.getMessage());
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    /** The block at the coordinates in w[at], w[at + 1], w[at + 2]. */
    private static Block block(String[] w, int at, World world, Material type) {
        Location location = new Location(world, Math.floor(Double.parseDouble(w[at])), Math.floor(Double.parseDouble(w[at + 1])),
                Math.floor(Double.parseDouble(w[at + 2])));
        return new Block(location, type);
    }

    /** Hands the event to the plugins and prints its outcome. */
    private void fire(Event event) {
        server.getPluginManager().callEvent(event);
        String name = event.getClass().getSimpleName();
        if (event instanceof Cancellable cancellable) {
            server.println(name + (cancellable.isCancelled() ? " cancelled" : " allowed"));
        } else if (event instanceof BlockCanBuildEvent build) {
            server.println(name + (build.isBuildable() ? " buildable" : " not buildable"));
        } else if (event instanceof PlayerDeathEvent death) {
            server.println(name + " keepInventory=" + death.getKeepInventory() + " keepLevel=" + death.getKeepLevel()
                    + " droppedExp=" + death.getDroppedExp() + " drops=" + death.getDrops().size());
        }
    }
}
