/*
 * Holds the game world: the entity list, one or two players, cooling residue atoms and a string
 * state machine that Live advances one tick at a time. The constructor reads player sprite frames
 * from the "assets" file through acquireAssets and processAssets, and newGame copies those frames
 * into the players and loads the level's enemies from Level. Bullets, explosion debris, spawned
 * enemies and missiles created during a tick are queued in additions and merged into allEntities
 * only after every entity has lived. checkAllCollisions then tests entity pairs and removes dead
 * entities, while state moves between "Playing", "Between levels" and "Game Over".
 */
package peli;

import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.lwjgl.Sys;

public class Model {

	/**
	 * Entities created during a tick; they are merged into allEntities after the update loop.
	 */
	private ArrayList<Entity> additions;
	private ArrayList<Entity> allEntities;
	/**
	 * Loose atoms that cool by 5 each playing tick and are dropped once their temperature is 0.
	 */
	private ArrayList<Atom> residue;
	private Player player1, player2;
	private int numberOfEnemies, level;
	private String state;
	private Level taso;
	/**
	 * Timer value at the last playing tick or level start; delta is measured from it.
	 */
	private long lastTime;
	private long delta;
	long time;
	private String mode;
	private Random rand;
    int rivi;
    
    

	
	private int xsize, ysize, zoomlevel;
	
	private boolean pause;

	public boolean levelNotClear;

	double laskuri = 0;
	long deltat = 0;
	
    /**
     * Four sprite frames parsed from the assets file, one list per comma-separated column.
     */
    private ArrayList<ArrayList<Atom>> playerFrames;


	Model(int x, int y, int zoom) {
		rand = new Random();
		pause = false;
		deltat = 0;
		additions = new ArrayList<Entity>();
		allEntities = new ArrayList<Entity>();
		residue = new ArrayList<Atom>();
		// World size is in zoomed units, so an 800x600 window at zoom 2 gives 400x300.
		xsize = x/zoom;
		ysize = y/zoom;
		zoomlevel = zoom;
		// acquireAssets creates playerFrames, so it has to run before the frames are trimmed.
		acquireAssets();
		
		playerFrames.get(0).trimToSize();
		playerFrames.get(1).trimToSize();
		playerFrames.get(2).trimToSize();
		playerFrames.get(3).trimToSize();
		 
		mode = new String();
		state = "Playing";
		lastTime = Sys.getTime();
	}

	public ArrayList<Entity> getEnemies() {
		return null;
	}

	public ArrayList<Atom> getResidue() {

		return residue;
	}

	public ArrayList<Entity> getBullets() {
		return null;
	}

	public int getLevel() {

		return level;
	}

