/*
 * Prefixes each chat message with the sender's day count, taken from ticks lived, and a rank tag:
 * OP for operators, otherwise NOOB under 100 days and PRO from 100. A death resets the tick count,
 * so the count and rank start over.
 */
package me.bukkit.Jeremaster101;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Chat extends JavaPlugin implements Listener {
	
	
	@Override
	public void onEnable() {
		getLogger().info("enabled!");
		
		PluginManager pm = getServer().getPluginManager();
		// Registers this plugin's own handlers; without it neither the chat nor the death handler
		// runs.
		pm.registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		getLogger().info("disabled!");
		
	}
	@EventHandler
	public void onChat(PlayerChatEvent e) {
	
		int ticksLived = e.getPlayer().getTicksLived();
		// ticks in one Minecraft day
		final int ticksPerDay = 24000;
		// Integer division floors: 2,399,999 ticks gives 99 days, 2,400,000 gives 100.
		int days = ticksLived/ticksPerDay;
		// The display name fills the format's first %s and the message fills the second.
		e.getPlayer().setDisplayName(e.getPlayer().getName());
		// The operator check comes first, so ops show OP whatever their day count.
		if(e.getPlayer().isOp()) {
			e.setFormat(ChatColor.BLUE.toString() + days + " " + ChatColor.GOLD.toString() + ChatColor.BOLD + "OP " + ChatColor.RESET + ChatColor.YELLOW.toString() + "%s " + ChatColor.WHITE + "%s");
		} else if(!e.getPlayer().isOp() & days < 100){
			e.setFormat(ChatColor.BLUE.toString() + days + " " +  ChatColor.RED.toString() + ChatColor.BOLD + "NOOB " + ChatColor.RESET + ChatColor.YELLOW.toString() + "%s " + ChatColor.WHITE + "%s");
		} else if(!e.getPlayer().isOp() & days >= 100){
			e.setFormat(ChatColor.BLUE.toString() + days + " " + ChatColor.AQUA.toString() + ChatColor.BOLD + "PRO " + ChatColor.RESET + ChatColor.YELLOW.toString() + "%s " + ChatColor.WHITE + "%s");
		}
		
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Restarts the tick count, so the next chat shows day 0 and NOOB for non-operators.
		e.getEntity().setTicksLived(1);
	}
}
