package peli;

import java.awt.Point;

import org.lwjgl.Sys;

/**
 * This class is for creating bullets.
 * 
 *
 */
public class Bullet extends Entity {
	
	boolean player;
	
	/**
	 * Missile extends Bullet and has no explicit super call, so it runs this empty constructor and
	 * sets every field itself.
	 */
	Bullet(){
		
	}
	
	/**
     * Constructor
     * 
     * @param x The x-coordinate of the bullet to be created, integer
     * @param y The y-coordinate of the bullet to be created, integer
     * @param type The type of bullet, string
     * @param d Destination of the bullet, object of the class Point
     * @param xsize The width of the game area, integer
     * @param ysize The height of the game area, integer
     */
	Bullet(int x, int y, String type, Point d, int xsize, int ysize){
		// Live kills the bullet once its middle reaches these borders or 0 on either axis.
		this.xborder = xsize;
		this.yborder = ysize;
		//Are these bullets
		this.type = type;
		willBeDrawn       = true;
		checkCollisions   = true;
		isBullet          = true;
		//What type of bullet
		if (type == "Bullet1" || type == "Bullet3"){
				deadlyToPlayer  = false;
				deadlyToEnemies = true;
				int[][] bitmap = new int[1][7]; 
				bitmap[0][0] = 1;
				bitmap[0][1] = 1;
				bitmap[0][2] = 0;
				bitmap[0][3] = 0;
				bitmap[0][4] = 0;
				bitmap[0][5] = 1;
				bitmap[0][6] = 1;
				// rep holds a single frame, sized to the non-zero count (4 here), so toArray fills
				// that exact array.
				rep = new Atom[1][howManyNonZeros(bitmap)];
				makeRepresentation(bitmap).toArray(rep[0]);
				speed = 1;
				middle= new Point(x+3,y);
		}
		if (type == "Bullet2" || type == "Bullet4"){
				deadlyToPlayer  = false;
				deadlyToEnemies = true;
				// A 4x3 shape with 8 non-zero cells. It moves at twice the speed of the single-row
				// shot.
				int[][] bitmap = new int[4][3]; 
				bitmap[0][0] = 0;
				bitmap[0][1] = 3;
				bitmap[0][2] = 0;
				bitmap[1][0] = 3;
				bitmap[1][1] = 4;
				bitmap[1][2] = 3;
				bitmap[2][0] = 3;
				bitmap[2][1] = 4;
				bitmap[2][2] = 3;
				bitmap[3][0] = 0;
				bitmap[3][1] = 3;
				bitmap[3][2] = 0;
				
				rep = new Atom[1][howManyNonZeros(bitmap)];
				makeRepresentation(bitmap).toArray(rep[0]);
				speed = 2;
				middle= new Point(x+3,y);
				
		}
		if (type == "Enemy Bullet1"){
			deadlyToPlayer  = true;
			deadlyToEnemies = false;
			middle = new Point(x,y);
			// A 2x2 block of four atoms. The middle is the given point itself.
			int[][] bitmap = new int[2][2]; bitmap[0][0] = 5; bitmap[0][1] = 5; bitmap[1][0] = 5; bitmap[1][1] = 5;
			rep = new Atom[1][howManyNonZeros(bitmap)];
			makeRepresentation(bitmap).toArray(rep[0]);
			speed=0.5f;
			
		}
		if (type == "Enemy Bullet2"){
			deadlyToPlayer  = true;
			deadlyToEnemies = false;
			middle = new Point(x+1,y+1);
			// A 4x4 disc with empty corners, which gives 12 atoms. The middle is shifted by one
			// toward its centre.
			int[][] bitmap = new int[4][4]; 
			bitmap[0][0] = 0;
			bitmap[0][1] = 5;
			bitmap[0][2] = 5;
			bitmap[0][3] = 0;
			bitmap[1][0] = 5;
			bitmap[1][1] = 5;
			bitmap[1][2] = 5;
			bitmap[1][3] = 5;
			bitmap[2][0] = 5;
			bitmap[2][1] = 5;
			bitmap[2][2] = 5;
			bitmap[2][3] = 5;
			bitmap[3][0] = 0;
			bitmap[3][1] = 5;
			bitmap[3][2] = 5;
			bitmap[3][3] = 0;
			
			rep = new Atom[1][howManyNonZeros(bitmap)];
			makeRepresentation(bitmap).toArray(rep[0]);
			speed=0.7f;
		}
		if (type == "Enemy Bullet3"){
			deadlyToPlayer  = true;
			deadlyToEnemies = false;
			middle = new Point(x+1,y+1);
			// The same 12-atom outline as Enemy Bullet2, with different values inside.
			int[][] bitmap = new int[4][4]; 
			bitmap[0][0] = 0;
			bitmap[0][1] = 5;
			bitmap[0][2] = 5;
			bitmap[0][3] = 0;
			bitmap[1][0] = 5;
			bitmap[1][1] = 2;
			bitmap[1][2] = 2;
			bitmap[1][3] = 5;
			bitmap[2][0] = 5;
			bitmap[2][1] = 2;
			bitmap[2][2] = 5;
			bitmap[2][3] = 5;
			bitmap[3][0] = 0;
			bitmap[3][1] = 5;
			bitmap[3][2] = 5;
			bitmap[3][3] = 0;
			
			rep = new Atom[1][howManyNonZeros(bitmap)];
			makeRepresentation(bitmap).toArray(rep[0]);
			speed=0.7f;
		}
		// The bullet keeps this heading for its whole life. For example, a target 3 right and 4
		// down gives length 5 and unit vector (0.6, 0.8), and moveIt scales that by speed each
		// step.
		xVector= d.x - middle.x;
		yVector= d.y - middle.y;
		xx = middle.x;
		yy = middle.y;
		length = (float) Math.sqrt((xVector  * xVector) + (yVector * yVector));
		xUnitVector = xVector/length; 
		yUnitVector = yVector/length;
		// Seeds lastTime so the first delta is measured from construction.
		lastTime = Sys.getTime();
	}
	
	/**
     * Move this bullet a given distance.
     */
	public void move(double x, double y){
		middle.setLocation(middle.getX() + x , middle.getY() + y);	
	}
	/**
     * This method moves the bullet and kills it when it leaves the game area
     * 
     *
     */
	public void Live(){
		// Missiles steer themselves and are exempt from this straight flight and border kill.
		if (type == "Missile1" || type == "Missile2") return;
		delta = Sys.getTime() - lastTime;
		moveIt();
		// Bullets do not wrap like enemies do. Touching any edge ends them.
		if (middle.x >= xborder) alive = false;
		if (middle.x <= 0) alive  = false;
		if (middle.y >= yborder ) alive = false;
		if (middle.y <= 0 ) alive = false;
		lastTime = Sys.getTime();
	}
	
	/**
     * This method is called if the bullet has hit something.
     * 
     *
     */
	public void youWereHit(int material){
			// Any hit ends a bullet, whatever the material.
			alive = false;
	}
}
