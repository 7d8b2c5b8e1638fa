package peli;

import java.awt.Point;
import java.util.Random;

import org.lwjgl.Sys;

/**
 * The class for enemy crafts in this game.
 * 
 *
 */
public class Enemy extends Entity{
	
	private Point destination;
	private int timer;
	private int type;
	/**
	 * A shot fires when rand.nextInt(10000) exceeds this value. 9990 leaves 9 of 10000 outcomes
	 * (about 0.09% per moving frame), while 9900 leaves 99 (about 1%).
	 */
	int shot_freq;
	Random rand;
	private boolean done;
	private Brain brain;
	Idea currentOrder;
	private boolean targeted;
	
	Enemy (){
		currentOrder = new Idea();
	}
	
	/**
     * Constructor
     * 
     * @param x The x-coordinate of the enemy to be created, double
     * @param y The y-coordinate of the enemy to be created, double
     * @param timer The timer for entrance, integer
     * @param brain The AI object that will be given to the enemy
     * @param w The game model
     * @param type The type of enemy to be created, integer
     */
	Enemy(double x,double y,int timer,Brain brain,Model w,int type){
		this.brain    = brain;
		done          = false;
		world         = w; 
		current       = 0;
		xborder       = w.getXsize();
		yborder       = w.getYsize();
		
		// Until the first order arrives, the enemy is Dormant, not drawn and not collidable. The
		// first order is fetched after timer ticks.
		state         = "Dormant";
		currentOrder  = new Idea();
		this.timer    = timer;
		this.type     = type;
		// The int field type hides Entity.type, so the string name has to be set through super.
		super.type    = "Enemy";
		rand          = new Random();
		shot_freq     = 9990;
		massMultiplier = 0;
		targeted      = false;
		tuleeSivusta  = false;
		deadlyToPlayer  = true;
		deadlyToEnemies = false;
		willBeDrawn     = false;
		checkCollisions = false;
		isBullet        = false;
		//Here you can modify the attributes of the different types of enemy
		if (type == 1) {
			super.type = "Havittaja";
			shot_freq   = 9900;
			// super.points is the value Entity.youWereHit awards to the scoring player.
			super.points = 10;
			speed        = 1;
		}
		if (type == 2) {
			super.points = 10;
			speed        = 1;
		}
		if (type == 3) {
			super.points = 15;
			speed        = 0.6f;
			massMultiplier = 4;
		}
		if (type == 4) {
			super.points = 20;
			speed        = 0.6f;
			// Types without shields have 0, so a single hit of any listed material destroys them.
			// With 2000, a 1000-point hit leaves 1000, and a second hit reaches 0 and destroys.
			shields      = 2000;
			massMultiplier = 2;
		}
		if (type == 5) {
			super.points = 25;
			speed        = 0.6f;
			shields      = 3000;
			massMultiplier = 3;
		}
		if (type == 6) {
			super.points = 30;
			speed        = 0.6f;
			shields      = 1000;
			massMultiplier = 2;
		}
		if (type == 7) {
			super.points = 300;
			speed        = 0.3f;
			shields      = 5000;
			tuleeSivusta = true;
			massMultiplier = 5;
		}
		if (type == 8) {
			super.points = 300;
			speed        = 0.0f;
			shields      = 5000;
			massMultiplier = 30;
		}
		if (type == 9) {
			super.points = 0;
			speed        = 0.0f;
			shields      = 0;
		}
		
		
		// middle is truncated to whole pixels, while xx and yy keep the fractional position that
		// moveIt accumulates.
		middle       = new Point((int) x,(int) y);
		xx           = x;
		yy           = y;
		// Move orders add offsets to destination, so it starts at the spawn point.
		destination  = (Point) middle.clone();
		delta        = 0;
		lastTime     = Sys.getTime();
	}
	/**
     * Fix the middle of the enemy because the rasterization messes it up.
     */
	public void fixMiddleAndDestination(){
		// Shifts the given position so it becomes the shape's centre. A shape whose largest atom
		// offset is (10, 6) moves by (5, 3).
		middle.x -= getRealMiddle().x; middle.y -= getRealMiddle().y;
		destination  = (Point) middle.clone();
		xx           = middle.x;
		yy           = middle.y;
	}
	
	public int getTypeInt(){
		return type;
	}
	
	public Brain getBrain(){
		return brain;
	}
	
	public int getPoints(){
		return points;
	}
	
	public boolean getTargeted(){
		return targeted;
	}
	
	/**
     * Toggle whether a missile is targeting this enemy.
     */
	public void flipTargeted(){
		// Callers must pair the flips. An odd number of flips leaves the enemy marked.
		if (targeted){
			targeted = false;
		}else{
			targeted = true;
		}
	}
	
	public Point getDestination(){
		return destination;
	}
	
