/*
 * Builds shaped crafting recipes from config lists of up to nine material names and registers four
 * of them with the server. createRecipe turns each list into three shape rows plus a
 * symbol-to-material map, and addRecipes calls it once per item, taking each result from Items.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeManager {
	
	private Main main;
	private Items items;
	
	RecipeManager(Main main, Items items){
		this.main = main;
		this.items = items;
	}
	
	public ShapedRecipe createRecipe(String recipeLocation, ItemStack itemStack) {
		//Config list of the 9 crafting slots, row by row; invalid materials become empty slots
		char[] symbols = {'!','@','#','$','%','^','&','*','('};
		ShapedRecipe recipe = new ShapedRecipe(itemStack);
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		StringBuilder sb3 = new StringBuilder();
		ArrayList<String> charlist = new ArrayList<String>();
		ArrayList<String> matlist = new ArrayList<String>();
		int index = 0;
		int place = 0;
		// The first three entries fill the top row, the next three the middle row and the rest the
		// bottom row; for example ["GLASS_BOTTLE","NONE","GLASS_BOTTLE"] gives the row "!.@", with
		// both '!' and '@' mapped to GLASS_BOTTLE.
		for (String str : main.getConfig().getStringList(recipeLocation)) {
			try {
				if (Material.valueOf(str.toUpperCase()) != null) {
					//Valid Material
					if (place <= 2) {
						sb1.append(symbols[index]);
					} else if (place <= 5) {
						sb2.append(symbols[index]);
					} else if (place <= 8) {
						sb3.append(symbols[index]);
					}
					if (!str.equals("")) {
						charlist.add(symbols[index] + "");
						matlist.add(str.toUpperCase());
					}
					index += 1;
				}		
			} catch (IllegalArgumentException e) {
				if (place <= 2) {
					sb1.append(".");
				} else if (place <= 5) {
					sb2.append(".");
				} else if (place <= 8) {
					sb3.append(".");
				}
			}
			place += 1;
		}
		// Rows are set before the ingredients because setIngredient only accepts symbols that
		// appear in the shape.
		recipe.shape(sb1.toString(), sb2.toString(), sb3.toString());
		for (int i = 0; i < matlist.size(); i++) {
			recipe.setIngredient(charlist.get(i).charAt(0), Material.valueOf(matlist.get(i)));
		}
		return recipe;
	}

	public void addRecipes(Main main) {
		main.getServer().addRecipe(createRecipe("Items.VampireEssence.Recipe", items.getVampireEssenceItem()));
		main.getServer().addRecipe(createRecipe("Items.WolfStone.Recipe", items.getWolfStoneItem()));
		main.getServer().addRecipe(createRecipe("Items.MagicalGrimoire.Recipe", items.getMagicalGrimoireItem()));
		main.getServer().addRecipe(createRecipe("Items.SupernaturalReversalStone.Recipe", items.getSupernaturalReversalStone()));
	}
}
