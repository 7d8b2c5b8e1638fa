/*
 * Builds a level from six waves, each made with the model and a number, and merges their enemies
 * into one list for a given level.
 */
package peli;

import java.util.ArrayList;

/**
 * Class for levels.
 * 
 *
 */
public class Level {

	protected ArrayList<Wave> waves;
	
	Level(Model w){
		waves = new ArrayList<Wave>();
		waves.add(new Wave(w,1));
		waves.add(new Wave(w,6));
		waves.add(new Wave(w,5));
		waves.add(new Wave(w,4));
		waves.add(new Wave(w,7));
		waves.add(new Wave(w,10));
	}
	
	public Enemy getEnemy (int x, int y, int timer,Brain brain, Model w, int type){
		return waves.get(0).returnEnemy(x, y, timer, brain, w,type);
	}
	
	public ArrayList<Entity> getEnemies(int level){
		ArrayList<Entity> palautus = new ArrayList<Entity>();
		for (Wave w : waves){
			// Each wave is populated for the level before its enemies are read, so the result runs
			// in wave order, then in each wave's own order.
			w.populateEnemies(level);
			for (Entity e : w.getEnemies()){
				palautus.add(e);
			}
		}
		return palautus;
	}
	
}
