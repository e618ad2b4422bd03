// Bukkit server API stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();

	/** The stacks themselves, in slot order; the first is in the main hand. */
	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}

	public ItemStack getItemInMainHand() {
		return contents.get(0);
	}

	public boolean contains(Material material) {
		return contents.stream().anyMatch(item -> item.getType() == material);
	}

	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}
}
