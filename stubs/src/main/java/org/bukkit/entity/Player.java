// Stand-in for the Bukkit API: an operator holds every permission, as with the server's defaults.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Block standing;
    private final boolean op;
    private final Set<String> permissions;

    public Player(String name, Block standing, boolean op, Set<String> permissions) {
        this.name = name; this.standing = standing; this.op = op; this.permissions = permissions;
    }
    public Location getLocation() { return standing.getLocation(); }
    public String getDisplayName() { return name; }
    public boolean isOp() { return op; }
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Does nothing, where Bukkit closes the player's open inventory view.
     */
    public void closeInventory() { }
}
