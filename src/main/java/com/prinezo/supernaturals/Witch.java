/*
 * Lets players become a witch and cast spells through chest-style menus. Right-clicking the
 * configured block with the grimoire item makes a player a witch, and right-clicking air with the
 * reversal stone resets a supernatural player. openMenu builds a spell menu from config. A click
 * there either drops a daylight ring item or opens a paged list of online player heads, and
 * records the chosen spell for the caster in playersSpell. A later click on a head runs that spell
 * against the named player. playersPage and playersHeads hold each viewer's page and head list
 * between clicks, and every spell shares one per-caster cooldown list that a scheduled task clears
 * after the configured minutes.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Witch implements Listener {
    private FileManager fileManager;
    private Main main;
    private Items items;
    private TranslateText translateText;
    /**
     * Maps a raw slot in the spell menu to a spell: the click handler reads slot i as
     * spells.get(i). That slot shows the matching GUI item only when the config entries appear in
     * this same order and none is skipped.
     */
    ArrayList<Spells> spells = new ArrayList<>();
    /**
     * Page of the player list each viewer is on, starting at 1. The previous and next clicks read
     * this value.
     */
    HashMap<Player, Integer> playersPage = new HashMap<>();
    /**
     * Heads captured when the list was opened. Page turns reuse this snapshot instead of
     * rescanning online players.
     */
    HashMap<Player, ArrayList<ItemStack>> playersHeads = new HashMap<>();
    /**
     * Spell picked in the spell menu, keyed by caster UUID. The head click reads it to decide what
     * to cast.
     */
    HashMap<UUID, Spells> playersSpell = new HashMap<>();
    /**
     * Holds one entry per caster for all spells, so casting any spell blocks every other spell
     * until the scheduled removal.
     */
    ArrayList<UUID> spellCooldown = new ArrayList<>();
    /**
     * Target UUIDs, each added on a successful paralysis and removed by a scheduled task after
     * paralysisTime seconds.
     */
    ArrayList<UUID> paralyzed = new ArrayList<>();

    /**
     * Fills the spell order before any click can index into it.
     */
    Witch(Main main, FileManager fileManager, Items items, TranslateText translateText){
        this.fileManager = fileManager;
        this.main = main;
        this.items = items;
        this.translateText = translateText;
        addSpells();
    }
    /**
     * Sizes the menu to whole rows for the configured spells and places the items in order from
     * slot 0. getGuiItems re-reads the config for the size and again on each loop step.
     */
    public void openMenu(Player p){
        Inventory menu = Bukkit.createInventory(null, getMenuSize(getGuiItems().size()), translateText.translateText(main.getConfig().getString("WitchSettings.GuiTitle"), false));
        for(int i=0; i<getGuiItems().size(); i++){
            menu.setItem(i, getGuiItems().get(i));
        }
        p.openInventory(menu);
    }
    /**
     * Rounds up to whole 9-slot rows. For example, 5 items give ceil(5/9.0)*9 = 9, 10 items give
     * 18, and 0 items give 0.
     */
    public int getMenuSize(int num){
        return (int) (Math.ceil(num/9.0) * 9.0);
    }
    public double getDistance(Player user, Player target){
        // Players in different worlds are out of every spell's range; distance throws across worlds.
        return user.getWorld() != target.getWorld() ? Double.POSITIVE_INFINITY : user.getLocation().distance(target.getLocation());
    }
    public void addSpells(){
        spells.add(Spells.TurnPlayerOnFire);
        spells.add(Spells.Locator);
        spells.add(Spells.Healing);
        spells.add(Spells.Paralysis);
        spells.add(Spells.CreateDaylightRing);
    }

    /**
     * Builds one item per key under WitchSettings.WitchSpells, in the section's key order. The
     * material comes from GuiMaterial by enum name. The lore starts with a green ENABLED or red
     * DISABLED line, followed by each translated GuiLore line.
     */
    public ArrayList<ItemStack> getGuiItems(){
        ArrayList<ItemStack> temp = new ArrayList<>();
        for(String str : main.getConfig().getConfigurationSection("WitchSettings.WitchSpells").getKeys(false)){
            try{
                // Material.valueOf throws IllegalArgumentException for an unknown name. The catch
                // below drops that entry, so every later item moves up one slot.
                ItemStack item = new ItemStack(Material.valueOf(main.getConfig().getString("WitchSettings.WitchSpells."+str+".GuiMaterial")));
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(translateText.translateText(main.getConfig().getString("WitchSettings.WitchSpells."+str+".title"), false));
                ArrayList<String> lore = new ArrayList<>();

                if(main.getConfig().getBoolean("WitchSettings.WitchSpells."+str+".enabled")){
                    lore.add(ChatColor.GREEN+"ENABLED");
                }else{
                    lore.add(ChatColor.RED+"DISABLED");
                }
                    for(String string : main.getConfig().getStringList("WitchSettings.WitchSpells."+str+".GuiLore")){
                        lore.add(translateText.translateText(string, false));
                    }
                meta.setLore(lore);
                item.setItemMeta(meta);

            temp.add(item);
            }catch (IllegalArgumentException e){}
        }
     return temp;
    }
    /**
     * Makes a head per online player, owned by and named after that player. The display name is
     * what the click handler later resolves back to a player. The caller is left out unless
     * included is true.
     */
    public ArrayList<ItemStack> getHeads(Player player, Boolean included){

        ArrayList<ItemStack> temp = new ArrayList<>();
        for(Player p : Bukkit.getOnlinePlayers()){
            if(!player.getName().equals(p.getName()) || included){
            ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
            skullMeta.setOwner(p.getName());
            skullMeta.setDisplayName(p.getName());
            itemStack.setItemMeta(skullMeta);
                temp.add(itemStack);
            }
        }
        return temp;
    }

    /**
     * Chooses the head list for the spell, resets the caster's page to 1, stores the list and
     * opens page 1. Only Healing includes the caster, so it is the one spell that can target
     * oneself. Spells not listed here get a null list.
     */
    public void openPlayerList(Player p, Spells spell){
        ArrayList<ItemStack> players;
        switch (spell){
            case Locator:
                players = getHeads(p, false);
                break;
            case Paralysis:
                players = getHeads(p, false);
                break;
            case Healing:
                players = getHeads(p, true);
                break;
            case TurnPlayerOnFire:
                players = getHeads(p, false);
                break;
            default:
                players = null;
                break;
        }


        if(playersPage.containsKey(p)){
        playersPage.replace(p, 1);
        }else{
            playersPage.put(p, 1);
        }

        if(playersHeads.containsKey(p)){
            playersHeads.replace(p, players);
        }else{
            playersHeads.put(p, players);
        }

        openPage(p, playersHeads.get(p), 1);
    }

    /**
     * Returns the slice from (page-1)*spaces up to, but not including, page*spaces. Indices past
     * the end are skipped through the caught IndexOutOfBoundsException. For example, with 50 heads
     * and 45 spaces, page 2 covers indices 45 to 89 and yields 5 items.
     */
    public ArrayList<ItemStack> getPageItems(ArrayList<ItemStack> list, int page, int spaces){
        int upperBound = page*spaces;
        int lowerBound = upperBound-spaces;
        ArrayList<ItemStack> newItems = new ArrayList<>();

        for(int i=lowerBound; i<upperBound; i++){
            try{
                newItems.add(list.get(i));
            }catch(IndexOutOfBoundsException e){

            }

        }
        return newItems;
    }

    /**
     * A page is valid when it is positive and its first index, (page-1)*spaces, lies inside the
     * list. With 45 heads, page 1 (lower bound 0) is valid, but page 2 (lower bound 45) is not. An
     * empty list also sends the noPlayers message on every call, including the checks for the
     * arrows.
     */
    public Boolean isPageValid(ArrayList<ItemStack> allpanes, int page, int spaces, Player p){
        if(allpanes.size() == 0){
            p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.noPlayers"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        }
        if(page <= 0){
            return false;
        }
        int upperBound = page*spaces;
        int lowerBound = upperBound-spaces;

        if(allpanes.size() > lowerBound){
            return true;
        }else{
            return false;
        }
    }

/**
 * Draws a 54-slot page. Slots 0 to 44 hold this page's heads, slot 48 is the previous arrow and
 * slot 50 the next arrow. Both arrows are barriers named in green when that neighbouring page
 * exists and in red otherwise, and every other bottom-row slot is black glass. The "Player List"
 * part of the title is what the click handler matches on. For an invalid page, no inventory opens.
 */
public void openPage(Player p, ArrayList<ItemStack> allpanes, int page){
    if(isPageValid(allpanes, page, 45, p)){
        Inventory inv = Bukkit.createInventory(null, 54, "Player List - #"+page);
        ArrayList<ItemStack> applicableItems = getPageItems(allpanes, page, 45);
        for(int i=0; i<54; i++){
            if(i <= 44){
                if(i <= applicableItems.size()-1){
                    inv.setItem(i, applicableItems.get(i));
                }
            }else if(i == 48){
                ItemStack prevPage = new ItemStack(Material.BARRIER);
                ItemMeta prevPageMeta = prevPage.getItemMeta();

                if(isPageValid(allpanes, page-1, 45, p)) {
                    prevPageMeta.setDisplayName(ChatColor.GREEN+"<- Previous Page");
                }else{
                    prevPageMeta.setDisplayName(ChatColor.RED+"<- Previous Page");
                }

                prevPage.setItemMeta(prevPageMeta);
                inv.setItem(i, prevPage);
            }else if(i == 50){
                ItemStack nextPage = new ItemStack(Material.BARRIER);
                ItemMeta nextPageMeta = nextPage.getItemMeta();

                if(isPageValid(allpanes, page+1, 45, p)) {
                    nextPageMeta.setDisplayName(ChatColor.GREEN+"Next Page ->");
                }else{
                    nextPageMeta.setDisplayName(ChatColor.RED+"Next Page ->");
                }

                nextPage.setItemMeta(nextPageMeta);
                inv.setItem(i, nextPage);
            }else{
                inv.setItem(i, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
            }
        }
        p.openInventory(inv);
    }
    // Runs even when the page was invalid. replace only changes an existing entry, so a viewer
    // with no entry from openPlayerList gets none here.
    playersPage.replace(p, page);
}

/**
 * Routes clicks in both menus, telling them apart by view title, and cancels each click so no item
 * can be taken out. In the spell menu, the ring spell acts at once, while any other spell opens
 * the player list and is stored for the caster. In the player list, slots 48 and 50 turn pages,
 * and a head in slots 0 to 44 casts the stored spell on the player whose name is on the head.
 */
@EventHandler
    public void onSpellMenuInteract(InventoryClickEvent e){
    Player p = (Player) e.getWhoClicked();
    // The title is rebuilt from config on each click so it compares equal to the one openMenu
    // used.
    if(e.getView().getTitle().equals(translateText.translateText(main.getConfig().getString("WitchSettings.GuiTitle"), false))){
        e.setCancelled(true);
        // Raw slots number the top inventory first, so a raw slot below the menu size lies in the
        // spell menu and not in the player's own inventory.
        if(e.getRawSlot() < getMenuSize(getGuiItems().size()) && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
            if (spells.get(e.getRawSlot()) == Spells.CreateDaylightRing) {
                onCreateDaylightRing(p);
            } else {
                // The spell is recorded during this same click, so it is in place before any head
                // in the list can be clicked.
                openPlayerList(p, spells.get(e.getRawSlot()));
                if (!playersSpell.containsKey(p.getUniqueId())) {
                    playersSpell.put(p.getUniqueId(), spells.get(e.getRawSlot()));
                } else {
                    playersSpell.replace(p.getUniqueId(), spells.get(e.getRawSlot()));
                }
            }
        }
    }else if(e.getView().getTitle().contains("Player List")) {
        e.setCancelled(true);
        if (e.getRawSlot() == 48) {
            // Page turns work from the stored page and head list, so navigation reflects the
            // players online when the list was opened.
            if (isPageValid(playersHeads.get(p), playersPage.get(p) - 1, 45, p)) {
                openPage(p, playersHeads.get(p), playersPage.get(p) - 1);
            }
        } else if (e.getRawSlot() == 50) {
            if (isPageValid(playersHeads.get(p), playersPage.get(p) + 1, 45, p)) {
                openPage(p, playersHeads.get(p), playersPage.get(p) + 1);
            }
        } else if (e.getRawSlot() <= 44 && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getType() == Material.PLAYER_HEAD && Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()) != null) {

            // Bukkit.getPlayer resolves the head's display name to an online player. The null
            // check above skips players who have left since the list was built.
            if (playersSpell.get(p.getUniqueId()) == Spells.Healing) {
                healthRegen(p, Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()));
            } else if (playersSpell.get(p.getUniqueId()) == Spells.Locator) {
                locatorSpell(p, Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()));
            }else if(playersSpell.get(p.getUniqueId()) == Spells.Paralysis){
                onParalyse(p, Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()));
            }else if(playersSpell.get(p.getUniqueId()) == Spells.TurnPlayerOnFire){
                playerOnFireSpell(p, Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()));
            }

        }
    }
}

    /**
     * Every spell runs its checks in the same order: the enabled flag, then the shared cooldown,
     * then the range check where the spell has one. Only a successful cast starts the cooldown, so
     * a refused cast costs nothing. Fire lasts onFireTime seconds, converted at 20 ticks per
     * second.
     */
    public void playerOnFireSpell(Player user, Player target){
        if(!main.getConfig().getBoolean("WitchSettings.WitchSpells.TurnPlayerOnFire.enabled")){
            user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.spellDisabled"), main.getConfig().getBoolean("PluginPrefix.enabled")));
            return;
        }

        if(spellCooldown.contains(user.getUniqueId()) ){
            user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.cooldownMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
            return;
        }

        double distance = getDistance(user, target);
        if(distance <= main.getConfig().getDouble("WitchSettings.WitchSpells.TurnPlayerOnFire.maxDistance")) {
            target.setFireTicks(main.getConfig().getInt("WitchSettings.WitchSpells.TurnPlayerOnFire.onFireTime")*20);

            user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.WitchSpells.TurnPlayerOnFire.message"), main.getConfig().getBoolean("PluginPrefix.enabled")));

            // The cooldown is WitchSettings.cooldown minutes, and minutes*60*20 gives ticks; for
            // example, 2 minutes is 2400 ticks. The task removes the UUID whether or not the
            // player is still online.
            spellCooldown.add(user.getUniqueId());
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
                @Override
                public void run() {
                    spellCooldown.remove(user.getUniqueId());
                }
            }, main.getConfig().getLong("WitchSettings.cooldown")*60*20);
        }else{
            user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.distanceError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        }
    }
