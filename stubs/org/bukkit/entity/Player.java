// Stand-in for the Bukkit API: only what qpzmutil and its example call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
