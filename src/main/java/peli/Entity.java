package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

/**
 * The parent class for in game entities that can be visually represented on the screen.
 * 
 *
 */
public class Entity {
	/**
	 * Variable representing the visual shape of the entity
	 */
	protected Atom[][] rep;
	protected int[][] repInt;
	/**
	 * String for the type of entity
	 */
	protected String type;
	/**
	 * The maximum speed of this entity is indicated by this number
	 */
	protected float speed;
	/**
	 * How much damage the entity can withstand before being destroyed
	 */
	protected int shields;
	/**
	 * If this Boolean is not true the entity will be deleted in the main
	 * game loop
	 */
	protected boolean alive = true;
	/**
	 * The location of the entity
	 */
	protected Point middle;
	/**
	 * This variable is used for calculations involving the amount of time passed.
	 */
	protected long delta;
	/**
	 * This variable is used for calculations involving the amount of time passed.
	 */
	protected long lastTime;
	/**
	 * Number of points an entity is worth
	 */
	protected int points;
	/**
	 * The change in horizontal position computed from the location of the entity and the destination
	 */
	protected float xVector;
	/**
	 * The change in vertical position computed from the location of the entity and the destination
	 */
	protected float yVector;
	/**
	 * This variable is used for saving the state of the object for later retrieval.
	 */
	protected String state;
	/**
	 * This variable is used for calculations involving the amount of time passed.
	 */
	protected long timer;
	/**
	 * This variable is used for calculations involving the direction the object is going towards to normalize it's speed
	 */
	protected float xUnitVector;
	/**
	 * This variable is used for calculations involving the direction the object is going towards to normalize it's speed
	 */
	protected float yUnitVector;
	/**
	 * Used for calculations involving the direction the object is going towards to normalize it's speed
	 */
	protected float length;
	protected double xx;
	protected double yy;
	protected boolean hasFired;
	protected Model world;
	
	protected int xsize;
	protected int ysize;
	protected int zoomlevel;
	//The following Boolean variables are for collision management
	boolean deadlyToPlayer;
	boolean deadlyToEnemies;
	boolean willBeDrawn;
	boolean checkCollisions;
	boolean isBullet;
	//true while an enemy is still entering from the side of the game area
	boolean tuleeSivusta;
	boolean pause;
	protected int xborder;
	protected int yborder;
	protected int current;
	protected int massMultiplier;
	public int explosionType;
	
	Entity(){
		//the subclasses set up their own state
	}
	
	/**
     * This method is for creating the shape of the Entity from an integer Bitmap.
     * 
     * @param r The bitmap for the pixel as ints
     * @return Returns an ArrayList of Atoms that represents the Entity
     */
	public ArrayList<Atom> makeRepresentation(int[][] r){
		//This method returns an ArrayList
		ArrayList<Atom> palautus = new ArrayList<Atom>();
		// Column index becomes x and row index becomes y. Zero cells are skipped, so the list
		// length always equals howManyNonZeros for the same grid.
		for (int k = 0 ; k < r.length; k++){
			for (int j=0; j< r[k].length;j++){
				if (r[k][j] != 0) palautus.add(new Atom(j,k,r[k][j]));
			}
		}
		return palautus;
	}
	
	/**
     * This method checks if some point is in contact with the entity
     * 
     * It is used for collision management
     * 
     * @param x X-coordinate of point
     * @param y Y-coordinate of point
     */
	public boolean didItHit(float x, float y){
		// Each atom is tested at its absolute position and at a copy wrapped by xsize and ysize.
		// An axis that is not outside keeps the value twice the size, so the wrapped copy matches
		// only when both axes are outside.
		for (Atom a : rep[current]){
			
			int xWrapped = xsize*2; int yWrapped = ysize*2;
			if (a.x_coord + middle.x > xsize) xWrapped = (int) (a.x_coord + middle.x - xsize);
			if (a.y_coord + middle.y > ysize) yWrapped = (int) (a.y_coord + middle.y - ysize);
			if (a.x_coord + middle.x < 0) xWrapped = (int) (a.x_coord + middle.x + xsize);
			if (a.y_coord + middle.y < 0) yWrapped = (int) (a.y_coord + middle.y + ysize);
			
			if (xWrapped==x && yWrapped==y)return true;
			if (a.x_coord + middle.x == x && a.y_coord + middle.y == y)return true;
		}
		return false;
	}

	/**
     * This is called when an entity is damaged.
     * 
     * If it is a bullet then death is inevitable
     * 
     * @param material Material which hit the entity
     * @param s String of what type of entity hit
     */
	public void youWereHit(int material, String s) {
		if (isBullet) alive = false;
		else{
			// Damage table: materials 1, 2 and 5 take 1000; material 3 takes 2001; material 4 or a
			// player ship takes 5001. Both of the last conditions can apply at once. For example,
			// shields of 2000 hit by material 3 drop to -1 and explode.
			if (material == 2 || material == 1 || material == 5){ shields -= 1000; state = "Hit";}
			if (material == 3){ shields -= 2001; state = "Hit";}
			if (material == 4 || s == "Player1" || s == "Player2"){ shields -= 5001; state = "Hit";}
			if (shields <= 0) {Explode();
				// Points go to player 1 or player 2 according to which of their ships, bullets or
				// missiles struck.
				if (s == "Player1" || s == "Bullet1" || s == "Bullet2" || s == "Missile1")world.updatePoints(1,points);
				if (s == "Player2" || s == "Bullet3" || s == "Bullet4" || s == "Missile2")world.updatePoints(2,points);
				state = "About to be destroyed";
				checkCollisions = false;
			}
		}
	}
	
