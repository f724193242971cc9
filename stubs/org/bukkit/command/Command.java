// Stand-in for the Bukkit API: only what qpzmutil and its example call.
package org.bukkit.command;

public abstract class Command {
}
