// Stand-in for the Spigot server: loads the plugins, keeps the worlds and players, runs commands, chat and
// events, and prints what each player and the console receive, colour codes removed.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    /** By lower-case name, in joining order. */
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<UUID, String> knownNames = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final BanList bans = new BanList();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = message -> print("console", message);

    /** A server whose plugins/ folder lies in folder. It becomes the one Bukkit hands out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    /** Offline-mode UUIDs: a name always gets the same one. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A coordinate as typed: 12 rather than 12.0. */
    public static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The components' text; a part with its own click event is followed by {its command}. */
    public static String render(BaseComponent... components) {
        StringBuilder text = new StringBuilder();
        for (BaseComponent component : components) {
            String own = component instanceof TextComponent ? ((TextComponent) component).getText() : "";
            ClickEvent click = component.getClickEvent();
            if (click != null && click.getAction() == ClickEvent.Action.RUN_COMMAND) {
                String trimmed = own.stripTrailing();
                own = trimmed + "{" + click.getValue() + "}" + own.substring(trimmed.length());
            }
            text.append(own);
            if (component.getExtra() != null) {
                text.append(render(component.getExtra().toArray(new BaseComponent[0])));
            }
        }
        return text.toString();
    }

    /** Prints each non-blank line of text as "[who] line", colour codes removed. */
    public void print(String who, String text) {
        for (String line : net.md_5.bungee.api.ChatColor.stripColor(text).split("\n")) {
            if (!line.isBlank()) {
                out.println("[" + who + "] " + line);
            }
        }
    }

    /** Prints a line of the console's own, such as an event's outcome. */
    public void println(String line) {
        out.println(line);
    }

    /** What a server prints when a plugin's handler, command or task throws: the server goes on. */
    public void report(String what, Throwable error) {
        print("console", what + ": " + error);
        for (StackTraceElement frame : error.getStackTrace()) {
            if (!frame.getClassName().startsWith("org.bukkit.") && !frame.getClassName().startsWith("java.")) {
                print("console", "    at " + frame);
                break;
            }
        }
    }

    /** Loads and enables every plugin jar in plugins/. */
    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                loadPlugin(jar);
            }
        }
    }

    /**
     * Loads a plugin from a jar, or a classes folder, by its plugin.yml: creates its main class, gives it
     * plugins/NAME/ as data folder and the commands it declares, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File source) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
                description = new Yaml().load(in);
            }
            Map<String, PluginCommand> declared = new LinkedHashMap<>();
            Object commandList = description.get("commands");
            if (commandList instanceof Map) {
                for (Map.Entry<String, Object> command : ((Map<String, Object>) commandList).entrySet()) {
                    Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                    declared.put(command.getKey().toLowerCase(), new PluginCommand(usage == null ? "/<command>" : usage.toString()));
                }
            }
            commands.putAll(declared);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(new File(folder, "plugins"), description.get("name").toString()), loader, declared);
            plugins.add(plugin);
            plugin.onEnable();
            return plugin;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + source, e);
        }
    }

    /** Disables the plugins, as a stopping server does. */
    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    public Player join(String name) {
        String reason = bans.getReason(name);
        if (reason != null) {
            print(name, "kicked: " + reason);
            return null;
        }
        Player player = new Player(this, name, new Location(worlds.get("world"), 0, 64, 0));
        online.put(name.toLowerCase(), player);
        knownNames.put(player.getUniqueId(), name);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        PlayerCommandSendEvent sent = new PlayerCommandSendEvent(player, new ArrayList<>(commands.keySet()));
        pluginManager.callEvent(sent);
        print(name + " commands", String.join(", ", sent.getCommands()));
        return player;
    }

    public void quit(Player player) {
        online.remove(player.getName().toLowerCase());
    }

    public void kick(Player player, String reason) {
        print(player.getName(), "kicked: " + reason);
        quit(player);
    }

    public void op(String name) {
        ops.add(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    /** Runs a command line without its "/": the declared command's executor gets the label and the words after it. */
    public void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            report("Unhandled exception executing command '" + line + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** The completions a command offers for the word after line (a command line without its "/"). */
    public List<String> tabComplete(Player player, String line) {
        String[] words = (line + " ").split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        List<String> completions = null;
        if (command != null && command.getExecutor() instanceof TabCompleter) {
            try {
                completions = ((TabCompleter) command.getExecutor()).onTabComplete(player, command, words[0],
                        Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                report("Exception when " + player.getName() + " attempted to tab complete " + line, e);
            }
        }
        return completions == null ? new ArrayList<>() : completions;
    }

    /** A line a player types: "/..." runs a command; anything else is chat, unless a listener cancels it. */
    public void chat(Player player, String message) {
        if (message.startsWith("/")) {
            command(player, message.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new LinkedHashSet<>(online.values()));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String text = String.format(event.getFormat(), player.getName(), event.getMessage());
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(text);
        }
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    /** The exact name in any case, else the first online name starting with it. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        for (Player player : online.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase());
    }

    /** The online player, else a player known only by the last name the server saw. */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player player : online.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        String name = knownNames.get(uuid);
        return () -> name;
    }

    public BanList getBanList(BanList.Type type) {
        return bans;
    }

    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
