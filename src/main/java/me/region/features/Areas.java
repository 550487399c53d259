/*
 * Extends Region with a player list, a Reglas object and a Permisos object. The bounds constructor
 * builds new Reglas and Permisos from their no-argument constructors; the JSON constructor hands
 * the properties to Region and takes all three companions as given.
 */
package me.region.features;

import java.awt.Rectangle;

import org.bukkit.World;
import org.json.simple.JSONObject;

public class Areas extends Region{
	
	private Jugadores jugadores;
	private Reglas reglas;
	private Permisos permisos;
	
	public Areas(Rectangle rectangle, int down, int up, World world, Jugadores jugadores) {
		super(rectangle, down, up, world);
		this.setJugadores(jugadores);
		this.setReglas(new Reglas());
		this.setPermisos(new Permisos());
	}
	
	public Areas(JSONObject propiedades, Jugadores jugadores, Reglas reglas, Permisos permisos) {
		super(propiedades);
		this.setJugadores(jugadores);
		this.setReglas(reglas);
		this.setPermisos(permisos);
	}
	
	

	public Jugadores getJugadores() {
		return jugadores;
	}

	/**
	 * Setters are private, so the three companions are fixed once constructed, though their
	 * contents can still change.
	 */
	private void setJugadores(Jugadores jugadores) {
		this.jugadores = jugadores;
	}

	public Reglas getReglas() {
		return reglas;
	}

	private void setReglas(Reglas reglas) {
		this.reglas = reglas;
	}

	public Permisos getPermisos() {
		return permisos;
	}

	private void setPermisos(Permisos permisos) {
		this.permisos = permisos;
	}
}