/**
 * Replaces {LOC} with the target's block coordinates, for example "12, 64, -30". Unlike the other
 * targeted spells, it has no distance check.
 */
public void locatorSpell(Player user, Player target){
        if(!main.getConfig().getBoolean("WitchSettings.WitchSpells.Locator.enabled")){
            user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.spellDisabled"), main.getConfig().getBoolean("PluginPrefix.enabled")));
            return;
        }

    if(spellCooldown.contains(user.getUniqueId()) ){
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.cooldownMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

        String loc = target.getLocation().getBlockX()+", "+target.getLocation().getBlockY()+", "+target.getLocation().getBlockZ();
        String rawmsg = main.getConfig().getString("WitchSettings.WitchSpells.Locator.message");
        rawmsg = rawmsg.replace("{LOC}", loc);
        user.sendMessage(translateText.translateText(rawmsg, main.getConfig().getBoolean("PluginPrefix.enabled")));

        spellCooldown.add(user.getUniqueId());
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                spellCooldown.remove(user.getUniqueId());
            }
        }, main.getConfig().getLong("WitchSettings.cooldown")*60*20);
    }

/**
 * Adds healthRegen to the target's health, capped at max health. With max 20 and regen 4, health
 * 18 fails the check (20-4=16 is below 18), so health is set to 20. Health 10 passes and becomes
 * 14.
 */
