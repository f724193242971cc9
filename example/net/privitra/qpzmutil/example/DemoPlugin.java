/*
 * Runs a console demo of the library. main loads demo.properties and registers a base command
 * "demo" with the subcommand "greet" and the default reload. It then feeds each line of standard
 * input to the dispatcher as a console that holds every permission.
 */
package net.privitra.qpzmutil.example;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

import net.privitra.qpzmutil.QpzmBaseCommand;
import net.privitra.qpzmutil.QpzmCommand;

/**
 * A demo plugin with the command "demo"; main plays the server, each line of standard input is
 * typed at its console.
 */
public class DemoPlugin implements Plugin {
	private final Properties config = new Properties();

	@Override
	public String getName() {
		return "Demo";
	}

	@Override
	public void reloadConfig() {
		// Cleared first so that keys removed from the file don't survive a reload; with no file,
		// the config stays empty.
		config.clear();
		Path file = Path.of("demo.properties");
		if(!Files.exists(file)) return;
		try(Reader in = Files.newBufferedReader(file)) {
			config.load(in);
		} catch(IOException e) {
			// reloadConfig declares no checked exceptions, so read errors are rethrown unchecked.
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		DemoPlugin demo = new DemoPlugin();
		demo.reloadConfig();
		Map<String, QpzmCommand<DemoPlugin>> commands = new TreeMap<>();
		commands.put("greet", new QpzmCommand<>(demo.getName(), null, demo) {
			@Override
			public String getDefaultUsage() {
				return "<name>";
			}

			@Override
			public boolean onCommand(CommandSender sender, String[] args) {
				if(!hasPermission(sender, "greet") || needsMoreArgs(sender, 1, args)) return true;
				// With no file, "demo greet Ann" prints "Hello, Ann!"; a greeting key in the file
				// replaces Hello.
				sender.sendMessage(plugin.config.getProperty("greeting", "Hello") + ", " + args[0] + "!");
				return true;
			}
		});
		QpzmBaseCommand<DemoPlugin> command = new QpzmBaseCommand<>(demo, commands) {};
		command.addDefaultReload();
		Bukkit.getPluginCommand("demo").setExecutor(command);

		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println(message);
			}

			@Override
			public boolean hasPermission(String permission) {
				// Grants every permission it is asked about.
				return true;
			}
		};
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) Bukkit.dispatchCommand(console, in.nextLine());
	}
}