	/**
     * This method moves the entity and fades it's color.
     * 
     *
     */
	@Override
	public void Live(){
		delta = Sys.getTime() - lastTime;
		// A destroyed enemy takes no further orders. Its atoms cool and drift until delta passes
		// 5000.
		if (state == "Destroyed"){
			coolDown();
			disperseAtoms();
			return;
		}
		// In these states, an expired timer fetches the next order. Dormant uses the entrance
		// timer passed to the constructor.
		if ((state == "Fading in" || state == "Waiting" || state == "Fading out" || state == "Dormant") && delta > timer)done = true;
		if (done){
			done = false;
			currentOrder = brain.getNewOrder();
			// The side-entry flag clears once the enemy is more than 20 pixels inside the right
			// border.
			if (tuleeSivusta)
				if (middle.x < xborder - 20) tuleeSivusta = false;
			if (currentOrder.type == "Move"){
				checkCollisions = true;
				willBeDrawn     = true;
				state           = "Moving";
				// The order value is a relative offset, not an absolute point.
				destination.x += ((Point)currentOrder.value).x; destination.y += ((Point)currentOrder.value).y;
				refreshVectors();
			}
			if (currentOrder.type == "Stop"){
				checkCollisions = true;
				willBeDrawn     = true;
				state           = "Stopped";
				destination.x   = 0; destination.y = 0;
			}
			if (currentOrder.type == "Wait"){
				checkCollisions = true;
				willBeDrawn     = true;
				// Wait and fade orders must carry an Integer value, or this cast throws.
				timer           = (Integer) currentOrder.value;
				state           = "Waiting";
				lastTime        = Sys.getTime();
				delta           = 0;
			}
			if (currentOrder.type == "Escape"){
				willBeDrawn     = false;
				alive           = false;
				// Escape removes the enemy without destroying it or awarding points, and marks the
				// level as not cleared.
				world.levelNotClear = true;
			}
			if (currentOrder.type == "Fade in"){
				timer           = (Integer) currentOrder.value;
				state           = "Fading in";
				willBeDrawn     = true;
				checkCollisions = false;
				lastTime        = Sys.getTime();
				delta           = 0;
			}
			if (currentOrder.type == "Fade out"){
				checkCollisions = false;
				willBeDrawn     = true;
				timer           = (Integer) currentOrder.value;
				state           = "Fading out";
				lastTime        = Sys.getTime();
				delta           = 0;
			}
		}
		if (state == "Waiting" && delta > timer){
			done = true;
		}
		// After 50 ticks in Hit, the enemy resumes Moving or Waiting according to its current
		// order. Other orders keep it in Hit.
		if (state == "Hit" && delta > 50){
			if (currentOrder.type == "Move")state = "Moving";
			if (currentOrder.type == "Wait")state = "Waiting";
		}
		if (state == "Moving"){
			moveIt();
			// Shots fire only while the enemy is inside the horizontal borders.
			if (rand.nextInt(10000) > shot_freq)
				if (middle.x > 0)
					if (middle.x < xborder)
					world.addEnemyBullet(middle.x, middle.y, type);
			// Resetting lastTime every moving frame makes delta a per-frame time while the enemy
			// moves.
			lastTime = Sys.getTime();
		}
	}
	/**
     * Send all the enemy's atoms flying.
     */
	private void disperseAtoms(){
		// lastTime is not reset after destruction, so this 5000 is counted from the last reset.
		// Velocities shrink by 0.89 per frame, to about 31% after ten frames.
		if (delta < 5000){
			for(Atom a : rep[current]){
				a.x_coord += a.getXVector();
				a.y_coord += a.getYVector();
				a.setXVector((float) (a.getXVector() * 0.89)); a.setYVector((float) (a.getYVector() * 0.89));
			}
		}else{
			alive = false;
		}
	}
	
	public void refreshVectors(){
		xVector= destination.x - middle.x;
		yVector= destination.y - middle.y;
		length = (float) Math.sqrt((xVector  * xVector) + (yVector * yVector));
		xUnitVector = xVector/length; 
		yUnitVector = yVector/length;
	}
	
	/**
     * This method moves the entity, wraps it around the edges of the game area
     * and marks the order done when the destination is reached.
     * 
     *
     */
	@Override
	public void moveIt(){
		super.moveIt();
		// Horizontal wrap happens only when heading outward. destination moves by the same amount,
		// so the heading is kept. Vertical wrap happens only at the bottom.
		if (middle.x >= xborder && xVector > 0) {middle.x -= xborder; xx = middle.x; destination.x -= xborder;}
		if (middle.x <= 0       && xVector < 0) {middle.x += xborder; xx = middle.x; destination.x += xborder;}
		if (middle.y >= yborder) {middle.y -= yborder; yy = middle.y; destination.y -= yborder;}
		// Within 2 pixels, the enemy re-aims. The order completes only when the rounded middle
		// equals destination exactly.
		if (destination.distance(xx,yy) < 2){
			refreshVectors();
			if (middle.x == destination.getX() && middle.y == destination.getY()) done = true;
		}
	}
	
}
