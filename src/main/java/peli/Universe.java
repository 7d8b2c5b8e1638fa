/*
 * Holds the planets, advances them all together, and settles fights between two fleets by random
 * attrition.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Universe
{
	protected ArrayList<Planet> planets;
	protected int xSize,ySize;
	
	Random r = new Random();
	
	Universe()
	{
		planets = new ArrayList<Planet>();
		for (int j = 0;j<10;j++)
		{
			// Coordinates are random multiples of the index j, so planet 0 always sits at the
			// origin; it alone starts owned by Player1 with production 10.
			planets.add(new Planet(r.nextInt(50)*j,r.nextInt(50)*j,"Planet #"+j,this));
		}
		planets.get(0).setOwner("Player1");
		planets.get(0).setActualProduction(10.0f);
	}
	
	public void Live()
	{
		for (Planet p:planets)
		{
			p.Live();
		}
		
	}
	
	public ArrayList<Planet> getPlanets ()
	{
		return planets;
	}
	
	public Fleet battleItOut(Fleet eka, Fleet toka)
	{
		
		if ((eka.getStrength() > 0 && toka.getStrength() > 0) || (eka.retreat && !toka.retreat))
		{
			// One ship is lost a round; eka loses with chance toka / (eka + toka), so the weaker side loses more often.
			while (eka.getStrength() > 0 && toka.getStrength() > 0)
			{
				if (r.nextInt(eka.getStrength() + toka.getStrength()) < toka.getStrength())
					eka.lessenStrength();
				else
					toka.lessenStrength();
			}
		}
		
		// Returns the only fleet left with strength, or null when neither or both have strength
		// left.
		if (eka.getStrength() == 0 && toka.getStrength() > 0)
		{
			return toka;
		}
		if (toka.getStrength() == 0 && eka.getStrength() > 0)
		{
			return eka;
		}
		return null;
	}
}