	public Player getPlayer(int p) {
		if (p == 1) {
			return player1;
		}
		return player2;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	public void togglePause() {
		if (pause) {
			pause = false;
		} else {
			pause = true;
		}
		// Each entity is told as well, so it can pause its own timing.
		for (Entity e : allEntities) {
			e.togglePause();
		}
	}

	public ArrayList<Entity> getAll() {
		return allEntities;
	}

	public String getMode() {

		return mode;
	}
	
	public void addToResidue(Atom a){
		residue.add(a);
	}

	public void newGame(String mode) {
		this.mode = mode;
		pause = false;
		allEntities.clear();
		additions.clear();
		player2 = null;
		// Player 1 keeps the frames' own materials (copy mode 1); ninjaMode recolors them to
		// material 6 and player 2 gets material 1.
		player1 = new Player(xsize / 2 - 20, ysize - 30, this, copyArrayList(playerFrames,1), false);
		if (mode == "ninjaMode") {

			player1 = new Player(xsize / 2 - 20, ysize - 30, this, copyArrayList(playerFrames,0), false);
		}
		if (mode == "twoPlayer") {
			player2 = new Player(xsize / 2 + 20, ysize - 30, this, copyArrayList(playerFrames,2), true);
			allEntities.add(player2);
		}
		allEntities.add(player1);
		state = "Playing";
		level = 1;
		taso = new Level(this);
		numberOfEnemies = taso.getEnemies(level).size();
		allEntities.addAll(taso.getEnemies(level));
		lastTime = Sys.getTime();
	}

	/**
	 * Builds explosion debris by copying the entity's current frame massMultiplier times with up
	 * to one unit of random jitter; 12 atoms with multiplier 3 give 36 atoms of material 1. The
	 * debris is set Destroyed, exploded at once and takes over the source's delta.
	 */
	public Enemy addMassToExplosion(Entity e) {
		Random r = new Random();
		Enemy addition = new Enemy(e.middle.x, e.middle.y, 0,
				null, this, 9);
		Atom[][] aa = new Atom[1][e.rep[e.current].length * e.massMultiplier];

		int k = 0;
		for (int j = 0; j < e.massMultiplier; j++) {
			for (Atom a : e.rep[e.current]) {
				aa[0][k] = new Atom(a.x_coord + r.nextFloat(),
						a.y_coord + r.nextFloat(), 1);
				k++;
			}
		}
		addition.rep = aa;
		addition.willBeDrawn = true;

		addition.setState("Destroyed");
		addition.Explode();

		addition.delta = e.delta;
		return addition;
	}

	public void decreaseEnemyCount() {
		numberOfEnemies--;
	}

	public void Live() {
		if (pause == true) {
			return;
		}
		// Between levels lastTime is not reset, so delta keeps growing until the 5000 check below
		// starts the next level.
		delta = Sys.getTime() - lastTime;

		if (state == "Playing") {
			for (int p = 0; p < residue.size(); p++) {
				if (residue.get(p).temperature == 0) {
					residue.remove(p);
					// Stepping back after a removal keeps the element shifted into this index from
					// being skipped.
					p--;
				} else {
					residue.get(p).temperature -= 5;
				}
			}
			for (Entity b : allEntities) {
				b.Live();
				if (b.state == "About to be destroyed") {
					// The debris is counted in numberOfEnemies, and the source is marked Destroyed
					// so it is not exploded again.
					additions.add(addMassToExplosion(b));
					numberOfEnemies++;
					b.setState("Destroyed");
				}
			}
			// Merging after the loop avoids changing allEntities while the for-each loop iterates
			// it, which would throw ConcurrentModificationException.
			if (additions.size() > 0) {
				allEntities.addAll(additions);
				additions.clear();
			}
			checkAllCollisions();
			lastTime = Sys.getTime();
		}
		// The state change makes medal checks run once per cleared level.
		if (numberOfEnemies == 0 && state == "Playing") {
			state = "Between levels";
			player1.checkForMedals();
			if (mode == "twoPlayer") {
				player2.checkForMedals();
			}
		}
		
		// Between levels only the players keep updating.
		if(state == "Between levels"){
			player1.Live();
			if(mode == "twoPlayer"){
				player2.Live();
			}
		}
		// Once more than 5000 timer ticks have passed since the level was cleared, the next
		// level's enemies are loaded.
		if (state == "Between levels" && delta > 5000) {
			levelNotClear = false;
			state = "Playing";
			level++;
			numberOfEnemies = taso.getEnemies(level).size();
			allEntities.addAll(taso.getEnemies(level));
			lastTime = Sys.getTime();
		}
		// Play resumes if any player is still alive.
		if (state == "Game Over") {
			if (player1.alive)
				state = "Playing";
			if (mode == "twoPlayer")
				if (player2.alive)
					state = "Playing";
		}
	}
	

	public void startPlay() {
		level = 1;
		state = "Playing";

	}

	public String getState() {
		return state;
	}

	public void setState(String s) {
		state = s;
	}

	/**
	 * t selects the pattern: 3, 4 and 6 fire one bullet of a given type at m, 5 fires three
	 * bullets at multiples of a player's middle (j=0 gives the origin, j=1 the player, j=2 twice
	 * its coordinates), and 7 spawns an enemy instead. In ninjaMode m is a random point -10..9
	 * units from the shooter on each axis.
	 */
	public void addEnemyBullet(int x, int y, int t) {
		Point m;
		if (mode == "ninjaMode") {
			m = new Point(rand.nextInt(20) - 10 + x, rand.nextInt(20) - 10 + y);
		} else
			m = choosePlayer().middle;
		if (t == 3) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet1", m, xsize, ysize);
			additions.add(eb);
		}
		if (t == 4) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet2", m, xsize, ysize);
			additions.add(eb);
		}
		if (t == 5) {
			int px = choosePlayer().middle.x;
			int py = choosePlayer().middle.y;
			for (int j = 0; j < 3; j++) {
				Bullet eb = new Bullet(x, y, "Enemy Bullet1", new Point(
						px * j, py * j), xsize, ysize);
				additions.add(eb);
			}
		}
		if (t == 6) {
			Bullet eb = new Bullet(x, y, "Enemy Bullet3", m, xsize, ysize);
			additions.add(eb);
		}
		if (t == 7) {
			makeEnemy(x,y,10);
		}
	}

	/**
	 * Valitsee pelaajan, jota kohti vihollisen ammus tähdätään.
	 * */
	private Player choosePlayer() {
		// The parity of delta works as a coin flip; player2 is picked only if it exists and is
		// alive.
		if (player2 != null && delta % 2 == 0 && player2.alive) {
			return player2;
		}
		return player1;
	}

	/**
	 * b selects the weapon; Player1 gets Bullet1 or Bullet2, any other player Bullet3 or Bullet4,
	 * each aimed straight up to y=0 from the player's middle.
	 */
	public void addBullet(int b, Player p) {
		if (b == 1) {
			Bullet bullet;
			if(p.type == "Player1"){bullet = new Bullet(p.middle.x - 3, p.middle.y,
					"Bullet1", new Point(p.middle.x, 0), xsize, ysize);
			}else{bullet = new Bullet(p.middle.x - 3, p.middle.y,
					"Bullet3", new Point(p.middle.x, 0), xsize, ysize);
			}
			
			additions.add(bullet);
		}
		if (b == 2) {				
			Bullet bullet;
			if(p.type == "Player1"){
				bullet = new Bullet(p.middle.x - 1, p.middle.y,
					"Bullet2", new Point(p.middle.x, 0), xsize, ysize);
			}else{bullet = new Bullet(p.middle.x - 1, p.middle.y,
					"Bullet4", new Point(p.middle.x, 0), xsize, ysize);
			}
			additions.add(bullet);
		}
	}

	/**
	 * Each pair is tested once because j starts after k. ee's atoms are shifted by its middle and
	 * tested against e; the first hit notifies both sides and ends that pair.
	 */
	public void checkAllCollisions() {
		for (int k = 0; k < allEntities.size(); k++) {
			Entity e = allEntities.get(k);
			// Players are kept in the list even when not alive.
			if (e.isAlive()|| e.type == "Player1" || e.type == "Player2") {
				for (int j = k + 1; j < allEntities.size(); j++) {
					Entity ee = allEntities.get(j);
					if (allIsWell(e, ee)) {

						Atom[] a1 = ee.getRep();
						for (Atom a : a1) {
							// A material-0 atom ends the scan of ee's atoms.
							if (a.material == 0) {
								break;
							}
							if (e.didItHit(a.getX() + ee.middle.x,
									a.getY() + ee.middle.y)) {
								e.youWereHit(a.material, ee.type);
								ee.youWereHit(0, e.type);
								// Hits by Bullet1 credit player1 and hits by Bullet3 credit
								// player2.
								if (e.type == "Bullet1"
										|| ee.type == "Bullet1") {
									player1.addShot2Amount();
									player1.howManyHits++;
								}
								if (e.type == "Bullet3"
										|| ee.type == "Bullet3") {
									player2.addShot2Amount();
									player2.howManyHits++;
								}
								break;

							}
						}
					}
				}
			} else {
				// Removing a dead entity updates the enemy count, frees a missile's target, and
				// k-- keeps the next entity from being skipped.
				if(e.type == "Enemy" || e.type == "Havittaja"){
					numberOfEnemies--;
				}
				if (e.type == "Missile1" || e.type == "Missile2"){
					removeTargetStatus(e);
				}
				allEntities.remove(e);
				k--;
			}
		}
	}

	/**
	 * A pair may collide only if both are active, their middles are within 30 units and they are
	 * on opposite sides; an enemy bullet and a player bullet pass through each other in either
	 * order.
	 */
	public boolean allIsWell(Entity e, Entity ee) {
		if (e.state == "Destroyed" || e.state == "Dormant"
				|| ee.state == "Destroyed" || ee.state == "Dormant") {
			return false;
		}
		if (ee.middle.distance(e.middle) > 30) {
			return false;
		}
		if (ee.deadlyToEnemies && e.deadlyToEnemies) {
			return false;
		}
		if (ee.deadlyToPlayer && e.deadlyToPlayer) {
			return false;
		}
		if (ee.isBullet && ee.deadlyToPlayer && e.isBullet && e.deadlyToEnemies) {
			return false;
		}
		if (e.isBullet && e.deadlyToPlayer && ee.isBullet && ee.deadlyToEnemies) {
			return false;
		}

		return true;
	}

	public void makeEnemy(int x, int y, int type) {
		// Only type 10 is handled, and only when x lies strictly between 0 and xsize - 20.
		if (type == 10 && x > 0 && x < xsize - 20) {
			additions.add(taso.getEnemy(x + 10, y + 5, 1000, new Brain(new Idea(
					"Move", new Point(0, 100))), this, 1));
			numberOfEnemies++;
		}
	}

	public int getXsize() {
		return xsize;
	}
	
	public int getYsize() {
		return ysize;
	}
	
	public int getZoomLevel() {
		return zoomlevel;
	}

	
	/**
	 * Only lines between "Assets begin" and "Assets end" are parsed; rivi counts rows and restarts
	 * at 0 after each block. A missing file is printed and otherwise ignored.
	 */
	public void acquireAssets() {

		try {
			Scanner scanner = new Scanner(new FileReader("assets"));
			
	        rivi = 0;
	        playerFrames = new ArrayList<ArrayList<Atom>>();
	        playerFrames.add(new ArrayList<Atom>());
	        playerFrames.add(new ArrayList<Atom>());
	        playerFrames.add(new ArrayList<Atom>());
	        playerFrames.add(new ArrayList<Atom>());

	        while (scanner.hasNextLine())
	        {
	            String line = scanner.nextLine();

	            if (line.equals("Assets begin")) {
	            	line = scanner.nextLine();
            		
	            	while(!line.equals("Assets end")){
	            		processAssets(line);
	                    line = scanner.nextLine();
	            	}
	            	rivi = 0;
	            }
	        }
	        scanner.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * A line is one sprite row of digits with frames separated by commas, and each nonzero digit
	 * becomes an atom with that material. For "010,020": k=1 gives atom (1,row,1) in frame 0; the
	 * comma at 3 moves k to 4 and sets maxXsize=4, so the 2 at k=5 lands at x=5-4=1 in frame 1.
	 */
	public void processAssets(String s) {

		if(s.matches("^#.*"))
			return;
		
		int frame = 0;
		int maxXsize = 0;
		
		for(int k = 0; k<s.length(); k++){
			if(s.substring(k, k+1).matches(",")){
				frame++;

				k++;
				if(maxXsize == 0)
					maxXsize = k;
			}
			int p = new Integer(s.substring(k,k+1));
			if(p > 0)
				playerFrames.get(frame).add(new Atom(k - maxXsize * frame, rivi, p));			
		
		}
		rivi++;
	}

    /**
     * Copies every frame into new atoms with coordinates cast to int; mode 0 sets material 6, mode
     * 2 material 1, and mode 1 keeps each material.
     */
    public ArrayList<ArrayList<Atom>> copyArrayList(ArrayList<ArrayList<Atom>> al, int mode) {
        ArrayList<ArrayList<Atom>> palautus = new ArrayList<ArrayList<Atom>>();
        for(ArrayList<Atom> a: al) {
            ArrayList<Atom> apu = new ArrayList<Atom>();
            for(Atom am: a) {
            	if(mode == 0)
            		apu.add(new Atom((int) am.x_coord, (int) am.y_coord, 6));
            	if(mode == 2)
            		apu.add(new Atom((int) am.x_coord, (int) am.y_coord, 1));
            	if(mode == 1)
            		apu.add(new Atom((int) am.x_coord, (int) am.y_coord, am.material));
            	
            }
            palautus.add(apu);
        }
        return palautus;
    }

/**
 * Lisää pelaajalle pisteitä
 * */
	public void updatePoints(int player, int points) {
		if(player == 1)
			player1.AddScore(points);
		else player2.AddScore(points);
	}

	/**
	 * Takes the first active enemy not already targeted and flags it, so missiles launched
	 * together get different targets.
	 */
	public Entity pickTarget() {
		for(Entity e : allEntities){
			if(e.type.matches("Enemy") && e.state != "Destroyed" && !((Enemy) e).getTargeted() && e.state != "Dormant"){
				((Enemy) e).flipTargeted();
				return e;
			}
		}
		return null;
	}

	/**
	 * Returns 1000 per missile launched; asking for 3 with only 2 free targets gives 2000.
	 */
	public int createMissile(Player  p, int number) {
		for(int k = 0; k < number; k++){
			Entity target = pickTarget();
			if(target == null)
				return k*1000;
			additions.add(new Missile(p, target, this));
		}
		return number*1000;
	}

	/**
	 * A missile aimed at a player has no targeted flag to clear.
	 */
	public void removeTargetStatus(Entity entity) {
		if(((Missile) entity).getTarget().type != "Player1" && ((Missile) entity).getTarget().type != "Player2")
			((Enemy) ((Missile) entity).getTarget()).flipTargeted();
	}
}
