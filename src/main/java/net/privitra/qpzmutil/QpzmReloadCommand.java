/*
 * Adds a reload subcommand that reloads the plugin's config for senders holding the lowercased
 * plugin name plus .reload permission.
 */
package net.privitra.qpzmutil;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class QpzmReloadCommand<T extends Plugin> extends QpzmCommand<T> {

	public QpzmReloadCommand(T plugin) {
		super(plugin.getName(), new HashMap<>(), plugin);
	}

	@Override
	public String getDefaultHelp() {
		return ChatColor.WHITE + " - reloads the config";
	}

	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		reloadConfigCommand(sender);
		// Returns true even on denial, since the denial message is already sent.
		return true;
	}

}
