/*
 * Each test builds a fresh Server that prints into a UTF-8 buffer, loads the plug-in from
 * plugin.yml, and then feeds it console lines through run. Lines starting with / are the player's
 * commands, "op" gives the player the permission and "hold" puts an item in the main hand.
 * "anvil", "click", "rename", "close" and "show" open, work and print the anvil view. Item and
 * anvil state carry over between run calls within one test, so setup and checks can be split
 * across calls.
 */
package de.pelrarix.isvs.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in as the stand-in server enables it: /value through the server's command
 * dispatch, anvil clicks and closes through the registered listeners.
 */
public class MainTest {
	
	/**
	 * The name suffix expected on an item holding owner=Steve: every character follows a §, and it
	 * comes straight after the visible name in the show output.
	 */
	private static final String OWNER = "§:§I§S§V§S§,§o§w§n§e§r§=§S§t§e§v§e";
	private static final String NO_VALUES = "§cThis item doesn't have any values\n";
	private static final String USAGE = "§c/Usage: /value <get | set | check | remove | clear | raw> [valuename] [value]\n";
	
	/**
	 * Shared by the server and run: the server prints into it, and run resets and reads it.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	
	@Before
	public void enable() throws Exception {
		// Autoflush is on, so each println reaches the buffer before run reads it.
		server = new Server(new PrintStream(output, true, "UTF-8"));
		// Must come before any run, because a command not yet registered only prints "Unknown
		// command".
		server.load();
	}
	
	/**
	 * Runs console lines and returns what they printed.
	 */
	private String run(String... lines) throws Exception {
		// Cleared first, so the return holds only what these lines printed.
		output.reset();
		for(String line : lines) {
			server.run(line);
		}
		return output.toString("UTF-8");
	}
	
	private void holdSwordWithOwner() throws Exception {
		run("op", "hold DIAMOND_SWORD", "/value set owner Steve");
	}
	
	@Test
	public void setThenGet() throws Exception {
		// Each set prints one confirmation line, with § codes colouring the words.
		assertEquals("§aSet value §6owner §ato §6Steve\n§aSet value §6level §ato §63\n", run("op", "hold DIAMOND_SWORD", "/value set owner Steve", "/value set level 3"));
		assertEquals("§aThe value of §6owner §ais §6Steve\n", run("/value get owner"));
		assertEquals("§aThe value of §6level §ais §63\n", run("/value get level"));
	}
	
	@Test
	public void check() throws Exception {
		// Only containment is asserted, so the order in which check lists the values is left open.
		String out = run("op", "hold DIAMOND_SWORD", "/value set owner Steve", "/value set level 3", "/value check");
		assertTrue(out.contains("§aThe value of §6owner §ais §6Steve\n"));
		assertTrue(out.contains("§aThe value of §6level §ais §63\n"));
	}
	
	@Test
	public void remove() throws Exception {
		run("op", "hold DIAMOND_SWORD", "/value set owner Steve", "/value set level 3");
		assertEquals("§aDeleted value §6owner§a.\n", run("/value remove owner"));
		// After the remove, only level is left.
		assertEquals("§aThe value of §6level §ais §63\n", run("/value check"));
	}
	
	@Test
	public void clear() throws Exception {
		run("op", "hold DIAMOND_SWORD", "/value set owner Steve", "/value set level 3");
		assertEquals("§aDeleted all values.\n", run("/value clear"));
		assertEquals(NO_VALUES, run("/value check"));
	}
	
	@Test
	public void raw() throws Exception {
		holdSwordWithOwner();
		assertEquals("§aRaw: §6ISVS,owner=Steve\n", run("/value raw"));
	}
	
	@Test
	public void refusesConsolePermissionAndEmptyHand() throws Exception {
		// Without the slash the line goes to the console sender, which is an operator but still
		// gets the players-only refusal.
		assertEquals("This command is only for players\n", run("value raw"));
		// The player holds a sword but is not op yet.
		assertEquals("§cPermission denied\n", run("hold DIAMOND_SWORD", "/value raw"));
		String needItem = "§cYou will need a item in your hand to execute this command!\n";
		// "hold" with no material empties the hand, and both commands then print the same refusal
		// once each.
		assertEquals(needItem + needItem, run("op", "hold", "/value raw", "/value set owner Steve"));
	}
	
