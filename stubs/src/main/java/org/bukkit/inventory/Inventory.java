// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.inventory;

/**
 * Slots holding the stacks themselves, and the title that a view of it shows.
 */
public class Inventory {

	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/**
	 * Host part: the title given at creation.
	 */
	public String getTitle() {
		return title;
	}
}
