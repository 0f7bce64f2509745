/*
 * Turns a cake placed on a powered lapis block into one that refills itself every tick, and adds
 * two player commands: one prints build instructions and one stops all refilling. On enable the
 * plugin registers itself as the event listener, which is what lets onPlace receive placements.
 * onPlace starts one repeating task per qualifying cake, and removecakes cancels them all
 * together.
 */
package me.bukkit.Jeremaster101;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Cake extends JavaPlugin implements Listener {

	/**
	 * Gates both the cakehelp instructions and the creation of refilling cakes; playerPermission1
	 * gates removecakes.
	 */
	public Permission playerPermission = new Permission("infinitecake.make");
	public Permission playerPermission1 = new Permission("infinitecake.remove");

	@Override

	public void onEnable() {
		getLogger().info("Hi!");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.addPermission(playerPermission);
		pm.addPermission(playerPermission1);
	}

	public void onDisable() {
		getLogger().info("Bye!");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders skip both command branches and fall through to
		// return false.
		if (cmd.getName().equalsIgnoreCase("cakehelp") && sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("infinitecake.make")) {
				player.sendMessage(ChatColor.GOLD + "First place down a lapis block. "
						+ "Next, power it with redstone. Lastly place a cake on top of the lapis block.");
				return true;
			} else if (!player.hasPermission("infinitecake.make")) {
				player.sendMessage(ChatColor.RED + "You can't construct an infinite cake!");
				return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("removecakes") && sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("infinitecake.remove")) {
				// Cancels every task this plugin scheduled, so all refills stop at once; the cakes
				// stay and keep whatever bites they have.
				Bukkit.getScheduler().cancelTasks(this);
				player.sendMessage(ChatColor.GOLD + "All infinite cakes have been reverted to normal cakes.");
				return true;
			} else if (!player.hasPermission("infinitecake.remove")) {
				player.sendMessage(ChatColor.RED + "You can't remove cakes!");
				return true;
			}
		}
		// Returning false makes Bukkit reply with the command's usage text.
		return false;
	}

	@EventHandler
	public void onPlace(final BlockPlaceEvent e) {
		// Checks the block one below the cake (y minus 1) for lapis and for redstone power.
		if (e.getBlock().getType() == Material.CAKE_BLOCK
				&& e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getType() == Material.LAPIS_BLOCK
				&& e.getBlock().getLocation().subtract(0, 1, 0).getBlock().isBlockPowered()) {
			if (e.getPlayer().hasPermission("infinitecake.make")) {
				e.getPlayer().sendMessage(ChatColor.GOLD
						+ "You successfully made an infinite cake! keep it powered to keep it infinite!");
				// Every tick, refill the cake while it still sits on a powered lapis block
				Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

					@Override
					public void run() {
						// Rechecked every tick; once the cake is gone or the lapis loses power,
						// the task still runs but does nothing until removecakes cancels it.
						if (e.getBlock().getType() == Material.CAKE_BLOCK && e.getBlock().getLocation().subtract(0, 1, 0)
								.getBlock().getType() == Material.LAPIS_BLOCK
								&& e.getBlock().getLocation().subtract(0, 1, 0).getBlock().isBlockPowered()) {
							// Data 0 means no bites taken, so the cake is whole again.
							e.getBlock().setData((byte) 0);
						}
					}
				}, 0, 1);
			} else if (!e.getPlayer().hasPermission("infinitecake.make")) {
				e.getPlayer().sendMessage(ChatColor.RED + "You can't construct an infinite cake!");
			}
		}
	}

}
