// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final int x, y, z;
    private Material type = Material.AIR;
    String command = "";

    public Block(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; command = ""; }
    /**
     * Gives a CommandBlock for any type; Bukkit returns the matching BlockState.
     */
    public CommandBlock getState() {
        if (Thread.currentThread() != Bukkit.getServer().mainThread) throw new IllegalStateException("Asynchronous block state access");
        return new CommandBlock(this);
    }
    public Location getLocation() { return new Location(x, y, z); }

    @Override
    public String toString() { return type + " " + command; }
}
