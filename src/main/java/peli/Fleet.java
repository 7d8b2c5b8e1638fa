/*
 * Tracks a fleet's strength counter, its current and target planets and a mode, with its position
 * copied from the planet it starts at; Colonize turns the strength into a planet's production
 * value.
 */
package peli;

import java.util.ArrayList;

/**
 * Class for enemy fleets
 * 
 *
 */
public class Fleet {

	protected ArrayList<Ship> ships;
	protected int xLoc;
	protected int yLoc;
	protected Planet current;
	protected Planet target;
	protected String mode;
	protected int strength;
	protected String orders;
	boolean retreat;
	
	Fleet(Planet p){
		strength = 0;
		current = p;
		xLoc = p.getXPlace();
		yLoc = p.getYPlace();
		retreat = false;
	}
	
	public int getStrength(){
		return strength;
	}
	
	public void setTarget(Planet p){
		target = p;
	}
	
	public void setMode(String m){
		mode = m;
	}
	
	public void addToStrength(int a){
		strength += a;
	}
	
	public void Colonize(Planet p){
		// Float division keeps this below 1 for any strength of 0 or more, for example strength
		// 100 gives 100 / 200 = 0.5.
		p.actualProduction = (float) strength / (100 + strength);
	}
	
	public void lessenStrength(){
		strength--;
	}
	
}
