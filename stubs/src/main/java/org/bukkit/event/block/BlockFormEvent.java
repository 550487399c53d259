// Stand-in for the Spigot server: a block changing by itself (snow, ice, concrete).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFormEvent extends BlockEvent implements Cancellable {
    public BlockFormEvent(Block block) {
        super(block);
    }
}
