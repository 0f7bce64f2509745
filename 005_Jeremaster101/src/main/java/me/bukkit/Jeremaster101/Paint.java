/*
 * Adds two player tools to a Bukkit server: a paint brush that copies the block in hotbar slot one
 * to a spot ahead of the player, and a flame spewer that flings blaze powder along the look
 * direction. The /pb and /fs commands give out the named items, and /pb with a number sets the
 * paint distance. That distance is one plugin-wide field, read by both the move handler and the
 * interact handler. Flame mode is tracked by membership in a "flame" team on a private scoreboard
 * and by a map from player to repeating task id, which is used to cancel the task on toggle-off or
 * quit. Powder that lands is stopped and then removed, and picking powder up sets the player on
 * fire and clears it from their inventory.
 */
package me.bukkit.Jeremaster101;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class Paint extends JavaPlugin implements Listener {

    /**
     * Both permissions are registered in onEnable, and the checks elsewhere pass the same node
     * strings directly to hasPermission.
     */
    public Permission playerPermission1 = new Permission("paint.allow"); //player has permission to use paint
    public Permission playerPermission2 = new Permission("flame.allow"); //player has permission to use flame spew

    ScoreboardManager manager;
    Scoreboard board;
    Team team;
    /**
     * Latest blaze powder entity spawned by any player's flame task; it is overwritten every 2
     * ticks, so onMove only ever sees the most recent drop.
     */
    Item item;
    Entity entity;
    /**
     * Stack size of the last picked-up item; onPickup writes it and then reads it straight away
     * for the burn time.
     */
    int amount;
    /**
     * Value is the id returned by scheduleSyncRepeatingTask; an entry is added when a player turns
     * flame mode on, and removing it gives back the id to cancel.
     */
    Map<Player, Integer> flames = new HashMap<>(); //flame spew task of each player

    @Override
    public void onEnable() {
        getLogger().info("Mine-crosoft paint made by ExampleDev has been enabled!");
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(this, this);
        manager = Bukkit.getScoreboardManager();
        // A new board that is never shown to any player here; it only holds the flame team's
        // membership list.
        board = manager.getNewScoreboard();
        team = board.registerNewTeam("flame"); //team for fire spew; players on team 'flame' shoot blaze powder
        pm.addPermission(playerPermission1);
        pm.addPermission(playerPermission2);
    }

    @Override
    public void onDisable() {
        getLogger().info("Mine-crosoft paint made by ExampleDev has been disabled!");
    }

    /**
     * Shared by all players, so /pb <n> changes it for everyone; with 4, a player at (0,64,0)
     * looking along +x targets (4,64,0), which is then raised to (4,65,0).
     */
    int distance = 4;

    /**
     * Returns false for non-players, unmatched labels and a non-numeric /pb argument, which makes
     * Bukkit show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        if (commandLabel.equalsIgnoreCase("fs")) {
            if (player.hasPermission("flame.allow")) {
                ItemStack itemstack = new ItemStack(Material.BLAZE_ROD, 1);
                ItemMeta meta = itemstack.getItemMeta();
                meta.setDisplayName(ChatColor.RED + "Flame Spewer");
                itemstack.setItemMeta(meta);
                player.getInventory().addItem(itemstack);
                player.sendMessage(ChatColor.LIGHT_PURPLE + "Right click to activate and deactivate flame spew."); // fire spew instructions
                return true;
            } else if (!player.hasPermission("flame.allow")) {
                player.sendMessage(ChatColor.RED + "You can't use fire spew!");
                return true;
            }
        }
        if (commandLabel.equalsIgnoreCase("pb")) {
            if (player.hasPermission("paint.allow")) {
                // Only the material is checked by the handlers, so the "Paint Brush" name is
                // cosmetic and any iron sword paints.
                if (args.length == 0) {
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "Put the block you want to use for paint in your slot number 1 and block with an iron sword.");
                    ItemStack brush = new ItemStack(Material.IRON_SWORD, 1);
                    ItemMeta brushMeta = brush.getItemMeta();
                    brushMeta.setDisplayName(ChatColor.AQUA + "Paint Brush");
                    brush.setItemMeta(brushMeta);
                    player.getInventory().addItem(brush);
                }
                // Any integer is accepted, including zero or a negative value, which multiplies
                // the look vector backwards; two or more arguments do nothing and still return
                // true.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("help"))
                        player.sendMessage(ChatColor.GOLD + "Place a block in your first hotbar slot and block with a sword to paint. To get the wand, type /p. Type /p" +
                                " (number) to change the distance the brush paints. For the fire spew, right click a blaze rod to enable, right click again to disable. " +
                                "It will shoot fire even if you aren't holding it, it will stop if you disable it. Please note that the flame will only damage players" +
                                " and only will if they walk over the flames.." + " Also, any blaze powder dropped on the ground can't be picked up, it will instead" +
                                " burn you depending on how many there are.");
                    else try {distance = Integer.parseInt(args[0]);
                        player.sendMessage(ChatColor.LIGHT_PURPLE + "Paint brush distance is now " + distance + " blocks.");
                    } catch (NumberFormatException ex) { return false; }
                }
                return true;
            } else if (!player.hasPermission("paint.allow")) {
                player.sendMessage(ChatColor.RED + "You can't use the paint brush!");
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        // Adds the unit look direction times distance to the feet position; this runs on every
        // move even when no painting follows.
        Location location = player.getLocation().toVector().add(player.getLocation().getDirection().multiply(distance)).toLocation(player.getWorld());

        // Fires on each movement event, so walking or turning while blocking with a sword paints a
        // trail; the slot-0 null check covers an empty first hotbar slot.
        if (player.isBlocking() && player.getInventory().getItemInHand().getType() == Material.IRON_SWORD && player.hasPermission("paint.allow") && player.getInventory().getItem(0) != null) {
            // Location.add changes this location in place and returns it, lifting the target by
            // one block.
            Block block = location.add(0, 1, 0).getBlock();
            block.setType(player.getInventory().getItem(0).getType());
            // The stack's durability carries the block data value, such as wool colour, so the
            // variant is copied too; the cast keeps only the low byte.
            block.setData((byte) player.getInventory().getItem(0).getDurability());
        }

        // Only the latest powder drop is checked; once it is on the ground, its velocity is zeroed
        // and its removal is scheduled 100 ticks later.
        if (item != null && item.isOnGround()) {
            item.setVelocity(new Vector(0, 0, 0));
            final Item landed = item;
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
                    landed.remove(); //after 5 seconds remove the landed item dropped by the flame spew
                }
            }, 5 * 20L);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        Action action = e.getAction();

        // Left clicks and physical actions are ignored by both tools.
        if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {

            Location location = player.getLocation().toVector().add(player.getLocation().getDirection().multiply(distance)).toLocation(player.getWorld());

            // The blaze rod toggles flame mode; the early return on deactivation also skips the
            // paint check below.
            if (player.getInventory().getItemInHand().getType().equals(Material.BLAZE_ROD)) {
                if (player.hasPermission("flame.allow")) {
                    if (team.hasPlayer(player)) {
                        team.removePlayer(player);
                        player.sendMessage(ChatColor.RED + ">>Fire spew deactivated<<");
                        Bukkit.getScheduler().cancelTask(flames.remove(player));
                        return;
                    }
                    if (!team.hasPlayer(player)) {
                        team.addPlayer(player);
                        player.sendMessage(ChatColor.GREEN + ">>Fire spew activated<<");
                        player.getWorld().playEffect(player.getLocation().add(0,1.5,0), Effect.STEP_SOUND, Material.LAVA);

                        if (team.hasPlayer(player)) {
                            // Starts with no delay and repeats every 2 ticks, which is ten drops a
                            // second; the id is stored so that a later toggle or quit can cancel
                            // it.
                            flames.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                                @Override
                                public void run() {
                                    // Makes the task idle if team membership was removed by some
                                    // other path while the task kept running.
                                    if (!team.hasPlayer(player)) return;
                                    item = player.getWorld().dropItemNaturally(player.getLocation().add(0, 1, 0), new ItemStack(Material.BLAZE_POWDER, 1)); //drops blaze powder one block above the player every 2 ticks
                                    // Replaces the random velocity from dropItemNaturally with 2
                                    // blocks per tick straight along the player's view.
                                    item.setVelocity(player.getLocation().getDirection().normalize().multiply(2));
                                    player.getWorld().playSound(player.getLocation(), Sound.GHAST_FIREBALL, 1, 1);
                                }
                            }, 0L, 2L));
                        }
                    }
                } else if (!player.hasPermission("flame.allow")) { return; }
            }

            // A right click with a sword paints one block at the target, the same as blocking does
            // in onMove.
            if (player.getInventory().getItemInHand().getType() == Material.IRON_SWORD && player.getInventory().getItem(0) != null) {
                if (player.hasPermission("paint.allow")) {
                    Block block = location.add(0, 1, 0).getBlock();
                    block.setType(player.getInventory().getItem(0).getType());
                    block.setData((byte) player.getInventory().getItem(0).getDurability());
                } else if (!player.hasPermission("paint.allow")) { return; }
            }
        }
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
        final Player p = e.getPlayer();
        // Stored before the type check, so it is updated for every pickup, not just blaze powder.
        amount = e.getItem().getItemStack().getAmount();
        if (e.getItem().getItemStack().getType().equals(Material.BLAZE_POWDER)) {
            // Each item burns for 20 ticks, so a stack of 3 burns for 60 ticks; the pickup goes
            // through, and one tick later every blaze powder stack is removed, including any the
            // player already had.
            p.setFireTicks(amount * 20);
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
                    p.getInventory().remove(Material.BLAZE_POWDER); //removes blaze powder from players inventory after picking it up
                }
            }, 1L);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Only players who turned flame mode on have a task entry to cancel.
        if (team.hasPlayer(e.getPlayer())) {
            team.removePlayer(e.getPlayer());
            Bukkit.getScheduler().cancelTask(flames.remove(e.getPlayer()));
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (e.getItemDrop().getItemStack().getType().equals(Material.BLAZE_POWDER)) {
            // With no pickup delay, anyone, including the dropper, can grab the powder at once and
            // get burned by onPickup.
            e.getItemDrop().setPickupDelay(0);
        }
    }
}
