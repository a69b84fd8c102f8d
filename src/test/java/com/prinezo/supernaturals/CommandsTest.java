/*
 * Drives the supernaturals command through the dispatcher, either as a player or as the console,
 * and checks what each sender is sent or has opened for it. Each test starts from a freshly
 * enabled plugin and joins players with or without operator rights. Expected messages are config
 * texts run through the same translation the plugin uses, so changing a config text does not break
 * these assertions. Console and player are checked side by side because several subcommands answer
 * the console with the unknown-command text.
 */
package com.prinezo.supernaturals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {

	@Test
	void aloneGivesPlayersTheInfoLineAndTheConsoleUnknownCommand() {
		Player alex = join("Alex", false);
		run(alex, "supernaturals");
		run(console, "supernaturals");
		assertEquals(List.of(main.getPrefix() + ChatColor.RED + "'Supernaturals', Version: 1.0 | By @pluginDev @www.spigotmc.org"),
				alex.getMessages());
		assertEquals(List.of(text("unknownCommand")), console.getMessages());
	}

	@Test
	void helpSendsEveryHelpLineToPlayers() {
		Player alex = join("Alex", false);
		run(alex, "supernaturals help");
		run(console, "supernaturals help");
		// The expected lines are translated without the prefix, one message per config line, in
		// config order.
		assertEquals(main.getConfig().getStringList("helpMessage").stream()
				.map(line -> new TranslateText(main).translateText(line, false)).toList(), alex.getMessages());
		assertEquals(List.of(text("unknownCommand")), console.getMessages());
	}

	@Test
	void menuNeedsThePermissionAndOpensTheItemMenuForPlayers() {
		Player alex = join("Alex", false);
		// A non-operator is refused and no inventory opens; after setOp the same command opens a
		// nine-slot menu holding seven items.
		run(alex, "supernaturals menu");
		assertEquals(List.of(text("noPermissions")), alex.getMessages());
		assertNull(alex.getOpenInventory());
		alex.setOp(true);
		run(alex, "supernaturals menu");
		Inventory menu = alex.getOpenInventory().getTopInventory();
		assertEquals(title("ItemMenuSettings.ItemMenuTitle"), menu.getTitle());
		assertEquals(9, menu.getSize());
		assertEquals(7, Arrays.stream(menu.getContents()).filter(Objects::nonNull).count());
		run(console, "supernaturals menu");
		assertEquals(List.of(text("unknownCommand")), console.getMessages());
	}

	@Test
	void itemMenuClickDropsACopyOnlyFromTheMenuAndIsCancelled() {
		Player alex = join("Alex", true);
		run(alex, "supernaturals menu");
		// The click at raw slot 4 must be cancelled so the menu item stays in place, and the
		// dropped stack must be a separate object carrying the wolf stone lore while the menu item
		// keeps its lore too.
		assertTrue(click(alex, 4).isCancelled());
		ItemStack stone = alex.getOpenInventory().getTopInventory().getItem(4);
		assertEquals(1, world.getDrops().size());
		assertNotSame(stone, world.getDrops().get(0));
		assertEquals(items.getWolfStoneMeta().getLore(), world.getDrops().get(0).getItemMeta().getLore());
		assertEquals(items.getWolfStoneMeta().getLore(), stone.getItemMeta().getLore());
		// Raw slot 9 is the clicker's own inventory, past the menu's nine slots.
		hold(alex, new ItemStack(Material.BREAD));
		// A click below the menu is still cancelled but drops nothing, so the drop count stays at
		// one.
		assertTrue(click(alex, 9).isCancelled());
		assertEquals(1, world.getDrops().size());
	}

	@Test
	void witchMenuOpensOnlyForWitches() {
		Player alex = join("Alex", false);
		run(alex, "supernaturals witchmenu");
		setType(alex, "vampire");
		run(alex, "supernaturals witchmenu");
		// A player with no stored type and a vampire are both refused, which gives two identical
		// refusals.
		assertEquals(List.of(text("WitchSettings.notAWitch"), text("WitchSettings.notAWitch")), alex.getMessages());
		setType(alex, "witch");
		run(alex, "supernaturals witchmenu");
		Inventory menu = alex.getOpenInventory().getTopInventory();
		assertEquals(title("WitchSettings.GuiTitle"), menu.getTitle());
		assertEquals(title("WitchSettings.WitchSpells.Locator.title"), menu.getItem(1).getItemMeta().getDisplayName());
	}

	@Test
	void setNeedsThePermissionAnOnlinePlayerAndAKnownType() {
		Player alex = join("Alex", false);
		run(alex, "supernaturals set Alex vampire");
		assertEquals(List.of(text("noPermissions")), alex.getMessages());
		run(console, "supernaturals set Nobody vampire");
		run(console, "supernaturals set Alex ghost");
		// An offline name and an unknown type each give the console the unknown-command text and
		// store nothing.
		assertEquals(List.of(text("unknownCommand"), text("unknownCommand")), console.getMessages());
		assertNull(storedType(alex));
		// Fire, invulnerability and blocked pickup are set beforehand so the test can see that
		// setting a type resets all three.
		alex.setFireTicks(80);
		alex.setInvulnerable(true);
		alex.setCanPickupItems(false);
		// The type name is matched regardless of case and stored in upper case.
		run(console, "supernaturals set Alex wItCh");
		assertEquals("WITCH", storedType(alex));
		assertEquals(0, alex.getFireTicks());
		assertTrue(!alex.isInvulnerable() && alex.getCanPickupItems());
		// Index 2, because the two refusals above were sent to the console first.
		assertEquals(main.getPrefix() + ChatColor.RED + "Type has been set!", console.getMessages().get(2));
	}

	@Test
	void otherShapesGetUnknownCommandButOtherCountsOnlyToPlayers() {
		Player alex = join("Alex", true);
		run(alex, "supernaturals foo");
		run(alex, "supernaturals foo bar");
		run(alex, "supernaturals get Alex witch");
		// A player gets the unknown-command text for an unknown word, for an extra argument and
		// for a wrong verb.
		assertEquals(List.of(text("unknownCommand"), text("unknownCommand"), text("unknownCommand")), alex.getMessages());
		run(console, "supernaturals foo bar");
		run(console, "supernaturals a b c d");
		// The console gets nothing at all for two or four arguments.
		assertEquals(List.of(), console.getMessages());
	}
}
