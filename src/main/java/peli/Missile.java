package peli;

import java.awt.Point;

/**
 * This class is for creating missiles.
 * 
 * Missiles home in on a target picked by the game model and turn back to their owner when no target is left.
 * 
 *
 */

public class Missile extends Bullet{
	
	private Entity target;
	private Player owner;
	private Model world;
	private Atom[] residue;
	private int tick;
	
	/**
     * Constructor
     * 
     * @param p the player who created this missile
     * @param t the target of the missile
     * @param w the game model
     */
	Missile(Player p, Entity t, Model w){
		
		type = "Missile1";
		// A missile from Player2 is named Missile2, which credits its kills to player 2.
		if(p.type.matches("Player2"))type = "Missile2";
		owner = p;
		target = t;
		world  = w;
		
		deadlyToEnemies = true;
		willBeDrawn     = true;
		checkCollisions = true;
		isBullet        = true;
		
		middle          = new Point(p.middle.x,p.middle.y);
		state           = "Moving";
		speed           = 2.0f;
		tick            = 0;
		
		// The initial heading points at t, which must not be null.
		xVector         = target.middle.x - middle.x;
		yVector         = target.middle.y - middle.y;
		xx              = middle.x;
		yy              = middle.y;
		length          = (float) Math.sqrt((xVector  * xVector) + (yVector * yVector));
		if (length == 0)length = 0.0001f;
		xUnitVector     = xVector/length; 
		yUnitVector     = yVector/length;
		
		rep             = new Atom[1][1];
		rep[0][0]       = new Atom(0.0f,0.0f,4);
	}
	
	public Entity getTarget(){
		return target;
	}

	/**
     * This method steers the missile towards its target and leaves a smoke trail
     * 
     *
     */
	@Override
	public void Live(){
		if (alive == false) world.removeTargetStatus(this);
		//residue management and smoke
		tick += 1;
		// Drops a smoke atom every second frame.
		if (tick > 1){
			world.addToResidue(new Atom(middle.x,middle.y,7,0.0f,0.0f,1000));
			tick = 0;
		}
		// Retargets when the target is gone, is the owner, is destroyed, or the missile has no
		// velocity. With nothing left, the missile heads back to its owner.
		if (target == null || !target.alive || target == owner || target.state == "Destroyed" || (xUnitVector == 0.0f && yUnitVector == 0.0f)){
			target = world.pickTarget();
		}
		if (target == null) target = owner;
		
		if(target!=null){
			xVector  = target.middle.x - middle.x;
			yVector  = target.middle.y - middle.y;
		}
		length      = (float) Math.sqrt((xVector  * xVector) + (yVector * yVector));
		// Prevents division by zero when the missile sits on its target.
		if (length == 0)length = 0.0001f;
		float xUnit = xVector/length;
		float yUnit = yVector/length;
		// Half a unit of steering per frame, with each axis clamped to plus or minus speed. Turns
		// therefore take several frames, and diagonal speed can reach 2 times the square root of
		// 2, about 2.83.
		xUnitVector += xUnit/2; yUnitVector += yUnit/2;
		if (xUnitVector > speed) xUnitVector  = speed; if (yUnitVector > speed) yUnitVector  = speed;
		if (xUnitVector < -speed) xUnitVector = -speed; if (yUnitVector < -speed) yUnitVector = -speed;
		xx+=(xUnitVector);
		yy+=(yUnitVector);
		middle.setLocation(xx,yy);
	}
}
