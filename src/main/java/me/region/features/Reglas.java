/*
 * Holds a region's rules as a JSON map from a name in RULES to a string value. Setters ignore
 * names outside RULES, and getters answer them with null.
 */
package me.region.features;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONObject;

public class Reglas {
	
	public static final List<String> RULES = Arrays.asList( "FIRE", "INTERACT", "BUILD", "BREAK", "EXPLOSION" , "TPALL", "TPAJUGADORES", "NAME", "DAMAGE" , "KEEP", "SPAWN" , "FIREIGNATE", "BLOCKCHANGE");
	
	private JSONObject rules;
	
	public Reglas() {
		this.rules = new JSONObject();
	}
	
	public Reglas(JSONObject rules) {
		this.rules = rules;
	}
	
	public void setOneRule(String rule,String value) {
		if(!RULES.contains(rule))
			return;
		
		// The text "null", in any case, removes the rule instead of storing it.
		if(value.toUpperCase().equals("NULL")) {
			rules.remove(rule);
			return;
		}
		rules.put(rule, value);
		
	}
	
	public String getOneRule(String rule) {
		if(!RULES.contains(rule))
			return null;
		if(rules.get(rule) == null)
			return null;
		return rules.get(rule).toString();
	}
	
	public void deleteOneRule(String rule) {
		if(!RULES.contains(rule))
			return;
		rules.remove(rule);
	}
	
	/**
	 * Returns null for an unknown name, so callers must tell that apart from false.
	 */
	public Boolean exitsRule(String rule) {
		if(!RULES.contains(rule))
			return null;
		return rules.containsKey(rule);
	}
	
	public JSONObject getAllRules() {
		return this.rules;
	}
}