public void healthRegen(Player user, Player target){
    if(!main.getConfig().getBoolean("WitchSettings.WitchSpells.Healing.enabled")){
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.spellDisabled"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    if(spellCooldown.contains(user.getUniqueId()) ){
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.cooldownMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    double distance = getDistance(user, target);
    if(distance <= main.getConfig().getDouble("WitchSettings.WitchSpells.Healing.maxDistance")) {
        if(target.getMaxHealth() - main.getConfig().getDouble("WitchSettings.WitchSpells.Healing.healthRegen") >= target.getHealth()) {
            target.setHealth(target.getHealth() + main.getConfig().getDouble("WitchSettings.WitchSpells.Healing.healthRegen"));
        }else{
            target.setHealth(target.getMaxHealth());
        }

        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.WitchSpells.Healing.message"), main.getConfig().getBoolean("PluginPrefix.enabled")));

        spellCooldown.add(user.getUniqueId());
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                spellCooldown.remove(user.getUniqueId());
            }
        }, main.getConfig().getLong("WitchSettings.cooldown")*60*20);
    }else{
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.distanceError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
    }
}

/**
 * The paralysis timer (paralysisTime seconds times 20 ticks) and the caster's cooldown are
 * scheduled separately and run independently. A target paralysed twice appears twice in the list,
 * and each timer removes one copy, so it stays listed until the later timer fires.
 */
