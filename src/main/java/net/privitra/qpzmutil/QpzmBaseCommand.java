/*
 * Routes a command to the subcommand named by its first argument. Empty input, or a first word of
 * help, lists every registered key with its help text. Otherwise the handler gets a usage prefix
 * and the remaining arguments.
 */
package net.privitra.qpzmutil;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class QpzmBaseCommand<T extends Plugin> implements CommandExecutor {
	private T plugin;
	private Map<String, QpzmCommand<T>> commands;
	
	public QpzmBaseCommand(T plugin, Map<String, QpzmCommand<T>> commands) {
		this.plugin = plugin;
		this.commands = commands;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String base = ChatColor.GOLD + "/" + label + " ";
		
		if(QpzmUtil.isEmpty(args) || args[0].equalsIgnoreCase("help")) {
			sender.sendMessage( ChatColor.GOLD + "Please see the following:" );
			for(String s : commands.keySet()) {
				sender.sendMessage(base + s + " " + commands.get(s).getDefaultHelp());
			}
			return true;
		}
		return execCommand(sender, label, base, args);
	}
	
	/**
	 * Writes into the map given to the constructor, so that map must be mutable. Any existing
	 * reload entry is replaced.
	 */
	public final void addDefaultReload() {
		commands.put("reload", new QpzmReloadCommand<>(plugin));
	}
	
	private final boolean execCommand(CommandSender sender, String label, String base, String[] args) {
		if (QpzmUtil.isEmpty(args)) return false;
		
		// The first word is lowercased before lookup, so map keys must be lowercase to be found.
		QpzmCommand<T> exec = commands.get(args[0].toLowerCase());
		if(exec == null) {
			// Re-dispatches the bare label. When the label maps to this executor, it arrives with
			// no arguments and so reaches the help branch.
			return Bukkit.dispatchCommand(sender, label);
		}
		
		// For /label reload x, args [reload, x] become [x], and the prefix becomes /label reload
		// followed by a space.
		String[] newArgs = args.length > 1? Arrays.copyOfRange(args, 1, args.length) : new String[0];
		// The handler instance is shared across calls, so its prefix is reset before each run that
		// its usage messages depend on.
		exec.setBase(base + args[0] + " ");
		return exec.onCommand(sender, newArgs); 
	}

}
