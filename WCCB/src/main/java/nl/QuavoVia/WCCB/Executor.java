/*
 * Places or removes a command block at the sender's position, chosen by the single argument
 * "place" or "remove". Each branch checks its own permission first, then requires the sender to be
 * a Player, then changes the block and reports the outcome in chat. Any other word or argument
 * count prints a short help listing instead. Returning false on every failure path also lets
 * Bukkit send the command's usage text.
 */
package nl.QuavoVia.WCCB;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Executor implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only exactly one argument is parsed; zero, or two or more, fall through to the help text
        // further down.
        if (args.length == 1) {
        if(args[0].equalsIgnoreCase("place")) {
            if (sender.hasPermission("commandblocks.place")) {
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    Location ploc = p.getLocation();
                    Block pblock = ploc.getBlock();
                    // The block at the player's location is the space their body occupies, so
                    // placement only happens into empty air and never overwrites an existing
                    // block.
                    if (pblock.getType() == Material.AIR) {
                        // XMaterial resolves the command block to the correct Material for the
                        // running server version, because the enum constant's name differs between
                        // versions.
                        pblock.setType(XMaterial.COMMAND_BLOCK.parseMaterial());
                        p.sendMessage(ChatColor.GREEN + "Het blok is geplaatst!");
                        return true;
                    } else {
                        p.sendMessage(ChatColor.RED + "Whoops! Je kunt alleen een commandblock plaatsen op een lege plek!");
                        return false;
                    }
                }
                else {
                    sender.sendMessage(ChatColor.RED + "Whoops! Alleen spelers kunnen dit commando uitvoeren!");
                    return false;
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + "Whoops! Jij mag geen commandblocks plaatsen!");
                return false;
            }
        }
        else if (args[0].equalsIgnoreCase("remove")) {
            if (sender.hasPermission("commandblocks.remove")) {
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    Location ploc = p.getLocation();
                    // Lowering Y by one targets the block under the player's feet: standing at
                    // y=64.0 checks the block at y=63, the one they are standing on.
                    ploc.setY(ploc.getY() - 1);
                    Block pblock = ploc.getBlock();
                    // Only a command block is cleared; any other block is left in place and the
                    // sender gets an error instead.
                    if (pblock.getType() == XMaterial.COMMAND_BLOCK.parseMaterial()) {
                        pblock.setType(Material.AIR);
                        p.sendMessage(ChatColor.GREEN + "Het blok is verwijderd!");
                        return true;
                    } else {
                        p.sendMessage(ChatColor.RED + "Whoops! Je kunt alleen een commandblock plaatsen op een lege plek!");
                        return false;
                    }
                }
                else {
                    sender.sendMessage(ChatColor.RED + "Whoops! Alleen spelers kunnen dit commando uitvoeren!");
                    return false;
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + "Whoops! Jij mag geen commandblocks verwijderen!");
                return false;
            }
        }
        else {
                // An unknown subcommand gets the same help listing as a wrong argument count.
                sender.sendMessage(ChatColor.GREEN + "---------");
                sender.sendMessage(ChatColor.GREEN + "/cbb place - " + ChatColor.RED + "Plaats een commandblock op de locatie waar je staat!");
                sender.sendMessage(ChatColor.GREEN + "/cbb remove - " + ChatColor.RED + "Verwijder een commandblock op de locatie waar je staat (en dan 1 block eronder)!");
                sender.sendMessage(ChatColor.GREEN + "---------");
                return false;
            }
        }
        else {
            sender.sendMessage(ChatColor.GREEN + "---------");
            sender.sendMessage(ChatColor.GREEN + "/cbb place - " + ChatColor.RED + "Plaats een commandblock op de locatie waar je staat!");
            sender.sendMessage(ChatColor.GREEN + "/cbb remove - " + ChatColor.RED + "Verwijder een commandblock op de locatie waar je staat (en dan 1 block eronder)!");
            sender.sendMessage(ChatColor.GREEN + "---------");
            return false;
        }
    }
}
