/*
 * A planet in the strategy universe whose mode decides what each Live call does: idle, growing
 * production, adding ships to its orbiting fleet, or picking a weaker enemy planet to attack.
 * setOwner starts the cycle at production growth.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Planet {

	protected int productionPotential;
	protected float actualProduction;
	protected String owner;
	protected int mode;               
	protected Fleet fleetInOrbit;
	protected boolean underAttack;
	protected Planet currentTarget;
	protected int xPlace;
	protected int yPlace;
	protected String nimi;
	protected Universe maailma;
	protected int fleets;
	protected Random r = new Random();

	/**Modet:
	 * 0 = kuollut
	 * 1 = ladataan populaatiota
	 * 2 = tuottaa laivastoja
	 * 3 = hyökkää toisen planeetan kimppuun
	 * **/
	
	
	
	
	
	Planet() {
		// Random potential from 0 to 99.
		productionPotential = r.nextInt(100);
		owner = "None";
		mode = 0;
	}
	
	Planet(int x, int y, String name, Universe u) {
		productionPotential = 100;
		owner = "None";
		xPlace = x;
		yPlace = y;
		mode = 0;
		nimi = name;
		fleetInOrbit = new Fleet(this);
		maailma = u;
	}
	
	public void setActualProduction(float p) {
		actualProduction = p;
	}
	
	/**
	 * Claiming a planet restarts it in growth mode with production 1 and no fleets.
	 */
	public void setOwner(String o) {
		owner = o;
		mode = 1;
		fleets = 0;
		actualProduction = 1;
	}
	
	public String getName() {
		return nimi;
	}
	public void Live() {
		
		if(mode == 0)
			return;
		if(mode == 1) {
			// productionPotential/10000 is integer division, 0 for potentials below 10000, so
			// production grows 0.01% per tick; from 1 to 100 takes about 46,000 ticks.
			actualProduction += (actualProduction / 10000) + (productionPotential / 10000);
			if(actualProduction >= productionPotential)
				mode = 2;
		}
		if(mode == 2)
			addToFleets();
		if(mode == 3) {
			ArrayList<Planet> targets = scanForTargets();
			// Starting from this planet means a target must have a weaker fleet than this one.
			Planet weakest = this;
			for(Planet p : targets) {
				if(p.owner != owner && p.owner != "None")
					if(p.getCurrentFleet()<weakest.getCurrentFleet())
						weakest = p;
			}
			if(weakest.getCurrentFleet() < getCurrentFleet()/50)
				currentTarget = weakest;
		}
	}
	
	public int getCurrentFleet() {
		return fleetInOrbit.getStrength();
	}
	
	
	private ArrayList<Planet> scanForTargets() {
		return maailma.getPlanets();
	}
	
	private void addToFleets() {
		// One ship is added with probability actualProduction/10000, e.g. 1% per tick at
		// production 100.
		if(r.nextInt(10000) < actualProduction) {
			fleetInOrbit.addToStrength(1);
		}
	}
	
	public String getOwner() {
		return owner;
	}
	
	public int getXPlace() {
		return xPlace;
	}
	
	public int getYPlace() {
		return yPlace;
	}
}
