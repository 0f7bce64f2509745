/*
 * Makes a cake placed on a powered lapis block refill itself, for players with the make
 * permission. Each such placement starts a repeating task on the main thread. Before each refill
 * the task rechecks the cake, the lapis block below it and that block's power, so breaking or
 * unpowering the build pauses the refill but leaves the task running. The removecakes command
 * cancels all of this plugin's tasks together, and cakehelp explains how to build one.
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
	 * Registered in onEnable, but the checks below test the same node strings directly.
	 */
	public Permission playerPermission = new Permission("infinantcake.make");
	public Permission playerPermission1 = new Permission("infinantcake.remove");
	@Override
	public void onEnable() {
		getLogger().info("Hi!");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.addPermission(playerPermission);
		pm.addPermission(playerPermission1);
		}
	@Override
	public void onDisable() {
		getLogger().info("Bye!");
				
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		  // Console senders, and players without the make permission, reach the final return
		  // false, which makes Bukkit reply with the command's usage.
		  if(cmd.getName().equalsIgnoreCase("cakehelp") && sender instanceof Player){
			  Player player = (Player)sender;
			  if(player.hasPermission("infinantcake.make")){
			   player.sendMessage(ChatColor.GOLD + "First place down a lapis block. " +
			   		"Next, power it with redstone. Lastly place a cake on top of the lapis block.");
			  return true;
		  }
		  }
		  if(cmd.getName().equalsIgnoreCase("removecakes") && sender instanceof Player){
			  Player player = (Player)sender;
			  if(player.hasPermission("infinantcake.remove")){
			   // Cancels every task this plugin has scheduled, which means every refill loop, so
			   // no single cake can be reverted on its own.
			   Bukkit.getScheduler().cancelTasks(this);
			   player.sendMessage(ChatColor.GOLD + "All infinant cakes have been reverted to normal cakes.");
			   return true;
		  }
			  if(!player.hasPermission("infinantcake.remove")){
				  player.sendMessage(ChatColor.RED + "You can't remove cakes!");
				  return true;
			 }
		  }
		  return false;
		  
		  	  
	}
	@EventHandler
	public void onPlace(final BlockPlaceEvent e){
		 // The block directly below the cake must be lapis and must be powered at the moment of
		 // placement.
		 if(e.getBlock().getType() == Material.CAKE_BLOCK && e.getBlock().getLocation().subtract(0D, 1D, 0D).getBlock().getType() == Material.LAPIS_BLOCK
				 && e.getBlock().getLocation().subtract(0D, 1D, 0D).getBlock().isBlockPowered() ){
			 if(e.getPlayer().hasPermission("infinantcake.make")){
				 e.getPlayer().sendMessage(ChatColor.GOLD + "You successfully made an infinant cake! keep it powered to keep it infinant!");
				 // Every tick, restore the cake to full while it sits on a powered lapis block
				 Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
					    @Override
					    @SuppressWarnings("deprecation")
					    public void run() {
					    	if(e.getBlock().getType() == Material.CAKE_BLOCK && e.getBlock().getLocation().subtract(0D, 1D, 0D).getBlock().getType() == Material.LAPIS_BLOCK
									 && e.getBlock().getLocation().subtract(0D, 1D, 0D).getBlock().isBlockPowered()){
							e.getBlock().setData((byte)0);
					    	}
					      
					    }
					}, 0L, 1L);
		
		 }else if(!e.getPlayer().hasPermission("infinantcake.make")){
				 // The event is not cancelled, so the player still places an ordinary cake.
				 e.getPlayer().sendMessage(ChatColor.RED + "You can't construct an infinant cake!");
			 } 
		 }
	}
}
