/*
 * Exercises vampire behaviour through fired events: burning in sunlight, drinking blood for food,
 * taking blood and essence with bottles, turning through essence at respawn, and the compulsion
 * menu with its chat and give-item actions. Cooldowns are passed by ticking the scheduler; at
 * twenty ticks per second, 5 * 60 * 20 = 6000 ticks is five minutes. Tests check the refusal
 * before that wait and the success after it. Drops land in the world's drop list, which the tests
 * read to see what was produced.
 */
package com.prinezo.supernaturals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class VampireTest extends HostTest {

	/**
	 * Turns a fresh player into a vampire with the console set command, so the type is also
	 * stored.
	 */
	Player vampire() {
		Player vlad = join("Vlad", false);
		setType(vlad, "vampire");
		return vlad;
	}

	void rightClick(Player player, Entity clicked) {
		fire(new PlayerInteractAtEntityEvent(player, clicked, EquipmentSlot.HAND));
	}

	boolean drink(Player player, ItemStack item) {
		return fire(new PlayerItemConsumeEvent(player, hold(player, item))).isCancelled();
	}

	@Test
	void sunlightBurnsAVampireWithoutARingAndClearsFireOtherwise() {
		Player vlad = vampire();
		// The default world time counts as daylight, so a move without the ring sets the vampire
		// on fire; holding the ring then clears the fire.
		move(vlad);
		assertTrue(vlad.getFireTicks() > 0);
		hold(vlad, items.getDaylightRingItem());
		move(vlad);
		assertEquals(0, vlad.getFireTicks());
		hold(vlad, null);
		vlad.setFireTicks(80);
		// With sky light at 11 the block counts as shade, so the move clears the fire instead of
		// adding to it.
		vlad.getLocation().getBlock().setLightFromSky((byte) 11);
		move(vlad);
		assertEquals(0, vlad.getFireTicks());
		// At time 13000 it is night, and the fire ticks are left untouched at 80.
		world.setTime(13000);
		vlad.setFireTicks(80);
		move(vlad);
		assertEquals(80, vlad.getFireTicks());
	}

	@Test
	void aSneakingRightClickWithABottleTakesBloodWithTheMainHand() {
		Player hunter = join("Hunter", false);
		hunter.setSneaking(true);
		ItemStack bottles = hold(hunter, new ItemStack(Material.GLASS_BOTTLE, 5));
		Location here = hunter.getLocation();
		// An off-hand interaction must produce nothing, because only the main hand is handled.
		fire(new PlayerInteractAtEntityEvent(hunter, world.spawn(here, Cow.class), EquipmentSlot.OFF_HAND));
		assertEquals(List.of(), world.getDrops());
		rightClick(hunter, world.spawn(here, Cow.class));
		rightClick(hunter, world.spawn(here, Villager.class));
		rightClick(hunter, join("Alex", false));
		assertEquals(List.of(items.getAnimalBloodMeta().getLore(), items.getHumanBloodMeta().getLore(), items.getHumanBloodMeta().getLore()),
				world.getDrops().stream().map(drop -> drop.getItemMeta().getLore()).toList());
		// Each main-hand click used one bottle, 5 - 3 = 2: the cow gives animal blood, while the
		// villager and the player give human blood.
		assertEquals(2, bottles.getAmount());
	}

	@Test
	void aVampireGivesEssenceOncePerCooldown() {
		Player hunter = join("Hunter", false);
		hunter.setSneaking(true);
		ItemStack bottles = hold(hunter, new ItemStack(Material.GLASS_BOTTLE, 5));
		Player vlad = vampire();
		rightClick(hunter, vlad);
		// The second click within the cooldown is refused with one message and no drop.
		rightClick(hunter, vlad);
		assertEquals(List.of(text("Items.VampireEssence.cooldownError")), hunter.getMessages());
		server.getScheduler().tick(5 * 60 * 20);
		rightClick(hunter, vlad);
		// There are two drops because the first essence was dropped before the cooldown; the
		// bottles went from 5 to 3.
		assertEquals(2, world.getDrops().size());
		assertEquals(items.getVampireEssenceMeta().getLore(), world.getDrops().get(1).getItemMeta().getLore());
		assertEquals(3, bottles.getAmount());
	}

	@Test
	void vampiresDrinkBloodForFoodAndNothingElseButPotions() {
		Player vlad = vampire();
		vlad.setFoodLevel(2);
		drink(vlad, items.getAnimalBloodItem());
		drink(vlad, items.getHumanBloodItem());
		// Animal blood adds 4 and human blood adds 8 to the starting 2, giving 14, and each blood
		// item is used up from the hand.
		assertEquals(2 + 4 + 8, vlad.getFoodLevel());
		assertEquals(Material.AIR, vlad.getItemInHand().getType());
		assertEquals(List.of(text("Items.AnimalBlood.consumptionText"), text("Items.HumanBlood.consumptionText")), vlad.getMessages());
		// Any other food is cancelled for a vampire, named or not, while potions still pass.
		assertTrue(drink(vlad, new ItemStack(Material.BREAD)));
		ItemStack namedBread = new ItemStack(Material.BREAD);
		ItemMeta meta = namedBread.getItemMeta();
		meta.setDisplayName("Loaf");
		namedBread.setItemMeta(meta);
		assertTrue(drink(vlad, namedBread));
		assertFalse(drink(vlad, new ItemStack(Material.POTION)));
		Player alex = join("Alex", false);
		// A non-vampire drinking human blood is not cancelled and gains no food from it.
		assertFalse(drink(alex, items.getHumanBloodItem()));
		assertEquals(20, alex.getFoodLevel());
	}

	@Test
	void essenceTurnsAPlayerWithNoKindAtTheNextRespawn() {
		Player alex = join("Alex", false);
		assertFalse(drink(alex, items.getVampireEssenceItem()));
		assertEquals(List.of(text("Items.VampireEssence.consumptionText")), alex.getMessages());
		// The first essence is accepted and the second is cancelled, and the type stays unset
		// until the respawn event fires; once the player is a vampire, essence is refused.
		assertTrue(drink(alex, items.getVampireEssenceItem()));
		assertNull(storedType(alex));
		fire(new PlayerRespawnEvent(alex));
		assertEquals("VAMPIRE", storedType(alex));
		assertTrue(drink(alex, items.getVampireEssenceItem()));
	}

	@Test
	void compulsionOpensTheMenuOnANonVampirePlayer() {
		Player vlad = vampire();
		Player alex = join("Alex", false);
		// Right-clicking another vampire opens nothing; only a non-vampire player gets the menu.
		rightClick(vlad, vampire());
		assertNull(vlad.getOpenInventory());
		rightClick(vlad, alex);
		assertEquals("Compel Alex to do?", vlad.getOpenInventory().getTitle());
		assertEquals(title("VampireSettings.CompulsionGui.makeTargetChat.title"),
				vlad.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals(title("VampireSettings.CompulsionGui.forceTargetToGiveItem.title"),
				vlad.getOpenInventory().getItem(1).getItemMeta().getDisplayName());
	}

	@Test
	void compelToChatSendsTheNextLineAsTheTargetsOncePerCooldown() {
		Player vlad = vampire();
		Player alex = join("Alex", false);
		rightClick(vlad, alex);
		assertTrue(click(vlad, 0).isCancelled());
		// The vampire's next chat line is cancelled and sent as the target instead, reaching Alex
		// as Alex's own line; only that one line is taken, so the following line passes.
		assertTrue(fire(new AsyncPlayerChatEvent(vlad, "I give up")).isCancelled());
		assertEquals(List.of("<Alex> I give up"), alex.getMessages());
		assertFalse(fire(new AsyncPlayerChatEvent(vlad, "hello")).isCancelled());
		click(vlad, 0);
		// Within the cooldown, the click gives the compulsion error.
		assertEquals(text("VampireSettings.CompulsionGui.makeTargetChat.compulsionError"), lastMessage(vlad));
		server.getScheduler().tick(5 * 60 * 20);
		click(vlad, 0);
		assertTrue(fire(new AsyncPlayerChatEvent(vlad, "again")).isCancelled());
		// With the action disabled, a click after the cooldown arms nothing, so the next line is
		// not cancelled.
		main.getConfig().set("VampireSettings.CompulsionGui.makeTargetChat.enabled", false);
		server.getScheduler().tick(5 * 60 * 20);
		click(vlad, 0);
		assertFalse(fire(new AsyncPlayerChatEvent(vlad, "free")).isCancelled());
	}

	@Test
	void compulsionTakesThePlayerOfTheTitleAndLapsesWhenItLeaves() {
		Player vlad = vampire();
		// A player named Al joins first, so the target must be matched to the title by exact name,
		// not by prefix.
		join("Al", false);
		Player alex = join("Alex", false);
		rightClick(vlad, alex);
		click(vlad, 0);
		fire(new AsyncPlayerChatEvent(vlad, "I give up"));
		assertEquals(List.of("<Alex> I give up"), alex.getMessages());
		server.getScheduler().tick(5 * 60 * 20);
		click(vlad, 0);
		// After the target quits, the armed compulsion lapses: the line passes, and clicking
		// give-item opens nothing new, leaving the compulsion menu up.
		server.quit(alex);
		assertFalse(fire(new AsyncPlayerChatEvent(vlad, "hello")).isCancelled());
		assertTrue(click(vlad, 1).isCancelled());
		assertEquals("Compel Alex to do?", vlad.getOpenInventory().getTitle());
	}

	@Test
	void compelToGiveTakesTheClickedItemFromTheTargetOncePerCooldown() {
		Player vlad = vampire();
		Player alex = join("Alex", false);
		alex.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 2));
		rightClick(vlad, alex);
		click(vlad, 1);
		assertEquals("Player", vlad.getOpenInventory().getTitle());
		// Clicking raw slot 3 in the target's inventory view is cancelled, closes the view,
		// empties that slot and drops the whole stack of 2.
		assertTrue(click(vlad, 3).isCancelled());
		assertNull(vlad.getOpenInventory());
		assertEquals(Material.AIR, alex.getInventory().getItem(3).getType());
		assertEquals(Material.DIAMOND, world.getDrops().get(0).getType());
		assertEquals(2, world.getDrops().get(0).getAmount());
		rightClick(vlad, alex);
		click(vlad, 1);
		// A second give within the cooldown is refused with the take-item error.
		assertEquals(List.of(text("VampireSettings.CompulsionGui.forceTargetToGiveItem.takeItemError")), vlad.getMessages());
	}
}
