// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	/** Typed label (name or alias, lower case) to the declared name, and name to its plug-in. */
	private final Map<String, String> labels = new LinkedHashMap<String, String>();
	private final Map<String, Plugin> owners = new LinkedHashMap<String, Plugin>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.info = method.getAnnotation(EventHandler.class);
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	/** Adds a loaded plug-in and the commands its plugin.yml declares. */
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
		for (Map.Entry<String, List<String>> c : plugin.getDescription().getCommands().entrySet()) {
			owners.put(c.getKey(), plugin);
			labels.put(c.getKey().toLowerCase(), c.getKey());
			for (String alias : c.getValue())
				labels.put(alias.toLowerCase(), c.getKey());
		}
	}

	/** Forgets every plug-in with its listeners and commands. */
	public void clearPlugins() {
		plugins.clear();
		handlers.clear();
		labels.clear();
		owners.clear();
	}

	public String getCommandName(String label) {
		return labels.get(label.toLowerCase());
	}

	public Plugin getCommandOwner(String label) {
		String name = getCommandName(label);
		return name == null ? null : owners.get(name);
	}

	/** Registers every @EventHandler method of the listener that takes one event, kept in priority order. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
						&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
					m.setAccessible(true);
					handlers.add(new Handler(plugin, listener, m));
				}
		handlers.sort((a, b) -> a.info.priority().compareTo(b.info.priority()));
	}

	/** Runs the handlers that take this event, from LOWEST to MONITOR priority. */
	public <T extends Event> T callEvent(T event) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
						+ h.plugin.getName());
				(e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
			}
		}
		return event;
	}
}
