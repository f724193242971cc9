/*
 * Gives subcommand handlers shared helpers: permission checks under a lowercased plugin-name
 * prefix, argument-count checks that print usage, help listing and player lookup. subCommands maps
 * nested subcommand names to their usage text. commandBase is set only through setBase, which the
 * dispatcher calls before each onCommand, so messages printed before that show null as the prefix.
 */
package net.privitra.qpzmutil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class QpzmCommand<T extends Plugin> {
	private String pluginName;
	private String commandBase;
	protected T plugin;

	private Map<String, String> subCommands;
	
	public QpzmCommand(String pluginName, Map<String, String> commands) {
		this(pluginName, commands, null);
	}
	
	public QpzmCommand(String pluginName, Map<String, String> commands, T plugin) {
		// A null map becomes an empty one so that sendUsage and needsMoreArgs can read it without
		// a null check.
		if(commands == null) commands = new HashMap<>();
		this.pluginName = pluginName;
		this.subCommands = commands;
		this.plugin = plugin;
	}
	
	public final void setBase(String commandBase) {
		this.commandBase = commandBase;
	}
	
	public String getDefaultHelp() {
		return "help" + ChatColor.WHITE + " - View the help for this part of the command";
	}
	
	public String getDefaultUsage() {
		return "";
	}

	public abstract boolean onCommand(CommandSender sender, String[] args);
	
	/**
	 * Returns true, after printing the error and usage, when fewer than neededArgs arguments were
	 * given. For example, neededArgs 2 with args [a] prints and returns true, and the caller
	 * should stop.
	 */
	protected final boolean needsMoreArgs(CommandSender sender, String command, int neededArgs, String[] args) {
		if(neededArgs <= args.length) return false;
		sender.sendMessage(ChatColor.RED + "Insufficient arguments!");
		String usage = ChatColor.WHITE + subCommands.get(command);
		sender.sendMessage(String.format("Usage: %s %s %s", commandBase, command, usage));
		return true;
	}

	protected final boolean needsMoreArgs(CommandSender sender, int neededArgs, String[] args) {
		if(neededArgs <= args.length) return false;
		sender.sendMessage(ChatColor.RED + "Insufficient arguments!");
		String usage = ChatColor.WHITE + getDefaultUsage();
		sender.sendMessage(String.format("Usage: %s %s", commandBase, usage));
		return true;
	}
	
	protected final boolean hasPermission(CommandSender sender, String permission) {
		// A plugin named MyPlugin checking reload tests the node myplugin.reload.
		boolean allowed = sender.hasPermission(pluginName.toLowerCase() + "." + permission);
		
		if(!allowed) sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		
		return allowed;
	}
	
	protected final void reloadConfigCommand(CommandSender sender) {
		if(!hasPermission(sender, "reload"))return;
		// Needs a plugin from the three-argument constructor, because the two-argument one leaves
		// it null.
		plugin.reloadConfig();
		sender.sendMessage(ChatColor.GREEN + "Config reloaded!");
	}
	
	protected final void sendUsage(CommandSender sender) {
		for(String s : subCommands.keySet()) {
			sender.sendMessage(commandBase + s + " " + ChatColor.WHITE + subCommands.get(s));
		}
		if( !QpzmUtil.isEmpty(getDefaultUsage()))
			sender.sendMessage( commandBase + ChatColor.WHITE + getDefaultUsage());
	}
	
	protected final boolean needsHelp(CommandSender sender, String[] args) {
		// Only no arguments, or a first word of help, count as a help request.
		if(args.length != 0 && !args[0].equalsIgnoreCase("help")) return false;
		
		sendUsage(sender);
		
		return true;
	}
	
	/**
	 * Callers must handle the null returned for non-player senders, who have already been told
	 * why.
	 */
	protected final Player getPlayer(CommandSender sender) {
		if(sender instanceof Player)return (Player) sender;
		
		sender.sendMessage(ChatColor.RED + "You need to be a player to run this command!");
		
		return null;
	}

}
