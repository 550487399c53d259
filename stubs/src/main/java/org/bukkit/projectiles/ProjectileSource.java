// Stand-in for the Spigot server: whatever can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
