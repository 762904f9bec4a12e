/*
 * Runs a chat bot that answers players from a YAML list of taught messages. On enable it registers
 * itself as a chat listener and the teach command and writes the default config. It then copies
 * Messages.yml from the bundled resources if absent and loads it into the shared messages field.
 * The chat handler compares each chat line case-insensitively with the Messages list and replies
 * with the matching Responses entry, prefixed by the configured MyName. The teach command edits
 * the same configuration object and calls saveMessagesConfig to persist it.
 */
package main.dartanman.chatbot;

import java.io.File;
import java.io.IOException;
import java.util.List;

import main.dartanman.chatbot.commands.Teach;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Shared with the teach command through getMessagesConfig; createFiles replaces this instance
	 * with a freshly loaded one.
	 */
	public FileConfiguration messages = new YamlConfiguration();
	/**
	 * Set only by createFiles, so saving before that call has no file to write to.
	 */
	public File messagesf;
 
    @Override
    public void onEnable() {
    	new Metrics(this);
        getServer().getPluginManager().registerEvents(this, this);
        this.getCommand("teach").setExecutor(new Teach(this));
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Must run before saveMessagesConfig, since messagesf is null until createFiles assigns
        // it.
        createFiles();
        saveMessagesConfig();
    }
 
    @Override
    public void onDisable() {
 
    }
    public void saveMessagesConfig() {
        try {
			messages.save(messagesf);
		} catch (IOException e) {
			// The error is printed and not rethrown, so callers carry on with the changes held
			// only in memory.
			e.printStackTrace();
			System.out.println("[SelfLearningChatBot] Failed to save Messages.yml");
		}
    }

    public FileConfiguration getMessagesConfig() {
        return messages;
    }
    private void createFiles() {
          messagesf = new File(getDataFolder(), "Messages.yml");
          saveRes(messagesf, "Messages.yml");
          // If loading fails, enabling stops, so the file is not overwritten with an empty config.
          messages = new YamlConfiguration();
          try {
            messages.load(messagesf);
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalStateException(e);
		}
    }
    // Copies the bundled resource into the data folder unless it already exists
    private void saveRes(File file, String name) {
      if (!file.exists()) {
        file.getParentFile().mkdirs();
        saveResource(name, false);
      } 
    } 
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// MyName may hold &-style color codes, which are turned into real color codes here.
		String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("MyName"));
		Player p = e.getPlayer();
				List<String> mymessages = getMessagesConfig().getStringList("Messages");
				for (String msg : mymessages) {
					// A chat line "Hello" matches a stored "hello"; only the first matching entry
					// answers, and cancelling keeps the player's line from being broadcast.
					if(e.getMessage().equalsIgnoreCase(msg)) {
						// The key uses the stored list entry rather than the typed text, so it
						// matches the Responses key the teach command wrote.
						p.sendMessage(prefix + getMessagesConfig().getString("Responses." + msg));
						e.setCancelled(true);
						return;
					}
				}
	}
}
