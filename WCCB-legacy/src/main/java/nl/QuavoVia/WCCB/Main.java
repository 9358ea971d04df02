/*
 * Lets players who hold commandblocks.use but are not operators set a command block's command by
 * chat. A main-hand right-click on a command block stores the player and the block's location in
 * the static map. That player's next chat message then does one of three things: STOP clears the
 * entry, a message containing a BypassList entry is refused, and anything else is written into the
 * block by a task on the server thread. Players without the permission are stopped from using the
 * block at all.
 */
package nl.QuavoVia.WCCB;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {

	/**
	 * Players waiting to type a command, each mapped to the block they clicked. The map is
	 * concurrent because the asynchronous chat handler reads and removes entries while the
	 * interact handler adds them.
	 */
	public static ConcurrentHashMap<Player, Location> sendedlist = new ConcurrentHashMap<Player, Location>();
	
  @Override
  public void onEnable() {
	  saveDefaultConfig();
	  Bukkit.getServer().getPluginManager().registerEvents(this, this);
	  Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CBB] Let op! Zorg dat commandblocks aanstaan in de server.properties!");
	  Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CBB] Anders dan werkt de plugin niet...");
  }

  /**
   * HIGHEST runs this after other listeners, so its cancel or uncancel is the one that sticks.
   * Only main-hand clicks count, so a single click prompts once rather than once per hand.
   */
  @EventHandler(priority=EventPriority.HIGHEST)
  public void onPlayerInteract(PlayerInteractEvent event) {
      Player player = event.getPlayer();
      String displayname = player.getDisplayName();
      if (event.getAction()==Action.RIGHT_CLICK_BLOCK) {
          if(event.getHand().equals(EquipmentSlot.HAND)) {
              Block block = event.getClickedBlock();
              if (block.getType()==Material.COMMAND) {
                  // Operators hold the permission and match neither branch, so their click is left
                  // untouched.
                  if (!(player.hasPermission("commandblocks.use"))) {
                	  player.closeInventory();
                      event.setCancelled(true);
                      this.getLogger().info("[WCCommandBlocks] "+displayname+" probeerde een commandblock te openen, maar had er geen permissie voor!");
                      player.sendMessage(ChatColor.RED+"Jij mag geen commandblocks gebruiken!");
                  } else if (player.hasPermission("commandblocks.use") && !player.isOp()){
                	  // Nu moet het een command blok instellen.
                	  event.setCancelled(false);
                	  // A second click before STOP or a chat message is refused, so the first
                	  // stored location is never replaced.
                	  if (!sendedlist.containsKey(player)) {
                	  player.sendMessage(ChatColor.GREEN + "Typ nu het commando (zonder /)! || Typ STOP om te stoppen!");
                	  sendedlist.put(player, event.getClickedBlock().getLocation());
                	  } else {
                		  player.sendMessage(ChatColor.RED+"Oeps! Je hebt al op een commandblock gedrukt! Typ STOP om te stoppen!"); 
                	  }
                  }
              }
          }
      }
  }
  
  @EventHandler
  public void onChat(AsyncPlayerChatEvent e) {
	  Player p = e.getPlayer();
	  
	  if (sendedlist.containsKey(p)) {
		  // Cancelling keeps the typed command from being broadcast as ordinary chat.
		  e.setCancelled(true);
		  if (e.getMessage().equalsIgnoreCase("STOP")) {
			  sendedlist.remove(p);
			  p.sendMessage(ChatColor.GREEN + "Succesvol gestopt! Je kunt weer op een commandblock drukken!");
			  return;
		  }
		  // Check of gebruiker een verboden commando probeert te gebruiken.
		  String command = e.getMessage();
		  // Only the matching uses the lower-cased copy; the block receives the message exactly as
		  // typed.
		  String lowercommand = command.toLowerCase(Locale.ROOT);
		  List<String> strlist = getConfig().getStringList("BypassList");
		  for (String str:strlist) {
			  // Blank entries are skipped because every string contains the empty string, so one
			  // blank entry would refuse every command.
			  if (str == null || str.isEmpty()) {
				  continue;
			  }
			  // The match is a case-insensitive substring test: the entry op refuses DeOp bob,
			  // because deop bob contains op. A refusal also clears the entry, so the player must
			  // click again.
			  if (lowercommand.contains(str.toLowerCase(Locale.ROOT))) {
				  p.sendMessage(ChatColor.RED + "Oeps! Dit commando mag jij niet instellen...");
				  sendedlist.remove(p);
				  return;
			  }
		  }
		  
		  // Nu commandblock laten instellen op commando.
		  Block block = sendedlist.get(p).getBlock();
		  // Block state must be used on the server thread, so the write is scheduled from the chat
		  // thread. The type is checked again because the block may have changed before the task
		  // runs.
		  Bukkit.getScheduler().runTask(this, () -> {
			  if (block.getType() == Material.COMMAND) {
				  CommandBlock cmdblock = (CommandBlock) block.getState();
				  cmdblock.setCommand(command);
				  cmdblock.update();
				  p.sendMessage(ChatColor.GREEN + "Het commando " + command + " is ingesteld op het commandblock!");
			  }
		  });
		  
		  // The entry is cleared as soon as the task is scheduled, not inside the task, so each
		  // click sets at most one command.
		  sendedlist.remove(p);
	  }
  }
}
