// Stand-in for the Minecraft server: loads plugin jars and performs actions read from standard input, one a line.
package standin;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Time advances only on a tick input line, which runs scheduled tasks, moves dropped items and
 * ages players. Lines starting with a slash go to plugin commands as the console, and other lines
 * name a player and an action that fires the matching event.
 */
public class MinecraftServer {
    public static PrintStream out = System.out;
    private final Server server = Bukkit.server = new Server();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = message -> out.println("[console] " + message);

    public static void main(String[] args) throws Exception {
        run(args, new InputStreamReader(System.in), System.out);
    }

    /** Loads each plugin jar (or classes folder), performs each line of input, then disables the plugins. */
    public static void run(String[] paths, Reader input, OutputStream output) throws Exception {
        out = new PrintStream(output, true, "UTF-8");
        MinecraftServer host = new MinecraftServer();
        for (String path : paths) host.load(new File(path));
        BufferedReader in = new BufferedReader(input);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                host.perform(line.trim().split("\\s+"));
            } catch (Exception e) {
                out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
        for (JavaPlugin plugin : host.plugins) plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    private void load(File path) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, MinecraftServer.class.getClassLoader());
        Map<String, Object> yml;
        try (InputStream s = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(s);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        String name = (String) yml.get("name");
        plugin.getLogger().setUseParentHandlers(false);
        plugin.getLogger().addHandler(new Handler() {
            public void publish(LogRecord r) { out.println("[" + name + "] " + r.getMessage()); }

            public void flush() {}

            public void close() {}
        });
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of());
        // Only the labels from plugin.yml are registered, without aliases, and when two plugins
        // declare the same label the first one loaded keeps it.
        declared.forEach((label, c) -> commands.putIfAbsent(label.toLowerCase(), new Command(label, c.get("usage"), plugin)));
        plugins.add(plugin);
        plugin.onEnable();
    }

    private void perform(String[] a) throws Exception {
        switch (a[0]) {
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "set" -> {
                Block block = block(a[1], a[2], a[3]);
                block.setType(Material.valueOf(a[4]));
                block.setData(a.length > 5 ? Byte.parseByte(a[5]) : 0);
            }
            case "power" -> block(a[1], a[2], a[3]).powered = a[4].equals("on");
            case "block" -> out.println(block(a[1], a[2], a[3]));
            case "items" -> world.items.forEach(i -> out.println(i.getItemStack() + " at " + i.location + " velocity " + i.velocity
                    + (i.isOnGround() ? " on ground" : " in air") + " pickup delay " + i.pickupDelay));
            default -> {
                if (a[0].startsWith("/")) command(console, a[0], Arrays.copyOfRange(a, 1, a.length));
                else act(a[0], a[1], Arrays.copyOfRange(a, 2, a.length));
            }
        }
    }

    private Block block(String x, String y, String z) {
        return world.getBlockAt(new Location(world, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z)));
    }

    private void command(CommandSender sender, String typed, String[] args) {
        Command command = commands.get(typed.substring(1).toLowerCase());
        if (command == null) sender.sendMessage("Unknown command");
        else command.execute(sender, typed.substring(1), args);
    }

    private void act(String name, String action, String[] a) throws Exception {
        PluginManager pm = server.getPluginManager();
        if (action.equals("join")) {
            players.put(name, new Player(name, new Location(world, 0, 0, 0)));
            pm.callEvent(new PlayerJoinEvent(players.get(name)));
            return;
        }
        Player p = players.get(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        PlayerInventory inv = p.getInventory();
        switch (action) {
            case "op" -> p.op = true;
            case "perm" -> p.permissions.add(a[0]);
            case "give" -> inv.addItem(new ItemStack(Material.valueOf(a[0]), a.length > 1 ? Integer.parseInt(a[1]) : 1,
                    a.length > 2 ? Short.parseShort(a[2]) : 0));
            case "hold" -> inv.held = Integer.parseInt(a[0]);
            case "look" -> {
                p.location.yaw = Float.parseFloat(a[0]);
                p.location.pitch = Float.parseFloat(a[1]);
            }
            case "move" -> {
                p.location.x = Double.parseDouble(a[0]);
                p.location.y = Double.parseDouble(a[1]);
                p.location.z = Double.parseDouble(a[2]);
                pm.callEvent(new PlayerMoveEvent(p));
            }
            case "blocking" -> p.blocking = a[0].equals("on");
            case "click" -> pm.callEvent(new PlayerInteractEvent(p, Action.valueOf(a[0])));
            case "place" -> {
                Block block = block(a[1], a[2], a[3]);
                block.setType(Material.valueOf(a[0]));
                // Whatever a listener does to the event, the block stays placed; moves, drops and
                // pickups below likewise go ahead, where a real server undoes or blocks them when
                // the event is cancelled.
                pm.callEvent(new BlockPlaceEvent(block, p));
            }
            case "chat" -> {
                PlayerChatEvent event = new PlayerChatEvent(p, String.join(" ", a));
                pm.callEvent(event);
                out.println(String.format(event.getFormat(), p.getDisplayName(), event.getMessage()));
            }
            case "die" -> pm.callEvent(new PlayerDeathEvent(p));
            case "quit" -> pm.callEvent(new PlayerQuitEvent(players.remove(name)));
            case "drop" -> {
                ItemStack stack = inv.getItem(inv.held);
                inv.slots[inv.held] = null;
                if (stack != null) pm.callEvent(new PlayerDropItemEvent(p, world.dropItem(p.getLocation(), stack, 40)));
            }
            case "pickup" -> {
                for (Item item : new ArrayList<>(world.items)) {
                    // Pickup reach is a plain 2-block distance from the player's location rather
                    // than Minecraft's hitbox overlap.
                    if (item.pickupDelay > 0 || item.location.distance(p.location) > 2) continue;
                    pm.callEvent(new PlayerPickupItemEvent(p, item));
                    inv.addItem(item.getItemStack());
                    item.remove();
                }
            }
            case "show" -> {
                out.println(name + " at " + p.location + " facing " + p.location.yaw + " " + p.location.pitch + " velocity " + p.velocity
                        + " fire ticks " + p.fireTicks + " ticks lived " + p.ticksLived + " display name " + p.getDisplayName() + (p.op ? " op" : ""));
                for (int i = 0; i < inv.slots.length; i++) if (inv.slots[i] != null) out.println("slot " + i + ": " + inv.slots[i]);
            }
            default -> {
                if (!action.startsWith("/")) throw new IllegalArgumentException("unknown action " + action);
                command(p, action, a);
            }
        }
    }

    /** Runs due tasks, moves dropped items (they fall until they lie on the ground at y = 0) and ages the players. */
    private void tick() {
        server.getScheduler().tick();
        for (Item item : world.items) {
            item.location.add(item.velocity.getX(), item.velocity.getY(), item.velocity.getZ());
            // Items fall by 0.04 more each tick with no drag and come to rest at y = 0 whatever
            // blocks lie there, unlike Minecraft, which slows them and lands them on solid blocks.
            if (item.isOnGround()) item.location.y = 0;
            item.velocity.setY(item.isOnGround() ? 0 : item.velocity.getY() - 0.04);
            if (item.pickupDelay > 0) item.pickupDelay--;
        }
        players.values().forEach(p -> p.ticksLived++);
    }
}
