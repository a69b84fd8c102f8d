/*
 * Checks witch behaviour: becoming a witch with the grimoire on lapis ore, reverting with the
 * reversal stone, and casting spells from the witch menu onto players picked from a paged head
 * list. Spells go through cast, which opens the menu, clicks a spell slot and then a head slot.
 * All spells share one cooldown, which tests pass by ticking 2 * 60 * 20 = 2400 ticks. Failure
 * cases check the message sent when no players are listed, for distance, for another world and for
 * a disabled spell.
 */
package com.prinezo.supernaturals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WitchTest extends HostTest {

	Player witch() {
		Player morgana = join("Morgana", false);
		setType(morgana, "witch");
		return morgana;
	}

	/**
	 * Picks the spell in the given menu slot, then the head in the given list slot.
	 */
	void cast(Player witch, int spellSlot, int headSlot) {
		run(witch, "supernaturals witchmenu");
		click(witch, spellSlot);
		// A negative head slot skips the second click, for spells with no target or to inspect the
		// list before picking.
		if (headSlot >= 0) {
			click(witch, headSlot);
		}
	}

	void rightClick(Player player, Action action, Block block) {
		fire(new PlayerInteractEvent(player, action, EquipmentSlot.HAND, block));
	}

	@Test
	void theGrimoireOnTheTransitionBlockMakesAPlayerWithNoKindAWitch() {
		Player alex = join("Alex", false);
		ItemStack grimoire = hold(alex, items.getMagicalGrimoireItem());
		// The block starts as something other than lapis ore, so the first click changes nothing.
		Block block = world.getBlockAt(1, 63, 0);
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, block);
		assertNull(storedType(alex));
		block.setType(Material.LAPIS_ORE);
		rightClick(alex, Action.RIGHT_CLICK_BLOCK, block);
		assertEquals("WITCH", storedType(alex));
		// The single grimoire is used up, while a vampire using one later keeps the vampire type.
		assertEquals(0, grimoire.getAmount());
		assertEquals(List.of(text("WitchSettings.turnMessage")), alex.getMessages());
		Player vlad = join("Vlad", false);
		setType(vlad, "vampire");
		hold(vlad, items.getMagicalGrimoireItem());
		rightClick(vlad, Action.RIGHT_CLICK_BLOCK, block);
		assertEquals("VAMPIRE", storedType(vlad));
	}

	@Test
	void theReversalStoneIntoTheAirMakesASupernaturalDefault() {
		Player morgana = witch();
		ItemStack stone = hold(morgana, items.getSupernaturalReversalStone());
		// Using the stone on a block does nothing; only a click into the air reverts the player.
		rightClick(morgana, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(1, 63, 0));
		assertEquals("WITCH", storedType(morgana));
		rightClick(morgana, Action.RIGHT_CLICK_AIR, null);
		assertEquals("DEFAULT", storedType(morgana));
		hold(morgana, items.getSupernaturalReversalStone());
		rightClick(morgana, Action.RIGHT_CLICK_AIR, null);
		// The first stone is used up on success; the second, used by a player already DEFAULT,
		// only gives the failure message.
		assertEquals(0, stone.getAmount());
		assertEquals(List.of(text("Items.SupernaturalReversalStone.successMessage"),
				text("Items.SupernaturalReversalStone.failureMessage")), morgana.getMessages());
	}

	@Test
	void spellsWorkOnThePickedPlayerAndShareOneCooldown() {
		Player morgana = witch();
		Player alex = join("Alex", false);
		cast(morgana, 0, -1);
		assertEquals("Player List - #1", morgana.getOpenInventory().getTitle());
		assertEquals("Alex", morgana.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		// Only Alex is listed and the casting witch does not appear, so slot 1 is empty.
		assertNull(morgana.getOpenInventory().getItem(1));
		click(morgana, 0);
		// The fire spell sets 5 * 20 = 100 fire ticks.
		assertEquals(5 * 20, alex.getFireTicks());
		cast(morgana, 1, 0);
		// The locator cast right after the fire spell is refused by the shared cooldown.
		assertEquals(List.of(text("WitchSettings.WitchSpells.TurnPlayerOnFire.message"), text("WitchSettings.cooldownMessage")),
				morgana.getMessages());
		server.getScheduler().tick(2 * 60 * 20);
		cast(morgana, 1, 0);
		// Alex stands at 0, 64, 0, which fills {LOC}.
		assertEquals(text("WitchSettings.WitchSpells.Locator.message").replace("{LOC}", "0, 64, 0"), lastMessage(morgana));
		server.getScheduler().tick(2 * 60 * 20);
		alex.damage(10);
		cast(morgana, 2, 1);
		// After 10 damage the first heal leaves 16; the second ends at 20, not 22, so the gain is
		// capped.
		assertEquals(16, alex.getHealth());
		server.getScheduler().tick(2 * 60 * 20);
		cast(morgana, 2, 1);
		assertEquals(20, alex.getHealth());
		server.getScheduler().tick(2 * 60 * 20);
		cast(morgana, 4, -1);
		// The daylight ring spell needs no target and drops the ring into the world.
		assertEquals(items.getDaylightRingMeta().getLore(), world.getDrops().get(0).getItemMeta().getLore());
		assertEquals(text("WitchSettings.WitchSpells.CreateDaylightRing.message"), lastMessage(morgana));
	}

	@Test
	void paralysisCancelsEveryMoveUntilItsTimeHasPassed() {
		Player morgana = witch();
		Player alex = join("Alex", false);
		cast(morgana, 3, 0);
		// Each move of the paralysed player is cancelled with a message; after 5 * 20 = 100 ticks,
		// moves pass again.
		assertTrue(move(alex).isCancelled());
		assertEquals(text("WitchSettings.WitchSpells.Paralysis.attemptOnParalysis"), lastMessage(alex));
		server.getScheduler().tick(5 * 20);
		assertFalse(move(alex).isCancelled());
	}

	@Test
	void aSpellFailsOutOfRangeWhenDisabledOrWithNobodyToList() {
		Player morgana = witch();
		cast(morgana, 0, -1);
		// With no other player online the list never opens and the menu stays; the witch gets the
		// no-players message.
		assertEquals(title("WitchSettings.GuiTitle"), morgana.getOpenInventory().getTitle());
		Player alex = join("Alex", false);
		alex.teleport(new Location(world, 31, 64, 0));
		// At x = 31 Alex is out of range; in another world every targeted spell also gives the
		// distance error, so four distance errors follow in total.
		cast(morgana, 0, 0);
		alex.teleport(new Location(new World("world_nether"), 0, 64, 0));
		cast(morgana, 0, 0);
		cast(morgana, 2, 1);
		cast(morgana, 3, 0);
		assertFalse(move(alex).isCancelled());
		// With paralysis disabled, the witch gets the spell-disabled message instead of a cast.
		main.getConfig().set("WitchSettings.WitchSpells.Paralysis.enabled", false);
		cast(morgana, 3, 0);
		String distanceError = text("WitchSettings.distanceError");
		assertEquals(List.of(text("WitchSettings.noPlayers"), distanceError, distanceError, distanceError, distanceError,
				text("WitchSettings.spellDisabled")), morgana.getMessages());
		assertEquals(0, alex.getFireTicks());
		// Raw slot 9 is the witch's own inventory, past the five spells.
		hold(morgana, new ItemStack(Material.BREAD));
		run(morgana, "supernaturals witchmenu");
		// A click in the witch's own inventory below the menu is cancelled as well.
		assertTrue(click(morgana, 9).isCancelled());
	}

	@Test
	void thePlayerListPagesByFortyFiveHeads() {
		Player morgana = witch();
		// There are 46 other players: P0 to P44 fill the 45 heads of page 1, and P45 starts page
		// 2.
		for (int i = 0; i < 46; i++) {
			join("P" + i, false);
		}
		cast(morgana, 1, -1);
		// Slot 50 holds the next-page button and slot 48 the previous-page button.
		assertEquals(ChatColor.GREEN + "Next Page ->", morgana.getOpenInventory().getItem(50).getItemMeta().getDisplayName());
		assertEquals(ChatColor.RED + "<- Previous Page", morgana.getOpenInventory().getItem(48).getItemMeta().getDisplayName());
		click(morgana, 50);
		assertEquals("Player List - #2", morgana.getOpenInventory().getTitle());
		assertEquals("P45", morgana.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		click(morgana, 50);
		// Next page on the last page stays on page 2; previous page returns to page 1.
		assertEquals("Player List - #2", morgana.getOpenInventory().getTitle());
		click(morgana, 48);
		assertEquals("Player List - #1", morgana.getOpenInventory().getTitle());
	}
}
