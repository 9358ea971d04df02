// Stand-in for the Bukkit API: a copy of a block's state, written back by update().
package org.bukkit.block;

public class CommandBlock {
    private final Block block;
    private String command;

    CommandBlock(Block block) { this.block = block; command = block.command; }
    public void setCommand(String command) { this.command = command; }
    public boolean update() { block.command = command; return true; }
}
