// Stand-in for the Spigot server: the name ban list. A banned name cannot join.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME }

    private final Map<String, String> reasons = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target.toLowerCase(), reason);
        Bukkit.getServer().print(target, "banned");
    }

    /** The reason the name was banned for, or null when it is not banned. */
    public String getReason(String target) {
        return reasons.get(target.toLowerCase());
    }
}
