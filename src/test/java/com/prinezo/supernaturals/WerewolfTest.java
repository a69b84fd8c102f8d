/*
 * Checks werewolf behaviour driven by move and interact events. It covers turning with the wolf
 * stone, the wolf spawned for a werewolf at night, and that wolf's removal by day or when the
 * player's kind changes. It also covers the potion effects each kind keeps. Night and day are set
 * directly on the world, 13000 for night and 1000 for day, and each state is observed after a move
 * because moves drive the changes.
 */
package com.prinezo.supernaturals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class WerewolfTest extends HostTest {

	Set<PotionEffectType> effects(Player player) {
		return player.getActivePotionEffects().stream().map(PotionEffect::getType).collect(Collectors.toSet());
	}

	Player werewolf() {
		Player remus = join("Remus", false);
		setType(remus, "werewolf");
		return remus;
	}

	@Test
	void theWolfStoneMakesAPlayerWithNoKindAWerewolf() {
		Player alex = join("Alex", false);
		ItemStack stones = hold(alex, items.getWolfStoneItem());
		// Two stones are held so that using one shows up as the count dropping to 1 rather than
		// the stack vanishing.
		stones.setAmount(2);
		fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND, null));
		assertEquals("WEREWOLF", storedType(alex));
		assertEquals(1, stones.getAmount());
		assertEquals(List.of(text("WerewolfSettings.turnMessage")), alex.getMessages());
		setType(alex, "witch");
		// A witch using the stone keeps her type, and the stone is not used up.
		fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND, null));
		assertEquals("WITCH", storedType(alex));
		assertEquals(1, stones.getAmount());
	}

	@Test
	void atNightAWerewolfIsAWolfThatFollowsItAndByDayTheWolfIsGone() {
		Player remus = werewolf();
		world.setTime(13000);
		move(remus);
		List<Entity> wolves = world.getEntities();
		assertTrue(wolves.size() == 1 && wolves.get(0) instanceof Wolf);
		assertTrue(remus.isInvulnerable() && !remus.getCanPickupItems());
		// Besides invulnerability and blocked pickup, night form gives strength, speed and
		// invisibility.
		assertEquals(Set.of(PotionEffectType.INCREASE_DAMAGE, PotionEffectType.SPEED, PotionEffectType.INVISIBILITY), effects(remus));
		Location there = new Location(world, 5, 64, 5);
		remus.teleport(there);
		move(remus);
		// On the next move the wolf is teleported to the player's new location.
		assertEquals(there, wolves.get(0).getLocation());
		world.setTime(1000);
		move(remus);
		assertEquals(List.of(), world.getEntities());
		assertFalse(remus.isInvulnerable() || !remus.getCanPickupItems());
		// A further move comes before the effect check, and by day only damage resistance remains.
		move(remus);
		assertEquals(Set.of(PotionEffectType.DAMAGE_RESISTANCE), effects(remus));
	}

	@Test
	void theWolfIsGoneWhenThePlayerIsNoLongerAWerewolf() {
		Player remus = werewolf();
		world.setTime(13000);
		move(remus);
		// Setting another type removes the wolf and the invulnerability at once, without a move.
		setType(remus, "vampire");
		assertEquals(List.of(), world.getEntities());
		assertFalse(remus.isInvulnerable());
		Player lupin = join("Lupin", false);
		setType(lupin, "werewolf");
		// World time is still 13000 from above, so this move spawns a wolf for Lupin; once the
		// reversal stone makes Lupin default, the next move removes it.
		move(lupin);
		hold(lupin, items.getSupernaturalReversalStone());
		fire(new PlayerInteractEvent(lupin, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND, null));
		move(lupin);
		assertEquals(List.of(), world.getEntities());
		assertTrue(lupin.getCanPickupItems());
	}

	@Test
	void eachKindKeepsTheEffectsOfItsOwnSet() {
		Player vlad = join("Vlad", false);
		setType(vlad, "vampire");
		// A regeneration effect added before the move is gone afterwards, so a vampire keeps
		// exactly night vision and speed.
		vlad.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 0));
		move(vlad);
		assertEquals(Set.of(PotionEffectType.NIGHT_VISION, PotionEffectType.SPEED), effects(vlad));
		setType(vlad, "witch");
		move(vlad);
		assertEquals(Set.of(PotionEffectType.REGENERATION), effects(vlad));
		// Going default clears the witch's regeneration, but a speed effect added afterwards
		// survives further moves.
		setType(vlad, "default");
		move(vlad);
		assertEquals(Set.of(), effects(vlad));
		vlad.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		move(vlad);
		assertEquals(Set.of(PotionEffectType.SPEED), effects(vlad));
	}
}
