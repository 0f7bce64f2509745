/*
 * Serves as the plugin's entry point. On enable it registers the launch.allow permission and an
 * EventListener instance that performs the diamond launches, and it answers the dlhelp command
 * with a help text. Enable and disable only log a message, apart from that registration.
 */
package me.bukkit.Jeremaster101;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Launch extends JavaPlugin implements Listener {
	
	/**
	 * Registered with the plugin manager on enable; EventListener checks the same node by its
	 * string name, not through this object.
	 */
	public Permission playerPermission = new Permission("launch.allow");
	
  @Override
  public void onEnable(){
	  //Log a message when enabled
   getLogger().info("Diamond Launchers made by ExampleDev has been enabled!");
   PluginManager pm = getServer().getPluginManager();
   pm.addPermission(playerPermission);
   pm.registerEvents(new EventListener(), this); //Listeners are in a separate class
  }
  
  @Override
  public void onDisable(){
	  //Log a message when disabled
   getLogger().info("Diamond Launchers made by ExampleDev has been disabled!");
  }
  
  //Commands
  @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    
        // Only players get the help text; a console sender falls through to false, which Bukkit
        // treats as wrong usage and answers with the command's usage message.
        if(cmd.getName().equalsIgnoreCase("dlhelp")&& sender instanceof Player){
            Player player = (Player)sender; //Used for messages below
            
            //Help message
            player.sendMessage(ChatColor.GOLD + "                      -=<"+ ChatColor.WHITE + "Information" + ChatColor.GOLD + ">=-");
            player.sendMessage(ChatColor.DARK_AQUA +"------------------------------------------------");
            player.sendMessage(ChatColor.AQUA +"Diamond Launchers made by ExampleDev!");
            player.sendMessage(ChatColor.AQUA +"Right click the diamonds you have to fly up,");
            player.sendMessage(ChatColor.AQUA +"left click them to fly forward!");
            player.sendMessage(ChatColor.DARK_AQUA +"------------------------------------------------");
            // Returning true tells Bukkit the command was handled, so no usage message is shown.
            return true;
    }
        return false;
    }
}
