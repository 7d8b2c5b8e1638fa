/*
 * Models a player's ship as an Entity that Live() advances by one step per call. Input setters
 * only raise flags for the next step. Live() turns those flags into velocity, and Chargings()
 * redistributes power between thrusters, weapons and shields. chargeBattery() then fires any
 * queued shots through the world, after which moveIt() moves the ship and its position wraps
 * around the world edges. Hits and shots counted between calls to checkForMedals() decide which
 * medals are awarded, and the medal list feeds both a symbol string and a grouped digest.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Player extends Entity
{
	private boolean left;
	private boolean right;
	private boolean up;
	private boolean down;
	private boolean shot;
	private boolean shot2;
	protected boolean fire;
	protected int batteries;
	private ArrayList<String> medals;
	private ArrayList<String> newMedals;
	private String medalString;
	private int numberOfWarheads;
	int howManyFired;
	int howManyHits;
	private int shot2amount;
	private int thrusterRecharge;
	private int weaponRecharge;
	private boolean weaponCharge;
	private boolean thrusterCharge;
	private int shieldRecharge;
	private boolean tacticalDisplay;
	private int score;
	private int ticks;
	private boolean missile;
	
	public Player()
	{
		
	};
	
	public Player(int x, int y, Model model, ArrayList<ArrayList<Atom>> atomLists, boolean twoPlayer)	
	{	
		
		// One row of atoms per animation frame, cycled through by Live(); every row is sized by
		// the length of the first list.
		rep = new Atom[4][atomLists.get(0).size()];
		atomLists.get(0).toArray(rep[0]);
		atomLists.get(1).toArray(rep[1]);
		atomLists.get(2).toArray(rep[2]);
		atomLists.get(3).toArray(rep[3]);
		ticks = 0;
		current = 0;
		world = model;
		speed = 0.01f;
		xVector = 0.0f;
		yVector = 0.0f;
		xsize = world.getXsize();
		ysize = world.getYsize();
		zoomlevel = world.getZoomLevel();
		xborder = xsize;
		yborder = ysize;
		shot2amount = 50;
		howManyHits = 0;
		howManyFired = 0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		medalString = new String();
		tacticalDisplay = false;
		tuleeSivusta = false;
		deadlyToPlayer = false;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = false;
		missile = false;
		middle = new Point(x, y);
		xx = x;
		yy = y;
		// Live() passes numberOfWarheads/1000 to createMissile, so 5000 offers five, and subtracts
		// whatever that call returns; chargeBattery() adds one per step.
		numberOfWarheads = 5000;
		
		if (!twoPlayer)
		{
			type = "Player1";
		}
		else
		{
			type = "Player2";
		}
	
		// Baseline for the first delta computed in Live().
		lastTime = Sys.getTime();
		fire = true;
		batteries = 0;
		shields = 15;
		thrusterCharge = false;
		weaponCharge = false;
		down = false;
		up = false;
		right = false;
		left = false;
		state = "Playing";
		thrusterRecharge = 1;
		weaponRecharge = 1;		
	}

	public void setRight()
	{
		right = true;
	}

	public boolean getTacticalDisplay()
	{
		return tacticalDisplay;
	}
	
	public void flipTacticalDisplay()
	{
		if (tacticalDisplay)
		{
			tacticalDisplay = false;
		}
		else
		{
			tacticalDisplay = true;
		}
	}
	
	public void setTacticalDisplay(boolean td)
	{
		tacticalDisplay = td;
	}
	
	/**
	 * While delta is under 5000, each atom of the current frame moves by -1, 0 or +1 on each axis,
	 * since nextInt(2) gives 0 or 1; from 5000 on the ship is marked dead and the world switches
	 * to Game Over.
	 */
	private void disperseAtoms()
	{
		//Tämä metodi räjäyttää peliobjektin atomeiksi.
		if (delta<5000)
		{
			Random r = new Random();
			for(Atom atom:rep[current])
			{
				if (r.nextBoolean())
					atom.setX(atom.getX()+r.nextInt(2));
				else
					atom.setX(atom.getX()-r.nextInt(2));
				
				if (r.nextBoolean())
					atom.setY(atom.getY()+r.nextInt(2));
				else
					atom.setY(atom.getY()-r.nextInt(2));
			}
		}
		else
		{
			alive = false;
			world.setState("Game Over");
		}
		
	}
	public void Live()
	{
		if (!alive)
		{
			return;
		}
		
		// Once the state is Destroyed, Live() returns before lastTime is refreshed, so delta keeps
		// growing from that moment until disperseAtoms() sees it reach 5000.
		delta = Sys.getTime()-lastTime;
		
		ticks = (int) (ticks + delta);
		
		// The animation frame advances once more than 200 time units have accumulated, wrapping
		// back to frame 0 after the last row.
		if (ticks > 200)
		{
			ticks = 0;
			current++;
			
			if (current == rep.length)
			{
				current = 0;
			}
		}
		
		if (state == "Destroyed")
		{
			disperseAtoms();
			return;
		}
		// A Hit state lasts for a single Live() call.
		if (state == "Hit")
		{
			state = "Playing";
		}
		
		if (missile)
		{
				numberOfWarheads -= world.createMissile(this, numberOfWarheads/1000);
				missile = false;
		}
		// Each held direction adds twice speed per step, and only while the vector is inside ±10.
		if (left && xVector > -10.0f)
		{
			xVector -= speed*2;
		}
		
		if (right && xVector < 10.0f)
		{
			xVector += speed*2;
		}
		
		if (up && yVector > -10.0f)
		{
			yVector -= speed*2;
		}
		
		if (down && yVector < 10.0f)
		{
			yVector += speed*2;
		}
		
		// With no horizontal input the velocity decays by speed per step and snaps to zero within
		// 0.02; with speed 0.006, a vector of 0.025 becomes 0.019 and is then zeroed.
		if (!left && !right)
		{
			if ( xVector > 0)
			{
				xVector -= speed;

				if (xVector < 0.02)
				{
					xVector = 0;
				}
			}
			
			if (xVector <0)
			{
				xVector += speed;
	
				if (xVector > -0.02)
				{
				xVector = 0;
				}
			}
		}
		if (!up && !down)
		{
			if ( yVector > 0)
			{
				yVector -= speed;
	
				if (yVector < 0.02)
				{
					yVector = 0;
				}
			}
			
			if (yVector <0)
			{
				yVector += speed;
	
				if (yVector > -0.02)
				{
					yVector = 0;
				}
			}
		}
	
		// Flags are cleared every step, so input must call setLeft() and the other setters again
		// each frame to keep thrusting.
		down = false;
		up = false;
		right = false;
		left = false;
		
		// Chargings() runs first so that this step's weaponRecharge and shieldRecharge are already
		// updated when chargeBattery() uses them.
		this.Chargings();
		this.chargeBattery();
		
		super.moveIt();
		
		// Position wraps around: the integer middle and the float xx/yy shift by the same full
		// border, so they stay in step.
		if (middle.getX() >= xborder)
		{
			middle.x -= xborder;
			xx -= xborder;
		}
		
		if (middle.getX() <= 0)
		{
			middle.x += xborder;
			xx += xborder;
		}
		
		if (middle.getY() >= yborder)
		{
			middle.y -= yborder;
			yy -= yborder;
		}
		
		if (middle.getY() <= 0)
		{
			middle.y += yborder;
			yy += yborder;
		}
	
		lastTime = Sys.getTime();
	}
	
	public int getShieldRecharge()
	{
		return shieldRecharge;
	}
	
	public double getSpeed()
	{
		return speed;
	}

	public void setShoot()
	{
		shot = true;
	}
	
	public int getWeaponRecharge()
	{
		return weaponRecharge;
	}
	
	public int thrusterRecharge()
	{
		return thrusterRecharge;
	}

	public void addShot2Amount()
	{
		shot2amount++;
	}
	
	/**
	 * batteries grows by weaponRecharge until it passes 30. A primary shot empties it, so in any
	 * step at most one shot fires, primary first. Shot requests are dropped even when nothing
	 * fires.
	 */
	public void chargeBattery()
	{
		numberOfWarheads++;
		if (batteries <= 30)
		{
				batteries += weaponRecharge;
		}		
		
		if (shot && batteries > 30)
		{
			batteries = 0;
			world.addBullet(1,this);
			howManyFired++;
		}
		
		if (shot2 && shot2amount > 0 && batteries > 30)
		{
			shot2amount--;
			batteries = 0;
			world.addBullet(2,this);
		}
		
		if (shot)
		{
			shot = false;
		}
		if (shot2)
		{
			shot2 = false;
		}
		
		 // shieldRecharge can be negative, which drains shields each step; the total is capped at
		 // 6000.
		 shields += shieldRecharge;
		
		if (shields>6000)
		{
			shields = 6000;
		}
		
		// At zero shields thruster power falls back to 1, which raises shieldRecharge.
		if (shields<=0)
		{
			thrusterRecharge = 1;
		}		
		
	}
	
	public int getBatteries()
	{
		return batteries;
	}
	
	public int getShields()
	{
		return shields;
	}
	public void emptyBatteries()
	{
		batteries = 0;
	}	

	public void setUp()
	{
		up = true;
	}
	
	
	public void setShoot2()
	{
		shot2 = true;
	}
	
	public void setDown()
	{
		down = true;
	}
	
	public void setLeft()
	{
		left = true;
	}
	
	public int getShot2Amount()
	{
		return shot2amount;
	}
	
	/**
	 * Each adjust request cycles its setting 1→2→3→1. Shields get the remaining budget of 4 minus
	 * thrusters and weapons, so thrusters 3 and weapons 2 give -1. The thruster level sets speed
	 * to 0.006, 0.014 or 0.03.
	 */
	public void Chargings()
	{

		if (weaponCharge)
		{	
			weaponRecharge++;
		}
		
		if (weaponRecharge>3)
		{
			weaponRecharge = 1;
		}

		if (thrusterCharge)
		{
			thrusterRecharge++;
		}
		
		if (thrusterRecharge>3)
		{
			thrusterRecharge = 1;
		}
		
		shieldRecharge = 4-(thrusterRecharge+weaponRecharge);
		thrusterCharge = false;
		weaponCharge = false;
	
		if (thrusterRecharge == 1)
		{
			speed = 0.006f;
		}
		
		if (thrusterRecharge == 2)
		{
			speed = 0.014f;
		}
		
		if (thrusterRecharge == 3)
		{
			speed = 0.03f;
		}

	}

	public void adjustWeaponCharge()
	{
		weaponCharge = true;
	}
	
	public void adjustThrusterCharge()
	{
		thrusterCharge = true;
	}

	public int getThrusterRecharge()
	{
		return thrusterRecharge;
	}

	public int getScore()
	{
		return score;
	}
	
	public void AddScore(int points)
	{
		score += points;
	}

	/**
	 * The accuracy medal comes from the hit ratio since the last call: 9 hits of 10 fired is 0.9,
	 * which earns Awesome Accuracy. Bonus Clearance is given on every fifth level when the level
	 * was cleared. Then medalString is rebuilt with one symbol per stored medal, and the counters
	 * reset.
	 */
	public void checkForMedals()
	{
		newMedals.clear();
		if (howManyFired > 0)
		{
			if ((float)howManyHits/howManyFired >= 0.9f && (float)howManyHits/howManyFired <= 1.0f)
			{
				newMedals.add("Awesome Accuracy!");
				this.AddMedal("Awesome Accuracy!");
			}
			
			if ((float)howManyHits/howManyFired > 1.0f)
			{
				newMedals.add("Impossible Accuracy!");
				this.AddMedal("Impossible Accuracy!");
			}
		}		

		if (world.getLevel() % 5 == 0 && !world.levelNotClear)
		{
			newMedals.add("Bonus Clearance");
			this.AddMedal("Bonus Clearance");
		}
		
		medalString = new String();
		
		for (String s:medals)
		{
			if (s == "Awesome Accuracy!")
			{
				medalString += "!";
			}
			if (s == "Bonus Clearance")
			{
				medalString +="#";
			}
			if (s == "Impossible Accuracy!")
			{
				medalString +="$";
			}
		}
		
		howManyHits = 0;
		howManyFired = 0;
	}
	
	/**
	 * Inserts the medal before the first entry that is the same String instance, otherwise appends
	 * it, so equal medals stay adjacent for getMedalsDigest().
	 */
	private void AddMedal(String string)
	{
		if(!medals.isEmpty())
		{
			for (int k = 0; k<medals.size();k++)
			{
				if (medals.get(k) == string)
				{
					medals.add(k,string);
					return;
				}
			}
		}
		medals.add(string);
		return;
	}

	public ArrayList<String> getMedals()
	{
		return medals;
	}
	
	public String getMedalString()
	{
		return medalString;
	}
	
	/**
	 * Groups runs of adjacent equal medals: [A, A, B] yields "A * 2" and "B", and an empty list
	 * yields an empty result.
	 */
	public ArrayList<String> getMedalsDigest()
	{
		ArrayList<String> palautus=new ArrayList<String>();
		String pal= new String();
		if (medals.size() >0)
		{
			String medal = medals.get(0);
			int k = 0;
			for (String s : medals)
			{
				if (s == medal)
				{
					k++;
				}
				
				if (s != medal)
				{
					pal = k > 1 ? medal + " * " + k : medal;
					palautus.add(pal);
					medal = s;
					k = 1;
				}	
			}
			if (k>1)
			{
				pal = medal + " * " + k;
			}
			else 
			{
				pal = medal;
			}
			palautus.add(pal);
			return palautus;
		}
		else
		{
			return palautus;
		}
	}

	public int getNumberOfWarheads()
	{
		return numberOfWarheads;
	}

	public ArrayList<String> getNewMedals()
	{
		return newMedals;
	}

	public void setShootMissile()
	{
		missile = true;
	}
}
