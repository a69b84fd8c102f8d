/*
 * Builds the plugin's custom items, each from a base potion or material, with a display name and
 * lore from the Items.<name> config section, translated without the prefix. getItems collects all
 * seven in a fixed order, and that order sets their menu slots. Each call builds new stacks and
 * rereads the config.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class Items {

	private Main main;
	private TranslateText translateText;

	Items(Main main, TranslateText translateText) {
		this.main = main;
		this.translateText = translateText;
	}

	public ItemStack getVampireEssenceItem() {

		// Gives a one-item stack of a water potion.
		ItemStack itemStack = new Potion(PotionType.WATER).toItemStack(1);

		itemStack.setItemMeta(getVampireEssenceMeta());

		return itemStack;

	}

	public ItemMeta getVampireEssenceMeta() {

		// The meta comes from the same potion, so the potion type stays when it is set on the item.
		// Only the display name and lore are set on it.
		ItemMeta itemMeta = new Potion(PotionType.WATER).toItemStack(1).getItemMeta();

		itemMeta.setDisplayName(translateText
				.translateText(main.getConfig().getString("Items.VampireEssence.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		// Each lore line is translated on its own, and a missing Lore list gives empty lore.
		for (String str : main.getConfig().getStringList("Items.VampireEssence.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Built from an instant-damage potion stack, with the same name-and-lore pattern.
	 */
	public ItemStack getAnimalBloodItem() {

		ItemStack itemStack = new Potion(PotionType.INSTANT_DAMAGE).toItemStack(1);

		itemStack.setItemMeta(getAnimalBloodMeta());

		return itemStack;

	}

	public ItemMeta getAnimalBloodMeta() {

		// The meta is taken from the same potion type as the base stack it will be set on.
		ItemMeta itemMeta = new Potion(PotionType.INSTANT_DAMAGE).toItemStack(1).getItemMeta();

		itemMeta.setDisplayName(
				translateText.translateText(main.getConfig().getString("Items.AnimalBlood.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.AnimalBlood.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Built from a poison potion stack.
	 */
	public ItemStack getHumanBloodItem() {

		ItemStack itemStack = new Potion(PotionType.POISON).toItemStack(1);

		itemStack.setItemMeta(getHumanBloodMeta());

		return itemStack;

	}

	public ItemMeta getHumanBloodMeta() {

		// The meta comes from the poison potion, so it matches the base stack it will be set on.
		ItemMeta itemMeta = new Potion(PotionType.POISON).toItemStack(1).getItemMeta();

		itemMeta.setDisplayName(
				translateText.translateText(main.getConfig().getString("Items.HumanBlood.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.HumanBlood.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Plain emerald stack; unlike the potion items, its meta comes from a different material.
	 */
	public ItemStack getWolfStoneItem() {

		ItemStack itemStack = new ItemStack(Material.EMERALD);

		itemStack.setItemMeta(getWolfStoneMeta());

		return itemStack;

	}

	public ItemMeta getWolfStoneMeta() {

		// The meta is taken from a BARRIER stack, and only its display name and lore are filled in
		// before it is set on the emerald.
		ItemMeta itemMeta = new ItemStack(Material.BARRIER).getItemMeta();

		itemMeta.setDisplayName(
				translateText.translateText(main.getConfig().getString("Items.WolfStone.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.WolfStone.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Iron nugget stack, named and described from Items.DaylightRing.
	 */
	public ItemStack getDaylightRingItem() {

		ItemStack itemStack = new ItemStack(Material.IRON_NUGGET);

		itemStack.setItemMeta(getDaylightRingMeta());

		return itemStack;

	}

	public ItemMeta getDaylightRingMeta() {

		// The meta again comes from a BARRIER stack, with only the name and lore set.
		ItemMeta itemMeta = new ItemStack(Material.BARRIER).getItemMeta();

		itemMeta.setDisplayName(
				translateText.translateText(main.getConfig().getString("Items.DaylightRing.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.DaylightRing.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Enchanted book stack, named and described from Items.MagicalGrimoire.
	 */
	public ItemStack getMagicalGrimoireItem() {

		ItemStack itemStack = new ItemStack(Material.ENCHANTED_BOOK);

		itemStack.setItemMeta(getMagicalGrimoireMeta());

		return itemStack;

	}

	public ItemMeta getMagicalGrimoireMeta() {

		ItemMeta itemMeta = new ItemStack(Material.BARRIER).getItemMeta();

		itemMeta.setDisplayName(
				translateText.translateText(main.getConfig().getString("Items.MagicalGrimoire.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.MagicalGrimoire.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * Gold nugget stack, named and described from Items.SupernaturalReversalStone.
	 */
	public ItemStack getSupernaturalReversalStone() {

		ItemStack itemStack = new ItemStack(Material.GOLD_NUGGET);

		itemStack.setItemMeta(getSupernaturalReversalStoneMeta());

		return itemStack;

	}

	public ItemMeta getSupernaturalReversalStoneMeta() {

		ItemMeta itemMeta = new ItemStack(Material.BARRIER).getItemMeta();

		itemMeta.setDisplayName(translateText
				.translateText(main.getConfig().getString("Items.SupernaturalReversalStone.DisplayName"), false));

		ArrayList<String> lore = new ArrayList<>();

		for (String str : main.getConfig().getStringList("Items.SupernaturalReversalStone.Lore")) {
			lore.add(translateText.translateText(str, false));
		}

		itemMeta.setLore(lore);

		return itemMeta;

	}

	/**
	 * The order sets the menu slots: essence 0, ring 1, animal blood 2, human blood 3, wolf stone
	 * 4, grimoire 5, reversal stone 6. Seven items fill one 9-slot row.
	 */
	public ArrayList<ItemStack> getItems() {

		ArrayList<ItemStack> temp = new ArrayList<>();
		temp.add(getVampireEssenceItem());
		temp.add(getDaylightRingItem());
		temp.add(getAnimalBloodItem());
		temp.add(getHumanBloodItem());
		temp.add(getWolfStoneItem());
		temp.add(getMagicalGrimoireItem());
		temp.add(getSupernaturalReversalStone());

		return temp;

	}

}
