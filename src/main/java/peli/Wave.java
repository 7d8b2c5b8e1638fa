package peli;

import java.awt.Point;
import java.util.ArrayList;

/**
 * A wave of enemies: one row across the top of the field, flown from level number on.
 * 
 *
 */
public class Wave {

	/**
	 * One frame per enemy type 1 to 8, digits as materials.
	 */
	private static final int[][][] kuvat = {
		{},
		{{3,0,0,0,3},{3,2,2,2,3},{0,2,4,2,0},{0,0,2,0,0}},
		{{0,2,0,0,0,2,0},{2,2,2,2,2,2,2},{2,0,3,3,3,0,2},{0,0,2,0,2,0,0}},
		{{0,0,3,3,3,0,0},{0,3,4,4,4,3,0},{3,3,3,3,3,3,3},{0,3,0,3,0,3,0}},
		{{1,0,0,0,0,0,1},{1,1,2,2,2,1,1},{0,1,2,4,2,1,0},{0,0,1,1,1,0,0},{0,0,0,1,0,0,0}},
		{{0,0,5,5,5,0,0},{0,5,5,2,5,5,0},{5,5,2,4,2,5,5},{5,0,5,5,5,0,5},{5,0,0,0,0,0,5}},
		{{0,4,0,0,0,4,0},{0,4,3,3,3,4,0},{4,3,3,5,3,3,4},{0,4,0,3,0,4,0}},
		{{0,0,0,1,1,1,1,1,0,0,0},{0,1,1,2,2,2,2,2,1,1,0},{1,2,2,3,4,4,4,3,2,2,1},{0,1,1,2,2,2,2,2,1,1,0},{0,0,0,1,1,1,1,1,0,0,0}},
		{{0,0,0,2,2,2,0,0,0},{0,2,2,3,3,3,2,2,0},{2,3,3,4,4,4,3,3,2},{2,3,4,5,5,5,4,3,2},{2,3,3,4,4,4,3,3,2},{0,2,2,3,3,3,2,2,0},{0,0,0,2,2,2,0,0,0}}
	};
	
	private Model world;
	private int number;
	private ArrayList<Entity> enemies;
	
	Wave(Model w, int number){
		world = w;
		this.number = number;
		enemies = new ArrayList<Entity>();
	}
	
	public void populateEnemies(int level){
		enemies.clear();
		if (level < number) return;
		int maara = Math.min(level - number + 1, 8);
		for (int k = 0; k < maara; k++){
			int type = number;
			if (number == 1) type = 2 + k % 2;
			if (number == 10) type = 8;
			int x = world.getXsize() * (k + 1) / (maara + 1);
			int y = number * 10;
			Point entry = new Point(0, 20);
			// Type 7 enters from the right border to its place in the row.
			if (type == 7){ entry = new Point(x - world.getXsize(), 0); x = world.getXsize(); }
			Brain brain;
			// A type with speed 0 would never arrive, so it only waits.
			if (type == 8) brain = new Brain(new Idea("Fade in", 500), new Idea("Wait", 15000), new Idea("Fade out", 500), new Idea("Escape", null));
			// Otherwise: enter, step aside and down, then dive through the field, wrapping back to the row.
			else brain = new Brain(new Idea("Fade in", 500), new Idea("Move", entry), new Idea("Wait", 2000),
					new Idea("Move", new Point(40 - 80 * (k % 2), 40)), new Idea("Wait", 2000),
					new Idea("Move", new Point(0, world.getYsize())), new Idea("Fade out", 500), new Idea("Escape", null));
			enemies.add(returnEnemy(x, y, 1000 * (k + 1), brain, world, type));
		}
	}
	
	public Enemy returnEnemy(int x, int y, int timer, Brain brain, Model w, int type){
		Enemy palautus = new Enemy(x, y, timer, brain, w, type);
		palautus.rep = new Atom[1][palautus.howManyNonZeros(kuvat[type])];
		palautus.makeRepresentation(kuvat[type]).toArray(palautus.rep[0]);
		palautus.fixMiddleAndDestination();
		return palautus;
	}
	
	public ArrayList<Entity> getEnemies(){
		return enemies;
	}
}
