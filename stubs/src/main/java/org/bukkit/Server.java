// Stand-in for the Bukkit API's Server and for a Minecraft server: loads one plug-in jar, enables it,
// then plays the players' part from console lines (see the README). It is the plug-ins' scheduler too.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ForkJoinPool;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here, where Bukkit's Server is an interface.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Block> blocks = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final Thread mainThread = Thread.currentThread();

    public Server(File jar) throws Exception {
        Bukkit.server = this;
        plugin = JavaPlugin.load(jar);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Ignores the plugin and returns nothing. Tasks run once the current console line is handled,
     * whereas Bukkit runs them on a later tick and returns a BukkitTask.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }

    /**
     * Bukkit keeps getBlockAt on World; here there is one world whose blocks are created as AIR on
     * first lookup.
     */
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z)); }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words.length < 2) return;
        if (words[0].equals("join")) {
            Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(5, words.length));
            players.put(words[1], new Player(words[1], blockAt(words, 2), permissions.remove("op"), permissions));
        } else if (words[0].equals("block")) {
            Block block = blockAt(words, 1);
            if (words.length > 4) block.setType(Material.valueOf(words[4]));
            System.out.println(block);
        } else if (words[1].startsWith("/")) {
            String label = words[1].substring(1);
            Command command = plugin.getCommand(label);
            if (command == null) System.out.println("Unknown command.");
            else command.execute(words[0].equals("console") ? Bukkit.getConsoleSender() : players.get(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
        } else if (words[1].equals("click")) {
            EquipmentSlot hand = words.length > 5 ? EquipmentSlot.valueOf(words[5]) : EquipmentSlot.HAND;
            pluginManager.callEvent(new PlayerInteractEvent(players.get(words[0]), Action.RIGHT_CLICK_BLOCK, hand, blockAt(words, 2)));
        } else {
            String message = line.trim().substring(words[0].length()).trim();
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(words[0]), message);
            ForkJoinPool.commonPool().submit(() -> { pluginManager.callEvent(event); return null; }).get();
            if (!event.isCancelled()) System.out.println("<" + words[0] + "> " + message);
        }
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    private Block blockAt(String[] words, int from) {
        return getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }
}
