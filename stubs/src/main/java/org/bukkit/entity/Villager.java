// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.entity;

public class Villager extends LivingEntity {
}
