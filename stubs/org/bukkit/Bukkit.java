// Stand-in for the Bukkit API: only what qpzmutil and its example call.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public final class Bukkit {
	private static final Map<String, PluginCommand> commands = new HashMap<>();

	private Bukkit() {
	}

	public static PluginCommand getPluginCommand(String name) {
		// Unknown names get a new command here; Bukkit returns null.
		return commands.computeIfAbsent(name, n -> new PluginCommand());
	}

	/** Runs the command registered under the line's first word with the other words as arguments. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
