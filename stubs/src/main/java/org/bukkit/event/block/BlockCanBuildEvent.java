// Stand-in for the Spigot server: a player placing a block; it is placed only while buildable.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockCanBuildEvent extends BlockEvent {
    private final Player player;
    private boolean buildable = true;

    public BlockCanBuildEvent(Block block, Player player) {
        super(block);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isBuildable() {
        return buildable;
    }

    public void setBuildable(boolean buildable) {
        this.buildable = buildable;
    }
}
