// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    /**
     * Ignores the permission, unlike Bukkit, which registers it and throws on a duplicate name.
     */
    public void addPermission(Permission permission) {}

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, m));
    }

    /** Calls every registered handler whose parameter takes this event. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Method> h : handlers) if (h.getValue().getParameterTypes()[0].isInstance(event)) h.getValue().invoke(h.getKey(), event);
    }
}
