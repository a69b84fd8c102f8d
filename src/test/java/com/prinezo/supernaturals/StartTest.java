/*
 * Checks what enabling and disabling the plugin leave behind: the files in its data folder, the
 * bound command, and the registered listeners and recipes. It also checks that stored types
 * survive a disable followed by a new enable. Further tests pin down the recipe shapes read from
 * config, and how texts get colour codes, hex colours and the prefix.
 */
package com.prinezo.supernaturals;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

import net.md_5.bungee.api.ChatColor;

class StartTest extends HostTest {

	@Test
	void enableWritesFilesBindsTheCommandAndAddsListenersAndRecipes() {
		File folder = new File(plugins, "Supernaturals");
		assertTrue(new File(folder, "config.yml").exists());
		// data.yml is deleted here so that the later check proves onDisable writes it again.
		assertTrue(new File(folder, "data.yml").delete());
		Player alex = join("Alex", false);
		run(alex, "supernaturals");
		assertEquals(1, alex.getMessages().size());
		// The counts cover everything registered at enable, so adding a listener or a recipe
		// changes them.
		assertEquals(5, server.getPluginManager().getListeners().size());
		assertEquals(4, server.getRecipes().size());
		main.onDisable();
		assertTrue(new File(folder, "data.yml").exists());
	}

	@Test
	void typesAreReadBackAtTheNextEnable() throws Exception {
		setType(join("Alex", false), "witch");
		main.onDisable();
		// enable() builds a new server but reuses the same plugins folder, so the witch type can
		// only come from the saved data.yml.
		enable();
		Player alex = join("Alex", false);
		run(alex, "supernaturals witchmenu");
		assertEquals(title("WitchSettings.GuiTitle"), alex.getOpenInventory().getTitle());
	}

	@Test
	void recipesTakeTheConfigListsRowByRow() {
		// The first recipe is the vampire essence, with the config rows as its shape rows: '#' in
		// the centre is the glass bottle and '%' below it is redstone.
		ShapedRecipe essence = server.getRecipes().get(0);
		// '' names no material, so it is an empty slot and takes no symbol.
		assertArrayEquals(new String[] { ".!.", "@#$", ".%." }, essence.getShape());
		assertEquals(Material.GLASS_BOTTLE, essence.getIngredientMap().get('#').getType());
		assertEquals(Material.REDSTONE, essence.getIngredientMap().get('%').getType());
		assertEquals(items.getVampireEssenceMeta().getLore(), essence.getResult().getItemMeta().getLore());
		assertEquals(List.of(Material.POTION, Material.EMERALD, Material.ENCHANTED_BOOK, Material.GOLD_NUGGET),
				server.getRecipes().stream().map(recipe -> recipe.getResult().getType()).toList());
	}

	@Test
	void textsTranslateColourCodesHexColoursAndThePrefix() {
		TranslateText translateText = new TranslateText(main);
		assertEquals("\u00a7cHi", translateText.translateText("&cHi", false));
		assertEquals(main.getPrefix() + "\u00a7cHi", translateText.translateText("&cHi", true));
		assertEquals(ChatColor.of("#FF8800") + "Hi", translateText.translateText("#FF8800Hi", false));
		// WINNER is not six hex digits, so the text is left as written.
		assertEquals("#WINNER", translateText.translateText("#WINNER", false));
		server.setVersion("stand-in (MC: 1.20.4)");
		assertEquals(ChatColor.of("#FF8800") + "Hi", translateText.translateText("#FF8800Hi", false));
		// With the older version string the same hex code stays untranslated, unlike with 1.20.4
		// above.
		server.setVersion("stand-in (MC: 1.15.2)");
		assertEquals("#FF8800Hi", translateText.translateText("#FF8800Hi", false));
		main.getConfig().set("PluginPrefix.enabled", false);
		assertEquals("", main.getPrefix());
	}
}
