// Stand-in for the Bukkit API: only what qpzmutil and its example call.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	void reloadConfig();
}
