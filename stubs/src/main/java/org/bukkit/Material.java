// Stand-in for the Spigot server: the block types the plugin names, and a plain one.
package org.bukkit;

public enum Material {
    STONE, GOLD_ORE, DEEPSLATE_GOLD_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, ANCIENT_DEBRIS
}
