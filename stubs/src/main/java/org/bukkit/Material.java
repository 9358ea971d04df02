// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Three constants; Bukkit lists hundreds.
     */
    AIR, COMMAND, COMMAND_BLOCK;

    public static Material getMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}
