/*
 * Drives a base command "t" with one subcommand "give" through Bukkit.dispatchCommand and checks
 * the exact messages each sender receives. Each test sets give.body to the behaviour under test,
 * so the subcommand's helper methods run inside a real dispatch. Sender records every message and
 * answers permission checks from a fixed set.
 */
package net.privitra.qpzmutil;

import static org.junit.Assert.*;

import java.util.*;
import java.util.function.BiPredicate;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.Before;
import org.junit.Test;

public class QpzmCommandTest {
	static class Sender implements CommandSender {
		final List<String> got = new ArrayList<>();
		final Set<String> perms;
		Sender(String... perms) { this.perms = Set.of(perms); }
		public void sendMessage(String message) { got.add(message); }
		public boolean hasPermission(String permission) { return perms.contains(permission); }
	}

	static class TestPlayer extends Sender implements Player {
		TestPlayer(String... perms) { super(perms); }
	}

	static class TestPlugin implements Plugin {
		int reloads;
		public String getName() { return "Test"; }
		public void reloadConfig() { reloads++; }
	}

	static class Give extends QpzmCommand<TestPlugin> {
		/**
		 * Each test sets this before dispatching to give; tests that never reach give leave it
		 * null.
		 */
		BiPredicate<CommandSender, String[]> body;
		Give() { super("Test", new HashMap<>(Map.of("all", "<item>"))); }
		public String getDefaultUsage() { return "<player>"; }
		public boolean onCommand(CommandSender sender, String[] args) { return body.test(sender, args); }
	}

	/**
	 * Expected output of "t" alone, "t help" or an unknown name: a header, then one gold (§6) line
	 * for give.
	 */
	static final List<String> HELP = List.of("§6Please see the following:",
			"§6/t give help§f - View the help for this part of the command");
	TestPlugin plugin = new TestPlugin();
	Give give = new Give();
	QpzmBaseCommand<TestPlugin> command = new QpzmBaseCommand<>(plugin, new TreeMap<>(Map.of("give", give))) {};
	TestPlayer player = new TestPlayer("test.give");

	/**
	 * JUnit builds a new instance for each test, but Bukkit's registry is static, so the fresh
	 * command must be registered again before each test.
	 */
	@Before
	public void register() {
		Bukkit.getPluginCommand("t").setExecutor(command);
	}

	private List<String> run(Sender sender, String line) {
		// Messages accumulate across calls on one sender, so later checks also see earlier output.
		assertTrue(Bukkit.dispatchCommand(sender, line));
		return sender.got;
	}

	@Test
	public void helpListsEverySubcommand() {
		assertEquals(HELP, run(new Sender(), "t"));
		assertEquals(HELP, run(new Sender(), "t help"));
	}

	@Test
	public void dispatchPassesOnlyTheRestAndSetsTheBase() {
		List<String> seen = new ArrayList<>();
		// "t GIVE a b" splits into [GIVE, a, b]; the body must see only [a, b]. Asking for 3
		// arguments with only 2 fails and prints usage with the name as typed.
		give.body = (sender, args) -> seen.addAll(Arrays.asList(args)) && give.needsMoreArgs(sender, 3, args);
		assertEquals(List.of("§cInsufficient arguments!", "Usage: §6/t GIVE  §f<player>"), run(player, "t GIVE a b"));
		assertEquals(List.of("a", "b"), seen);
	}

	@Test
	public void unknownNameFallsBackToHelp() {
		assertEquals(HELP, run(new Sender(), "t nosuch"));
	}

	@Test
	public void defaultReloadNeedsItsPermission() {
		command.addDefaultReload();
		assertEquals(List.of("§cYou do not have permission to run this command!"), run(player, "t reload"));
		assertEquals(0, plugin.reloads);
		assertEquals(List.of("§aConfig reloaded!"), run(new Sender("test.reload"), "t reload"));
		assertEquals(1, plugin.reloads);
		assertEquals("§6/t reload §f - reloads the config", run(new Sender(), "t").get(2));
	}

	@Test
	public void needsHelpOnlyForNothingOrHelp() {
		give.body = give::needsHelp;
		assertEquals(List.of("§6/t give all §f<item>", "§6/t give §f<player>"), run(player, "t give help"));
		// A single argument other than help returns false and sends nothing more, so the count
		// stays at 2.
		assertFalse(Bukkit.dispatchCommand(player, "t give x"));
		assertEquals(2, player.got.size());
	}

	@Test
	public void needsMoreArgsInBothForms() {
		// The non-short-circuit | makes both checks run, so an empty call prints both usages.
		give.body = (sender, args) -> give.needsMoreArgs(sender, "all", 1, args) | give.needsMoreArgs(sender, 1, args);
		assertFalse(Bukkit.dispatchCommand(player, "t give x"));
		assertEquals(List.of("§cInsufficient arguments!", "Usage: §6/t give  all §f<item>",
				"§cInsufficient arguments!", "Usage: §6/t give  §f<player>"), run(player, "t give"));
	}

	@Test
	public void permissionIsPrefixedWithThePluginName() {
		// The player holds only test.give, so "give" passes and "take" is refused with a message.
		give.body = (sender, args) -> give.hasPermission(sender, args[0]);
		assertTrue(Bukkit.dispatchCommand(player, "t give give"));
		assertFalse(Bukkit.dispatchCommand(player, "t give take"));
		assertEquals(List.of("§cYou do not have permission to run this command!"), player.got);
	}

	@Test
	public void getPlayerOnlyForPlayers() {
		give.body = (sender, args) -> give.getPlayer(sender) == sender;
		assertTrue(Bukkit.dispatchCommand(player, "t give"));
		// Only the player's inbox is checked; whatever the plain sender received is not.
		assertFalse(Bukkit.dispatchCommand(new Sender(), "t give"));
		assertTrue(player.got.isEmpty());
	}
}
