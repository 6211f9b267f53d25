/*
 * Unlike Bukkit, priorities and the plugin argument are ignored.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: the server's enabled plug-ins and their event handlers.
 */
public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugins() {
		for(JavaPlugin plugin : plugins.values())
			plugin.onDisable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Object[] {listener, method});
	}

	/** Hands the event to every handler whose parameter takes it. */
	public void callEvent(Object event) {
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					// A throwing handler stops the rest here; Bukkit logs and continues.
					method.invoke(handler[0], event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