	@Test
	public void refusesMissingValues() throws Exception {
		run("op", "hold DIAMOND_SWORD");
		// Each subcommand gives the same message on an item without values; args is passed as the
		// assertion message, so a failure names the subcommand.
		for(String args : new String[] {"get owner", "check", "clear", "remove owner", "raw"}) {
			assertEquals(args, NO_VALUES, run("/value " + args));
		}
		run("/value set owner Steve");
		// Once a list exists, a missing name gets its own message instead.
		assertEquals("§cThis item doesn't have a value called 'level'!\n", run("/value get level"));
		assertEquals("§cThis item doesn't have a value called 'level'!\n", run("/value remove level"));
	}
	
	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		holdSwordWithOwner();
		assertEquals(USAGE, run("/value"));
		// get needs a name, set a name and a value, check nothing, so each of these wrong counts
		// prints the usage once.
		assertEquals(USAGE + USAGE + USAGE, run("/value get", "/value set owner", "/value check owner"));
	}
	
	@Test
	public void renamedInAnvilKeepsValues() throws Exception {
		holdSwordWithOwner();
		// The anvil's 3 slots come first, so raw slot 3 is the main hand: the sword goes to input
		// 0, is renamed, the result in slot 2 is taken and placed back in the hand, and the anvil
		// closes.
		run("anvil", "click 3 PICKUP_ALL", "click 0 PLACE_ALL", "rename Excalibur", "click 2 PICKUP_ALL", "click 3 PLACE_ALL", "close");
		// The new visible name stays in front, and the owner list follows it.
		assertTrue(run("show").startsWith("hand: DIAMOND_SWORD Excalibur" + OWNER + "\n"));
	}
	
	@Test
	public void shiftClickedIntoAnvilKeepsValues() throws Exception {
		holdSwordWithOwner();
		// In the anvil the input shows only "Diamond Sword", with neither §r nor the list.
		assertTrue(run("anvil", "click 3 MOVE_TO_OTHER_INVENTORY", "show").contains("anvil 0: DIAMOND_SWORD Diamond Sword\n"));
		// Shift-clicking the result moves it to the first empty player slot, which is the main
		// hand.
		run("rename Excalibur", "click 2 MOVE_TO_OTHER_INVENTORY");
		assertTrue(run("show").startsWith("hand: DIAMOND_SWORD Excalibur" + OWNER + "\n"));
	}
	
	@Test
	public void refusesNameWithColonOrEquals() throws Exception {
		holdSwordWithOwner();
		run("anvil", "click 3 MOVE_TO_OTHER_INVENTORY");
		for(String name : new String[] {"Ex:calibur", "Ex=calibur"}) {
			// Names with : or = are refused: the take is cancelled, so the cursor and all three
			// anvil slots stay as they were.
			assertTrue(run("rename " + name, "click 2 PICKUP_ALL").startsWith("§cOperation not permitted!"));
			assertTrue(run("show").contains("cursor: empty\nanvil 0: DIAMOND_SWORD Diamond Sword\nanvil 1: empty\nanvil 2: DIAMOND_SWORD " + name));
		}
	}
	
	@Test
	public void takenBackGetsOldNameAndValues() throws Exception {
		holdSwordWithOwner();
		run("anvil", "click 3 PICKUP_ALL", "click 0 PLACE_ALL", "click 0 PICKUP_ALL");
		// Taken back out, the input gets its default §r name and the saved list again.
		assertTrue(run("show").contains("cursor: DIAMOND_SWORD §rDiamond Sword" + OWNER + "\n"));
		// A repair material shift-clicked in lands in slot 1 and leaves slot 0's saved values alone.
		run("click 0 PLACE_ALL", "hold STICK", "click 3 MOVE_TO_OTHER_INVENTORY", "click 0 PICKUP_ALL");
		assertTrue(run("show").contains("cursor: DIAMOND_SWORD §rDiamond Sword" + OWNER + "\nanvil 0: empty\nanvil 1: STICK\n"));
	}
	
	@Test
	public void itemSwappedInLaterGetsNoOldValues() throws Exception {
		// Once the result is taken, the sword is taken back or the anvil closes, a stick swapped
		// into slot 0 by number key keeps its own name.
		for(String away : new String[] {"rename Excalibur;click 2 PICKUP_ALL", "click 0 PICKUP_ALL", "close;anvil"}) {
			holdSwordWithOwner();
			run("anvil", "click 3 MOVE_TO_OTHER_INVENTORY");
			run(away.split(";"));
			// HOTBAR_SWAP puts the stick into slot 0 and the empty slot into the hand; the close
			// then hands the stick back to the first empty slot, the hand.
			run("hold STICK", "click 0 HOTBAR_SWAP", "close");
			// A plain STICK with no display name means no saved name was put on it.
			assertTrue(away, run("show").startsWith("hand: STICK\n"));
		}
	}
	
	@Test
	public void namedItemWithoutValuesGetsItsColoursBack() throws Exception {
		// A name with colour codes, on an item that has no values.
		run("hold STICK", "anvil", "click 3 PICKUP_ALL", "click 0 PLACE_ALL", "rename §6§lStick", "click 2 PICKUP_ALL", "click 0 PLACE_ALL");
		// In the anvil slot the colour codes are gone; taken back out, they return.
		assertTrue(run("show").contains("anvil 0: STICK Stick\n"));
		run("click 0 PICKUP_ALL");
		assertTrue(run("show").contains("cursor: STICK §6§lStick\n"));
	}
	
	@Test
	public void closingGivesBackOldNameAndValues() throws Exception {
		holdSwordWithOwner();
		run("anvil", "click 3 PICKUP_ALL", "click 0 PLACE_ALL", "close");
		// Closing gives the anvil input back to the hand with its default name and list restored.
		assertTrue(run("show").startsWith("hand: DIAMOND_SWORD §rDiamond Sword" + OWNER + "\n"));
	}
}
