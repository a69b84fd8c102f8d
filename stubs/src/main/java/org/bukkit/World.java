// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * A world's time, its blocks as far as they are asked for, spawned entities and dropped items.
 */
public class World {

	private final String name;
	private long time;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<ItemStack> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
	}

	/**
	 * Drops a copy, so later changes to the given stack leave the dropped one as it was.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item.clone());
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
		}
	}

	/**
	 * The spawned entities that are not removed.
	 */
	public List<Entity> getEntities() {
		entities.removeIf(Entity::isDead);
		return new ArrayList<>(entities);
	}

	/**
	 * Host part: the items dropped so far, in order.
	 */
	public List<ItemStack> getDrops() {
		return drops;
	}
}
