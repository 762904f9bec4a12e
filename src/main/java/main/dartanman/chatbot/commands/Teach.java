/*
 * Lets a permitted player teach the bot a message and its reply over two /teach calls. The first
 * call stores the joined arguments as the pending message under the player's name in messagemap.
 * The second call pairs that message with the new text, appends it to the Messages list, sets
 * Responses.<message> in the plugin's messages configuration and saves the file. The pending entry
 * is then removed, so the next call starts a new pair.
 */
package main.dartanman.chatbot.commands;

import java.util.HashMap;
import java.util.List;

import main.dartanman.chatbot.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teach implements CommandExecutor {
	
	public Teach(Main pl) {
		this.plugin = pl;
	}
	
	public Main plugin;
	
	/**
	 * Callers pass text built with a trailing space, so this strips that space; it expects at
	 * least one character.
	 */
	private String removeLastChar(String s) {
		return s.substring(0, s.length() - 1);
	}
	/**
	 * Keyed by player name; holds the message still waiting for its response.
	 */
	public HashMap<String, String> messagemap = new HashMap<String, String>();
	/**
	 * Holds a message-to-response pair only between the put and the clear within one call.
	 */
	public HashMap<String, String> responsemap = new HashMap<String, String>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("MyName"));
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a Player to use this command.");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("landon.teach")) {
			p.sendMessage(prefix 
					+ "Sorry! You don't have permission to teach me anything!");
			return true;
		}
		if (args.length == 0) {
			p.sendMessage(prefix 
                    + "Whoops! Try /teach <message>");
			return true;
		}
		String msg = "";
		// Arguments "good" and "morning" give "good morning " here, and removeLastChar later trims
		// it to "good morning".
		for(int i=0; i<args.length;i++) {
			msg += args[i] + " ";
		}
		// First call stores the message, second call stores its response
		if(!messagemap.containsKey(p.getName())) {
			messagemap.put(p.getName(), removeLastChar(msg));
			p.sendMessage(prefix 
                    + "Now type /teach <response>");
		} else {
			responsemap.put(messagemap.get(p.getName()), removeLastChar(msg));
			// Teaching the same message again appends a second list entry, while its Responses key
			// is simply overwritten.
			List<String> mymessages = plugin.getMessagesConfig().getStringList("Messages");
			mymessages.add(messagemap.get(p.getName()));
			plugin.getMessagesConfig().set("Messages", mymessages);
			plugin.getMessagesConfig().set("Responses." + messagemap.get(p.getName()), responsemap.get(messagemap.get(p.getName())));
			p.sendMessage(prefix 
                    + "Thanks for teaching me! Try saying '" + messagemap.get(p.getName()) + "'");
			messagemap.remove(p.getName());
			responsemap.clear();
			plugin.saveMessagesConfig();
		}
		
		return true;
	}
	
}
