/*
 * Stores region permissions for each player as a JSON map from a player's UUID string to an object
 * mapping permission names to Booleans, limited to the names in PERMISOS. Setters and getters come
 * in UUID-string and Player forms that share the same logic. getAllPlayersPerm hands back the live
 * map so a caller can serialize it.
 */
package me.region.features;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class Permisos {

	public static final List<String> PERMISOS = Arrays.asList("INVITE", "EXPEL", "SUDO", "OWNER", "PARTNER");
	
	private JSONObject playersUUID;
	
	public Permisos() {
		this.playersUUID = new JSONObject();
	}
	
	public Permisos(JSONObject propiedades) {
		// The given object is kept, not copied, so later changes made here show up in it.
		this.playersUUID = propiedades;
	}
	
	public void setPlayerPerm(String UUID,String permiso,Boolean value) {
		if(!PERMISOS.contains(permiso))
			return;
		if(playersUUID.get(UUID) == null)
			playersUUID.put(UUID, new JSONObject());
		// A null value clears only this permission, and the player's entry stays even when empty:
		// clearing a permission for an unknown player leaves {} under their UUID.
		if(value == null) {
			JSONObject permisos = (JSONObject) playersUUID.get(UUID);
			permisos.remove(permiso);
			playersUUID.put(UUID, permisos);
			return;
		}
		JSONObject permisos = (JSONObject) playersUUID.get(UUID);
		permisos.put(permiso, value);
		playersUUID.put(UUID, permisos);
	}
	
	public void setPlayerPerm(Player player,String permiso,Boolean value) {	
		String uuid = player.getUniqueId().toString();
		if(!PERMISOS.contains(permiso))
			return;
		
		if(playersUUID.get(uuid) == null)
			playersUUID.put(uuid, new JSONObject());
		if(value == null) {
			JSONObject permisos = (JSONObject) playersUUID.get(uuid);
			permisos.remove(permiso);
			playersUUID.put(uuid, permisos);
			return;
		}
		JSONObject permisos = (JSONObject) playersUUID.get(uuid);
		permisos.put(permiso, value);
		playersUUID.put(uuid, permisos);
	}
	
	/**
	 * Returns null for a name outside PERMISOS and false when the player or the permission is
	 * unset. Otherwise it parses the stored value's text, so only true or "true" in any case gives
	 * true.
	 */
	public Boolean getPlayerPerm(String UUID,String permiso) {
		if(!PERMISOS.contains(permiso))
			return null;
		
		if(playersUUID.get(UUID) == null)
			return false;
		
		JSONObject userPerm = (JSONObject) playersUUID.get(UUID);
		if(userPerm.get(permiso) == null)
			return false;
		return Boolean.valueOf(userPerm.get(permiso).toString());
	}
	
	public Boolean getPlayerPerm(Player player,String permiso) {
		String uuid = player.getUniqueId().toString();
		if(!PERMISOS.contains(permiso))
			return null;
		
		if(playersUUID.get(uuid) == null)
			return false;
		
		JSONObject userPerm = (JSONObject) playersUUID.get(uuid);
		if(userPerm.get(permiso) == null)
			return false;
		return Boolean.valueOf(userPerm.get(permiso).toString());
	}
	
	public void deletePlayerPerms(Player player) {
		String uuid = player.getUniqueId().toString();
		if(playersUUID.get(uuid) == null)
			return;
		playersUUID.remove(uuid);
		
	}
	
	public void deletePlayerPerms(String UUID) {
		if(playersUUID.get(UUID) == null)
			return;
		playersUUID.remove(UUID);
	}
	
	public JSONObject getAllPlayersPerm() {
		return this.playersUUID;
	}
	
}
