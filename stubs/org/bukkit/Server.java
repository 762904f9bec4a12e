// Stand-in Minecraft server: loads the plug-in and runs the lines players type.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * Returns the server itself, where Bukkit hands back a separate plugin manager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(server, new File(args[0], "plugins/" + description.get("name")));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNext()) {
			String name = in.next();
			String text = in.nextLine().trim();
			Player player = new Player(name, Arrays.asList(args).lastIndexOf(name) > 0);
			if (text.startsWith("/")) {
				String[] words = text.substring(1).split(" ");
				Command command = server.getCommand(words[0]);
				if (command != null) {
					command.execute(name.equals(">") ? System.out::println : player, words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
				// Handlers run without Bukkit's priority ordering or ignoreCancelled check.
				for (Listener listener : server.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
							method.invoke(listener, event);
						}
					}
				}
				if (!event.isCancelled()) {
					System.out.println("<" + name + "> " + text);
				}
			}
		}
		plugin.onDisable();
	}
}
