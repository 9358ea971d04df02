// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public boolean hasPermission(String permission) { return true; }
    };

    public static Server getServer() { return server; }
    public static CommandSender getConsoleSender() { return console; }
    /**
     * Returns the Server; Bukkit returns a separate BukkitScheduler.
     */
    public static Server getScheduler() { return server; }
    public static String getVersion() { return "stand-in (MC: 1.16.5)"; }
}