	/**
     * This method is called in the Model when the entity has fired a bullet.
     */
	public void setFired(){
		hasFired = true;
	}

	/**
     * Rasterization makes it so that the true middle is not the same one that was given at creation. Therefore we find it here.
     * 
     * @return Point object which contains the middle.
     */
	public Point getRealMiddle(){
		//getting our dimensions
		int xIsoin = 0;
		int yIsoin = 0;
		//find max x and y.
		for (Atom a : rep[current]){
			if (a.x_coord > xIsoin) xIsoin = (int) a.x_coord;
			if (a.y_coord > yIsoin) yIsoin = (int) a.y_coord;
		}
		//return the value calculated above
		return new Point(xIsoin/2, yIsoin/2);
	}
	
	/**
     * Gets the amount of non-zero ints in a given bitmap.
     * 
     * @param r The bitmap in the form of a 2d array of integers.
     * @return The number of ints.
     */
	public int howManyNonZeros(int[][] r){
		int palautus = 0;
		for (int[] ns : r){
			for (int p : ns){
				if (p!=0)palautus++;
			}
		}
		return palautus;
	}
	
	/**
     * An alternate explosion type.
     */
	public void NovaExplode(){
		//This method works basically the same as explode, but only half of the time and with hotter and faster atoms.
		//get the middle
		int xMiddle = getRealMiddle().x;
		int yMiddle = getRealMiddle().y;
		Random rand = new Random();
		//50% chance of the explosion
		if (rand.nextFloat() > 0.5){ 
			for (Atom a : rep[current]){
				// An atom at the centre gets 5000, and one 4 away gets 1000. Outward velocity is
				// the offset multiplied by 1 to 3.5.
				a.temperature = 5000/(1 + (int) Math.sqrt((a.x_coord - xMiddle)*(a.x_coord - xMiddle) + (a.y_coord - yMiddle)*(a.y_coord - yMiddle)));
				float radius = rand.nextFloat() * 2.5f + 1;
				a.setXVector((a.x_coord - xMiddle)  * radius);
				a.setYVector((a.y_coord - yMiddle) * radius);
			}
		}
	}
	
	/**
     * Toggle to pause or unpause this entity.
     */
	public void togglePause(){
		if (pause){
			pause = false;
			// Backdates lastTime so the next delta continues from the value before the pause
			// instead of counting the paused time.
			lastTime = Sys.getTime() - delta;
		}else{
			pause = true;
		}
	}
	
	/**
     * This explosion works by sending all the atoms of the entities visual representation flying away from it's center depending on their distance.
     */
	public void Explode(){
		//Get the coordinates of the middle of the entity
		int xMiddle = getRealMiddle().x;
		int yMiddle = getRealMiddle().y;
		Random rand = new Random();
		//Send each atom away from the middle with speed calculated from distance from middle.
		for (Atom a: rep[current]){
			// An atom 6 from the centre gets 3000/7 = 428. Its velocity is the offset divided by 2
			// to 12, giving 0.5 to 3.
			a.temperature = 3000/(1 + (int) Math.sqrt((a.x_coord - xMiddle)*(a.x_coord - xMiddle) + (a.y_coord - yMiddle)*(a.y_coord - yMiddle)));
			float radius = rand.nextFloat() * 10 + 2;
			a.setXVector((a.x_coord - xMiddle)  / radius);
			a.setYVector((a.y_coord - yMiddle) / radius);
		}
	}
	
	/**
     * This converts a exploding entity to debris which fades shortly after a being set to this state
     */
	public void coolDown(){
		//cool each atom by decreasing the value of it's temperature.
		for (Atom a : rep[current]){
			// Temperature drops 5 per call and stops once it is 6 or below. For example, 428 ends
			// at 3.
			if (a.temperature > 6)a.temperature = a.temperature - 5;
		}
	}

	public Atom[] getRep(){
		//we get the current frame and return it.
		return rep[current];
	}
	
	public void setRep(Atom[] a){
		//This inserts a list of atoms into the representation. Used for moving animated objects.
		rep[current] = a;
	}

	public String getState(){
		//return the state of this entity.
		return state;
	}
	
	public void setState(String s){
		state = s;
	}
	
	public double getSpeed(){
		//gets the maximum speed possible.
		return speed;
	}
	
	public boolean isAlive(){
		return alive;
	}
	
	public void moveIt(){
		//Players move by their vectors directly, others by the unit vectors scaled with speed
		if (type == "Player1" || type == "Player2"){
			// Player ships move by their raw vectors. Everything else moves by the unit vector
			// times speed, so speed 0.3 advances about one pixel every three to four frames once
			// rounded into middle.
			xx += xVector;
			yy += yVector;
		}else{
			xx+=(xUnitVector * speed );
			yy+=(yUnitVector * speed );
		}
		middle.setLocation(xx,yy);
	}
	
	public void Live(){
		//This method is for keeping the entity alive in the game loop
		if (alive == false)return;
		//timer etc, isn't used for the base class
		delta        = Sys.getTime() - lastTime;
		lastTime     = Sys.getTime();
	}

	public int getShields() {
		return shields;
	}

	public String getType(){
		return type;
	}
	
	public long getTimer(){
		return timer;
	}
	
	public void setTimer(long l){
		timer = l;
	}
}
