/*
 * Handles player clicks and joins. A player with launch.allow who right- or left-clicks while
 * holding a diamond spends one diamond to be thrown upward or forward, with a particle, a sound
 * and a chat message. A player without it who clicks with a diamond only gets a refusal message.
 * Each joining player receives the same help text as the dlhelp command.
 */
package me.bukkit.Jeremaster101;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public final class EventListener implements Listener{
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		
		Player player = event.getPlayer();
		Action act = event.getAction();
		
		//If the player has permission
		if(player.hasPermission("launch.allow")){
			
			//If they right click
				 if(act == Action.RIGHT_CLICK_AIR || act == Action.RIGHT_CLICK_BLOCK){
					 
					//If they're holding a diamond
					 if(player.getItemInHand().getType() == Material.DIAMOND){
						// Keeps the current horizontal velocity and replaces only the vertical
						// part with 1.0, so the player is thrown straight up without losing
						// sideways motion.
						player.setVelocity(new Vector(player.getVelocity().getX(), 1.0, player.getVelocity().getZ()));
						// removeItem takes one diamond from anywhere in the inventory, not
						// necessarily from the held stack.
						player.getInventory().removeItem(new ItemStack(Material.DIAMOND, 1));
						player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.DIAMOND_BLOCK); //Particle effect
						player.getLocation().getWorld().playSound(player.getLocation(), Sound.GHAST_FIREBALL, 1, 1); //Sound effect
						player.sendMessage(ChatColor.AQUA +"Whoosh!"); //Confirmation that launcher was activated
				 }
				}
			
			//If they left click
				 if(act == Action.LEFT_CLICK_AIR || act == Action.LEFT_CLICK_BLOCK){
				 
				//If they're holding a diamond
					 if(player.getItemInHand().getType() == Material.DIAMOND){
						// Doubles the look direction, then zeroes its height. Looking level north
						// gives (0,0,-1), which becomes (0,0,-2). Looking 45 degrees up gives
						// about (0,0.71,-0.71), which becomes (0,1.41,-1.41) and then (0,0,-1.41),
						// so a tilted view launches flat and slower.
						player.setVelocity(player.getLocation().getDirection().multiply(2).setY(0));
						 player.getInventory().removeItem(new ItemStack(Material.DIAMOND, 1));
						 player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.STONE); //Particle effect
						 player.getLocation().getWorld().playSound(player.getLocation(), Sound.GHAST_FIREBALL, 1, 1); //Sound effect
						 player.sendMessage(ChatColor.DARK_AQUA +"Whoosh!"); //Confirmation that launcher was activated.
					 }
					}
		}
		
		//If they click a diamond without permission
			else if(!player.hasPermission("launch.allow")){
				// Both click kinds are grouped here, so any click with a diamond by an unpermitted
				// player only sends a message and consumes nothing.
				if(act == Action.RIGHT_CLICK_AIR || act == Action.RIGHT_CLICK_BLOCK
						|| act == Action.LEFT_CLICK_AIR || act == Action.LEFT_CLICK_BLOCK){
					if(player.getItemInHand().getType() == Material.DIAMOND){
						player.sendMessage(ChatColor.DARK_AQUA +"You do not have permission to use diamond launchers. :(");
					}
				}
			}
		
	}
	
	//Send help message when they join (Same as /dlhelp)
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
					
		 // These lines match the dlhelp output in Launch, so a change to the help text must be
		 // made in both places.
		 player.sendMessage(ChatColor.GOLD + "                      -=<"+ ChatColor.WHITE + "Information" + ChatColor.GOLD + ">=-");
		 player.sendMessage(ChatColor.DARK_AQUA +"------------------------------------------------");
		 player.sendMessage(ChatColor.AQUA +"Diamond Launchers made by ExampleDev!");
		 player.sendMessage(ChatColor.AQUA +"Right click the diamonds you have to fly up,");
		 player.sendMessage(ChatColor.AQUA +"left click them to fly forward!");
		 player.sendMessage(ChatColor.DARK_AQUA +"------------------------------------------------");
			}
	}