public void onParalyse(Player user, Player target){
    if(!main.getConfig().getBoolean("WitchSettings.WitchSpells.Paralysis.enabled")){
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.spellDisabled"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    if(spellCooldown.contains(user.getUniqueId()) ){
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.cooldownMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    double distance = getDistance(user, target);
    if(distance <= main.getConfig().getDouble("WitchSettings.WitchSpells.Paralysis.maxDistance")) {
        paralyzed.add(target.getUniqueId());
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                paralyzed.remove(target.getUniqueId());
            }
        }, main.getConfig().getLong("WitchSettings.WitchSpells.Paralysis.paralysisTime")*20);

        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.WitchSpells.Paralysis.message"), main.getConfig().getBoolean("PluginPrefix.enabled")));

        spellCooldown.add(user.getUniqueId());
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                spellCooldown.remove(user.getUniqueId());
            }
        }, main.getConfig().getLong("WitchSettings.cooldown")*60*20);
    }else{
        user.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.distanceError"), main.getConfig().getBoolean("PluginPrefix.enabled")));
    }
}

/**
 * Has no target and no range check. It drops the ring item at the caster's location, then starts
 * the shared cooldown.
 */
public void onCreateDaylightRing(Player p){
    if(!main.getConfig().getBoolean("WitchSettings.WitchSpells.CreateDaylightRing.enabled")){
        p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.spellDisabled"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    if(spellCooldown.contains(p.getUniqueId()) ){
        p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.cooldownMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
        return;
    }

    p.getWorld().dropItemNaturally(p.getLocation(), items.getDaylightRingItem());

    spellCooldown.add(p.getUniqueId());
    Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
        @Override
        public void run() {
            spellCooldown.remove(p.getUniqueId());
        }
    }, main.getConfig().getLong("WitchSettings.cooldown")*60*20);
    p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.WitchSpells.CreateDaylightRing.message"), main.getConfig().getBoolean("PluginPrefix.enabled")));
}

    /**
     * Handles main-hand right-clicks with an item recognised by its first lore line. The grimoire
     * used on the configured block makes the player a witch, consuming one, only when no type is
     * stored or the stored type is DEFAULT. Any other stored type leaves the item and sends
     * nothing. The reversal stone used on air resets a supernatural player to DEFAULT and consumes
     * one.
     */
    @EventHandler
    public void onTurnIntoWitch(PlayerInteractEvent e){
        Player p = e.getPlayer();

        // Bukkit fires this event once per hand, so the hand check keeps the off-hand event from
        // running the logic a second time.
        if((e.getAction() == Action.RIGHT_CLICK_BLOCK|| e.getAction() == Action.RIGHT_CLICK_AIR) && e.getHand() == EquipmentSlot.HAND){
            if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR){
                if(p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasLore()){
                    // The held item's first lore line is compared with the translated first lore
                    // line of the reference grimoire. The reversal stone branch below uses the
                    // same comparison.
                    if(p.getItemInHand().getItemMeta().getLore().get(0).equals(translateText.translateText(items.getMagicalGrimoireMeta().getLore().get(0), false))){
                            if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == getMagicalBlock()){
                                if(fileManager.types.containsKey(p.getUniqueId())){
                                    if(fileManager.types.get(p.getUniqueId()) == SupernaturalType.DEFAULT){
                                        fileManager.setSupernaturalType(SupernaturalType.WITCH, p.getUniqueId());
                                        // Lowers the held stack by one to consume the grimoire.
                                        p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
                                        p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.turnMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
                                    }
                                }else{
                                    fileManager.setSupernaturalType(SupernaturalType.WITCH, p.getUniqueId());
                                    p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
                                    p.sendMessage(translateText.translateText(main.getConfig().getString("WitchSettings.turnMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
                                }
                            }
                    }else if(p.getItemInHand().getItemMeta().getLore().get(0).equals(translateText.translateText(items.getSupernaturalReversalStoneMeta().getLore().get(0), false))){
                        if(e.getAction() == Action.RIGHT_CLICK_AIR){

                            // Only players flagged as supernatural lose a stone. Anyone else keeps
                            // it and receives the failure message.
                            if(fileManager.isSupernatural(p.getUniqueId())){
                                p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
                                fileManager.setSupernaturalType(SupernaturalType.DEFAULT, p.getUniqueId());
                                p.sendMessage(translateText.translateText(main.getConfig().getString("Items.SupernaturalReversalStone.successMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
                            }else{
                                p.sendMessage(translateText.translateText(main.getConfig().getString("Items.SupernaturalReversalStone.failureMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads transitionBlock as a material enum name and falls back to LAPIS_ORE when that name is
     * unknown.
     */
    public Material getMagicalBlock(){
        try{
            return Material.valueOf(main.getConfig().getString("WitchSettings.transitionBlock"));
        }catch(IllegalArgumentException e){
            return Material.LAPIS_ORE;
        }
    }
}
