// Stand-in for the bStats metrics client; it sends nothing.
package main.dartanman.chatbot;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) {
	}
}
