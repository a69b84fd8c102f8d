/*
 * Implements vampire gameplay as a Bukkit listener: sunlight burning, drinking blood and essence,
 * collecting blood with glass bottles, and a compulsion menu that lets a vampire speak as another
 * player or take one of their items. Essence drunk by a non-supernatural adds them to
 * inTransformation, and only their next respawn turns them into a vampire through the FileManager.
 * The compulsion menu is found again by its title, which getCompelTitle builds and
 * getPlayerFromTitle matches back to a player. Per-player cooldowns are UUID lists that delayed
 * scheduler tasks clear once the configured minutes have passed.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Vampire implements Listener {
	
	private FileManager fileManager;
	private Main main;
	private Items items;
	private TranslateText translateText;
	
	Vampire(Main main, FileManager fileManager, Items items, TranslateText translateText){
		this.fileManager = fileManager;
		this.main = main;
		this.items = items;
		this.translateText = translateText;
	}
	
	/**
	 * UUIDs of vampires whose essence was just taken, blocking another extraction until the
	 * scheduled removal.
	 */
	ArrayList<UUID> cooldown = new ArrayList<UUID>();
	/**
	 * Players who drank essence and are waiting for their next respawn to become vampires.
	 */
	ArrayList<UUID> inTransformation = new ArrayList<UUID>();
	
	public Long getInterval() {
		// Config holds seconds; multiplying by 20 ticks per second gives, for example, 30 seconds
		// as 600 ticks.
		return (long) (main.getConfig().getInt("VampireSettings.interval") * 20);
	}
	
	public static Boolean isNight(Player p) {
		Long ticks = (Bukkit.getServer().getWorld(p.getWorld().getName()).getTime());
		// World time from 12542 to 23992 inclusive counts as night, so 18000 is night and 6000 is
		// day.
		if (ticks >= 12542 && ticks <= 23992) {
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void checkForSunlight(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (fileManager.types.get(p.getUniqueId()) == SupernaturalType.VAMPIRE) {
			// Runs on every movement, so the sky light at the vampire's block is compared against
			// the configured minimum each time they move.
			if (p.getLocation().getBlock().getLightFromSky() >= (byte) main.getConfig().getInt("VampireSettings.minLightLevelForDamage")) {
				if (!isNight(p) && main.getConfig().getBoolean("VampireSettings.setOnFire")) {
					//DAY TIME
					if (hasDaylightRing(p.getInventory()) == false) {
						// Fire is only set when the player is not already burning, so moving does
						// not keep restarting a long burn.
						if (p.getFireTicks() <= 0) {
							p.setFireTicks(100000);
						}
					} else {
						//Has a daylight ring so just remove fire
						p.setFireTicks(0);
					}
				}
			} else {
				// In shade during the day the fire is put out; at night nothing changes, so fire
				// from other sources keeps burning.
				if (!isNight(p)) {
					p.setFireTicks(0);
				}
			}
		}
	}
	
	@EventHandler
	public void consumption(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();
		if (e.getItem().hasItemMeta()) {
			// Items are recognised only by their first lore line matching the line produced by
			// Items, not by material or name.
			if (e.getItem().getItemMeta().hasLore() && e.getItem().getItemMeta().getLore().get(0).equals(items.getVampireEssenceMeta().getLore().get(0))){
				//They consumed vampire essence
				if (fileManager.isSupernatural(p.getUniqueId()) == false) {
					if (inTransformation.contains(p.getUniqueId()) == false) {
						// The essence is used up by hand and an empty bottle dropped, then the
						// return skips the final vampire food check.
						p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
						p.getLocation().getWorld().dropItemNaturally(p.getLocation(), new ItemStack(Material.GLASS_BOTTLE));
						inTransformation.add(p.getUniqueId());
						p.sendMessage(translateText.translateText(main.getConfig().getString("Items.VampireEssence.consumptionText"), main.getConfig().getBoolean("PluginPrefix.enabled")));
						return;
					}
					// Someone already transforming, or already supernatural, cannot drink essence;
					// the drink is cancelled.
					e.setCancelled(true);
				}
				e.setCancelled(true);
			} else if (e.getItem().getItemMeta().hasLore() && e.getItem().getItemMeta().getLore().get(0).equals(items.getAnimalBloodMeta().getLore().get(0))){
				//They had animal blood
				if (fileManager.types.get(p.getUniqueId()) == SupernaturalType.VAMPIRE) {
					//If they are a vampire.
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.getLocation().getWorld().dropItemNaturally(p.getLocation(), new ItemStack(Material.GLASS_BOTTLE));
					p.setFoodLevel(p.getFoodLevel() + main.getConfig().getInt("Items.AnimalBlood.HungerRegen"));
					p.sendMessage(translateText.translateText(main.getConfig().getString("Items.AnimalBlood.consumptionText"), main.getConfig().getBoolean("PluginPrefix.enabled")));
				}
			} else if (e.getItem().getItemMeta().hasLore() && e.getItem().getItemMeta().getLore().get(0).equals(items.getHumanBloodMeta().getLore().get(0))){
				//They had human blood
				if (fileManager.types.get(p.getUniqueId()) == SupernaturalType.VAMPIRE) {
					//If they are a vampire.
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.getLocation().getWorld().dropItemNaturally(p.getLocation(), new ItemStack(Material.GLASS_BOTTLE));
					p.setFoodLevel(p.getFoodLevel() + main.getConfig().getInt("Items.HumanBlood.HungerRegen"));
					p.sendMessage(translateText.translateText(main.getConfig().getString("Items.HumanBlood.consumptionText"), main.getConfig().getBoolean("PluginPrefix.enabled")));
				}
			}
		}
		// Vampires gain nothing from ordinary food: any consumed item that is not a potion is
		// cancelled and one is taken from the hand stack anyway.
		if (fileManager.isSupernatural(p.getUniqueId()) == true && fileManager.types.get(p.getUniqueId()) == SupernaturalType.VAMPIRE) {
			//If they're currently a vampire
			if (p.getItemInHand().getType() == Material.POTION) {
				//It can be drank
			} else {
				e.setCancelled(true);
				p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
			}
		}
	}
	
	
	@EventHandler
	public void obtainBlood(PlayerInteractAtEntityEvent e) {
		Player p = e.getPlayer();
		// Sneaking with a glass bottle is the collection gesture; the non-sneaking click is left
		// to the compulsion handler.
		if (p.isSneaking() && p.getItemInHand().getType() == Material.GLASS_BOTTLE) {
			// The interact event fires once per hand, so only the main-hand call is handled to
			// avoid collecting twice.
			if (e.getHand() == EquipmentSlot.HAND) {
				if (e.getRightClicked() instanceof Player) {
					if (fileManager.isSupernatural(e.getRightClicked().getUniqueId()) && fileManager.types.get(e.getRightClicked().getUniqueId()) == SupernaturalType.VAMPIRE && main.getConfig().getBoolean("Items.VampireEssence.obtainableFromVampires")) {
						if (!cooldown.contains(e.getRightClicked().getUniqueId())) {
							//Does not contain (Good)
							Player target = (Player) e.getRightClicked();
							// Zero damage only plays the hurt effect on the target.
							target.damage(0);
							p.getWorld().dropItemNaturally(p.getLocation(), items.getVampireEssenceItem());
							p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
							cooldown.add(e.getRightClicked().getUniqueId());
							Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
								public void run() {
									cooldown.remove(e.getRightClicked().getUniqueId());
								}
							}, main.getConfig().getLong("Items.VampireEssence.cooldown")*60*20);
						} else {
							//Contains
							e.getPlayer().sendMessage(translateText.translateText(main.getConfig().getString("Items.VampireEssence.cooldownError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
						}
					} else {
						//Normal player or any other player type
						Player target = (Player) e.getRightClicked();
						target.damage(0);
						p.getWorld().dropItemNaturally(p.getLocation(), items.getHumanBloodItem());
						e.setCancelled(true);
						p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					}
				} else if (e.getRightClicked() instanceof Cow || e.getRightClicked() instanceof Sheep || e.getRightClicked() instanceof Chicken || e.getRightClicked() instanceof Horse || e.getRightClicked() instanceof Mule || e.getRightClicked() instanceof Pig || e.getRightClicked() instanceof Rabbit){
					p.getWorld().dropItemNaturally(p.getLocation(), items.getAnimalBloodItem());
					e.setCancelled(true);
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
				} else if (e.getRightClicked() instanceof Villager) {
					Villager villager = (Villager) e.getRightClicked();
					// Dead villagers give no blood, and the bottle is kept.
					if (!villager.isDead()) {
						villager.damage(0);
						p.getWorld().dropItemNaturally(p.getLocation(), items.getHumanBloodItem());
						e.setCancelled(true);
						p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					}
				}
			}
		}
	}
	
	public Boolean hasDaylightRing(Inventory inv) {
		if (main.getConfig().getBoolean("Items.DaylightRing.enabled") == false) {
			//The item is disabled so they don't need it
			return true;
		}
		for (ItemStack item : inv.getContents()) {
			if (!(item == null)) {
				if (item.getType() != Material.AIR) {
					if (item.hasItemMeta()) {
						if (item.getItemMeta().hasLore()) {
							// Compares against the first configured lore line after colour
							// translation, the same translation Items presumably applies when
							// building the ring.
							if ((item.getItemMeta().getLore().get(0)).equals(translateText.translateText(main.getConfig().getStringList("Items.DaylightRing.Lore").get(0), false))) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	@EventHandler
	public void compulsion(PlayerInteractAtEntityEvent e) {
		if (!(e.getPlayer().isSneaking())) {
			if (e.getRightClicked() instanceof Player) {
				// Only a vampire may compel, only a non-vampire can be compelled, and only the
				// main-hand event opens the menu.
				if (fileManager.types.get(e.getPlayer().getUniqueId()) == SupernaturalType.VAMPIRE && fileManager.types.get(e.getRightClicked().getUniqueId()) != SupernaturalType.VAMPIRE && e.getHand() == EquipmentSlot.HAND) {
					Player target = (Player) e.getRightClicked();
					Player p = e.getPlayer();
					Inventory gui = Bukkit.createInventory(null, 27, getCompelTitle(target));
					ArrayList<ItemStack> compels = new ArrayList<ItemStack>();
					// Each key under CompulsionGui becomes one menu item; a key whose material is
					// not valid is skipped by the empty catch.
					for (String str : main.getConfig().getConfigurationSection("VampireSettings.CompulsionGui").getKeys(false)) {
						try {
							ItemStack item = new ItemStack(Material.valueOf(main.getConfig().getString("VampireSettings.CompulsionGui." + str + ".item")));
							ItemMeta meta = item.getItemMeta();
							meta.setDisplayName(translateText.translateText(main.getConfig().getString("VampireSettings.CompulsionGui." + str + ".title"), false));
							ArrayList<String> lore = new ArrayList<String>();
							if (main.getConfig().getBoolean("VampireSettings.CompulsionGui." + str + ".enabled")) {
								lore.add(ChatColor.GREEN + "ENABLED");
							} else {
								lore.add(ChatColor.RED + "DISABLED");
							}
							for (String string : main.getConfig().getStringList("VampireSettings.CompulsionGui." + str + ".Lore")) {
								lore.add(translateText.translateText(string, false));
							}
							meta.setLore(lore);
							item.setItemMeta(meta);
							compels.add(item);
						} catch (IllegalArgumentException e1) {
							
						}
					}
					// Items fill slots from 0 in key order, so a skipped key leaves no gap.
					for (int i = 0; i < compels.size(); i++) {
						gui.setItem(i, compels.get(i));
					}
					p.openInventory(gui);
				}
			}
		}
	}
	/**
	 * Maps the compelling vampire's UUID to the target's UUID; a concurrent map because the chat
	 * handler reads and removes entries on the asynchronous chat thread.
	 */
	ConcurrentHashMap<UUID, UUID> forcetochat = new ConcurrentHashMap<UUID, UUID>();
	/**
	 * Vampires currently looking at a target's inventory through the take-item compulsion.
	 */
	ArrayList<Player> openedInv = new ArrayList<Player>();
	ArrayList<UUID> compelchatcooldown = new ArrayList<UUID>();
	ArrayList<UUID> compeltakeitemcooldown = new ArrayList<UUID>();
	@EventHandler
	public void compulsionGUIInteractions(InventoryClickEvent e) {
		// Every click inside a menu whose title contains "Compel" is cancelled so its items cannot
		// be taken; the target is found from the title and is null if they have gone offline.
		if (e.getView().getTitle().contains("Compel")) {
			e.setCancelled(true);
			Player target = getPlayerFromTitle(e.getView().getTitle());
			if (!(e.getCurrentItem() == null) && target != null) {
				if (e.getCurrentItem().hasItemMeta()) {
					// Buttons are told apart by display name matching the translated configured
					// title, so editing a title in config changes which click matches.
					if (e.getCurrentItem().getItemMeta().getDisplayName().equals(translateText.translateText(main.getConfig().getString("VampireSettings.CompulsionGui.makeTargetChat.title"), false))) {
						if (!compelchatcooldown.contains(e.getWhoClicked().getUniqueId())) {
							if (main.getConfig().getBoolean("VampireSettings.CompulsionGui.makeTargetChat.enabled") == false) {
								return;
							}
							// A vampire who already has a chat compulsion pending gets nothing
							// new, and no cooldown starts.
							if (forcetochat.containsKey(e.getWhoClicked().getUniqueId())) {
								
							} else {
								forcetochat.put((e.getWhoClicked().getUniqueId()), target.getUniqueId());
								compelchatcooldown.add(e.getWhoClicked().getUniqueId());
								Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
									public void run() {
										compelchatcooldown.remove(e.getWhoClicked().getUniqueId());
									}
								}, main.getConfig().getLong("VampireSettings.CompulsionGui.makeTargetChat.cooldown")*60*20);
							}
						} else {
							e.getWhoClicked().sendMessage(translateText.translateText(main.getConfig().getString("VampireSettings.CompulsionGui.makeTargetChat.compulsionError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
						}
					} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(translateText.translateText(main.getConfig().getString("VampireSettings.CompulsionGui.forceTargetToGiveItem.title"), false))) {
						if (!compeltakeitemcooldown.contains(e.getWhoClicked().getUniqueId())) {
							if (main.getConfig().getBoolean("VampireSettings.CompulsionGui.forceTargetToGiveItem.enabled") == false) {
								return;
							}
							Inventory targetInv = target.getInventory();
							// The vampire sees the target's live inventory; the branch below lets
							// them take one item.
							e.getWhoClicked().openInventory(targetInv);
							openedInv.add(((Player) e.getWhoClicked()));
							compeltakeitemcooldown.add(e.getWhoClicked().getUniqueId());
							Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
								public void run() {
									compeltakeitemcooldown.remove(e.getWhoClicked().getUniqueId());
								}
							}, main.getConfig().getLong("VampireSettings.CompulsionGui.forceTargetToGiveItem.cooldown")*60*20);
						} else {
							e.getWhoClicked().sendMessage(translateText.translateText(main.getConfig().getString("VampireSettings.CompulsionGui.forceTargetToGiveItem.takeItemError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
						}
					}
				}
			}
		} else if (e.getView().getTitle().contains("Player") && openedInv.contains(e.getWhoClicked())) {
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
			if (e.getCurrentItem() != null) {
				e.getWhoClicked().getWorld().dropItemNaturally(e.getWhoClicked().getLocation(), e.getCurrentItem());
				e.getCurrentItem().setAmount(0);
			}
			openedInv.remove(e.getWhoClicked());
		}
	}
	
	@EventHandler
	public void chatCompulsion(AsyncPlayerChatEvent e) {
		// The map is keyed by the vampire, so it is the vampire's next chat message that is
		// redirected.
		if (!(forcetochat.containsKey(e.getPlayer().getUniqueId()))) {
			return;
		}
		Player target = Bukkit.getPlayer(forcetochat.get(e.getPlayer().getUniqueId()));
		// Removed before the target lookup, so the compulsion is used up even when the target has
		// gone offline.
		forcetochat.remove(e.getPlayer().getUniqueId());
		if (target == null) {
			return;
		}
		String rawformat = main.getConfig().getString("VampireSettings.CompulsionGui.makeTargetChat.chatMessageFormat");
		// For example a format "<{PLAYER}> {MESSAGE}" with display name Alex and message hi
		// becomes "<Alex> hi".
		rawformat = rawformat.replace("{PLAYER}", target.getDisplayName());
		rawformat = rawformat.replace("{MESSAGE}", e.getMessage());
		// The vampire's own message is cancelled and only the rewritten line is sent to every
		// online player, with '&' codes in the message also translated.
		e.setCancelled(true);
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendMessage(translateText.translateText(rawformat, false));
		}
	}
	
	@EventHandler
	public void transitionToVampire(PlayerRespawnEvent e) {
		// Completes the essence transformation: the first respawn after drinking stores the
		// player's type as VAMPIRE.
		if (inTransformation.contains(e.getPlayer().getUniqueId())) {
			inTransformation.remove(e.getPlayer().getUniqueId());
			fileManager.setSupernaturalType(SupernaturalType.VAMPIRE, e.getPlayer().getUniqueId());
			return;
		}
	}
	
	public String getCompelTitle(Player target) {
		// The title embeds the target's display name, for example "Compel Alex to do?", which is
		// what the click handler later matches on.
		return "Compel " + target.getDisplayName() + " to do?";
	}
	
	/**
	 * Returns the online player whose compulsion menu has this title, or null if none has.
	 */
	public Player getPlayerFromTitle(String title) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			// If two online players share a display name, the first one iterated is returned.
			if (title.equals(getCompelTitle(p))) {
				return p;
			}
		}
		return null;
	}
}
