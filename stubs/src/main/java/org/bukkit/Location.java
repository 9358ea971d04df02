// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final double x, z;
    private double y;

    public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
    /**
     * Truncates; Bukkit floors, so negatives differ.
     */
    public Block getBlock() { return Bukkit.getServer().getBlockAt((int) x, (int) y, (int) z); }
}
