// Stand-in for the Bukkit API: only what qpzmutil and its example call.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), WHITE('f'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
