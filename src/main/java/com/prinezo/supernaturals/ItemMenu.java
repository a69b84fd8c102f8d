/*
 * Shows the items from Items in a chest inventory and, on a click in that inventory, drops the
 * clicked item at the player's location. The menu is recognised only by its title, so opening and
 * clicking must translate ItemMenuTitle the same way.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemMenu implements Listener{

	private Main main;
	private Items items;
	private TranslateText translateText;
	
	ItemMenu(Main main, Items items, TranslateText translateText){
		
		this.main = main;
		this.items = items;
		this.translateText = translateText;
		
	}
	
	public void openMenu(Player p) {
		
		// Created with no holder, and the title is translated without the prefix.
		Inventory menu = Bukkit.createInventory(null, this.getMenuSize(), translateText.translateText(main.getConfig().getString("ItemMenuSettings.ItemMenuTitle"), false));
		
		for(int i = 0; i < this.getItems().size(); i++) {
			menu.setItem(i, this.getItems().get(i));
		}
		
		p.openInventory(menu);
		
	}
	
	/**
	 * Rounds the item count up to whole 9-slot rows: 7 items give ceil(7/9.0) = 1 row, so 9 slots,
	 * and 10 items would give 18.
	 */
	public int getMenuSize() {
		
		return (int) (Math.ceil(getItems().size()/9.0)*9.0);
		
	}
	
	public ArrayList<ItemStack> getItems() {
		
		return items.getItems();
		
	}
	
	@EventHandler
	public void onMenuInteract(InventoryClickEvent e) {
		
		// Any open inventory whose title equals the menu title is treated as this menu.
		if(e.getView().getTitle().equals(translateText.translateText(main.getConfig().getString("ItemMenuSettings.ItemMenuTitle"), false))) {
			
			// Cancelled first, so no item moves in either inventory, including clicks in the
			// player's own inventory below the menu.
			e.setCancelled(true);
			
			// Only slots of the menu itself hand out items
			if(e.getRawSlot() < this.getMenuSize() && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				
				// The item goes into the world at the clicker's location rather than into their
				// inventory.
				e.getWhoClicked().getWorld().dropItemNaturally(e.getWhoClicked().getLocation(), e.getCurrentItem());
				
			}
			
		}
		
	}
	
}
