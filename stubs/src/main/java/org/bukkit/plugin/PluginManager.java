// Stand-in for the Bukkit API: calls the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
    }

    /**
     * Ignores priority, calling in hash order; Bukkit orders by EventPriority.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Method method : handlers.keySet())
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(handlers.get(method), event);
    }
}
