/*
 * Drives the game model through its public steps: starting each mode, building waves and brains,
 * shooting, missiles, losing, clearing a level, pausing, and the hiscore table's order. JUnit
 * builds a new instance for each test method, so every test starts from a fresh Model. Several
 * tests set fields directly to reach a state quickly, and timed behaviour is waited out with
 * Thread.sleep.
 */
package peli;

import static org.junit.Assert.*;

import java.awt.Point;
import java.util.ArrayList;

import org.junit.Test;

public class ModelTest {

	private Model model = new Model(800, 600, 2);
	
	/**
	 * Level 1's enemy, woken and stopped where the player can reach it.
	 */
	private Enemy stoppedEnemy(int x, int y){
		// Takes the first Enemy found and returns null if there is none; level 1 holds just one.
		for (Entity e : model.getAll()){
			if (e instanceof Enemy){
				e.setState("Stopped");
				e.willBeDrawn = true;
				e.middle = new Point(x, y);
				return (Enemy) e;
			}
		}
		return null;
	}
	
	private Missile fireMissiles(Player p){
		p.setShootMissile();
		// One Live step launches; the first Missile found is returned, or null if none flew.
		model.Live();
		for (Entity x : model.getAll()) if (x instanceof Missile) return (Missile) x;
		return null;
	}
	
	@Test
	public void eachModeStartsWithItsPlayersAndLevelOnesEnemies(){
		for (String mode : new String[]{"twoPlayer", "onePlayer", "ninjaMode"}){
			model.newGame(mode);
			assertEquals("Playing", model.getState());
			assertEquals(1, model.getLevel());
			assertEquals(1, model.getNumberOfEnemies());
			// The entity count at start is the enemies plus one ship per player.
			assertEquals(model.getNumberOfEnemies() + (mode == "twoPlayer" ? 2 : 1), model.getAll().size());
			// Atom 2 of a ship shows the mode: material 6 in ninja mode and 2 otherwise, with 1
			// for player 2.
			assertEquals(mode == "ninjaMode" ? 6 : 2, model.getPlayer(1).getRep()[2].material);
			if (mode == "twoPlayer") assertEquals(1, model.getPlayer(2).getRep()[2].material);
			else assertNull(model.getPlayer(2));
		}
	}
	
	@Test
	public void theAssetsGiveFourEqualFrames(){
		model.newGame("onePlayer");
		Atom[][] frames = model.getPlayer(1).rep;
		assertEquals(4, frames.length);
		for (Atom[] frame : frames){
			assertEquals(32, frame.length);
			for (Atom a : frame) assertNotNull(a);
		}
	}
	
	@Test
	public void levelsFlyTheirWavesAndEveryEnemyEscapesAtLast(){
		Level taso = new Level(model);
		assertEquals(1, taso.getEnemies(1).size());
		ArrayList<Entity> enemies = taso.getEnemies(10);
		// Each term is one wave's count, min(level - number + 1, 8). At level 10, a wave numbered
		// 10 flies one enemy, and a wave numbered 3 or less is capped at 8.
		assertEquals(8 + 5 + 6 + 7 + 4 + 1, enemies.size());
		// Wave 1 alternates types 2 and 3.
		assertEquals(2, ((Enemy) enemies.get(0)).getTypeInt());
		assertEquals(3, ((Enemy) enemies.get(1)).getTypeInt());
		for (Entity e : enemies){
			Enemy enemy = (Enemy) e;
			// Type 7 starts at the right border before flying into its row.
			if (enemy.getTypeInt() == 7) assertTrue(enemy.middle.x > model.getXsize() - 20);
			Idea order = null;
			// Twenty orders run past the end of every brain, so the last order returned is its
			// repeated final one.
			for (int k = 0; k < 20; k++){
				order = enemy.getBrain().getNewOrder();
				if (enemy.getTypeInt() == 8) assertNotEquals("Move", order.type);
			}
			assertEquals("Escape", order.type);
		}
	}
	
	@Test
	public void anEnemyFollowsItsOrdersAndEscapes() throws InterruptedException {
		model.newGame("onePlayer");
		// The 1 ms times, with a 1 ms sleep per step, let the timed orders run out quickly.
		Enemy e = new Level(model).getEnemy(100, 100, 0, new Brain(new Idea("Fade in", 1), new Idea("Move", new Point(0, 5)),
				new Idea("Wait", 1), new Idea("Move", new Point(-3, 0)), new Idea("Escape", null)), model, 2);
		Point start = e.getDestination().getLocation();
		for (int k = 0; k < 1000 && e.isAlive(); k++){
			Thread.sleep(1);
			e.Live();
		}
		assertFalse(e.isAlive());
		// The two Move offsets add up: (0, 5) then (-3, 0) moves the destination by (-3, +5).
		assertEquals(new Point(start.x - 3, start.y + 5), e.getDestination());
		assertTrue(model.levelNotClear);
	}
	
	@Test
	public void aShotDestroysAnEnemyAndScores(){
		model.newGame("onePlayer");
		Player p = model.getPlayer(1);
		// Placed 20 pixels straight above the ship, so it is in the line of fire.
		Enemy e = stoppedEnemy(p.middle.x, p.middle.y - 20);
		for (int k = 0; k < 100 && e.getState() != "Destroyed"; k++){
			p.setShoot();
			model.Live();
		}
		assertEquals("Destroyed", e.getState());
		assertEquals(10, p.getScore());
		assertEquals(51, p.getShot2Amount());
		// the wreck and the mass added to it are drawn
		for (Entity x : model.getAll()) if (x.getState() == "Destroyed") assertTrue(x.willBeDrawn);
	}
	
	@Test
	public void missilesTakeFreeTargetsAndHitThem(){
		model.newGame("onePlayer");
		Player p = model.getPlayer(1);
		Enemy e = stoppedEnemy(50, 40);
		Missile missile = fireMissiles(p);
		// a salvo of five finds one free target, so one missile flies
		assertSame(e, missile.getTarget());
		assertTrue(e.getTargeted());
		// One launched missile costs 1000 thousandths of a warhead, taking 5001 down to 4001.
		assertEquals(5001 - 1000, p.getNumberOfWarheads());
		for (int k = 0; k < 2000 && e.getState() != "Destroyed"; k++) model.Live();
		assertEquals("Destroyed", e.getState());
		assertEquals(10, p.getScore());
	}
	
	@Test
	public void aMissileWhoseTargetEscapesTurnsBackToItsOwner(){
		model.newGame("onePlayer");
		Player p = model.getPlayer(1);
		Enemy e = stoppedEnemy(50, 40);
		Missile missile = fireMissiles(p);
		e.alive = false;
		model.Live();
		assertSame(p, missile.getTarget());
		// shot down on its way back, as in the next level, it leaves the game without a crash
		missile.youWereHit(0);
		model.setState("Playing");
		model.Live();
		assertFalse(model.getAll().contains(missile));
	}
	
	@Test
	public void anEnemyShotDestroysThePlayerAndTheGameIsOver() throws InterruptedException {
		model.newGame("onePlayer");
		Player p = model.getPlayer(1);
		Enemy e = new Level(model).getEnemy(p.middle.x, p.middle.y - 60, 0, new Brain(new Idea("Move", new Point(0, 1))), model, 3);
		e.shot_freq = -1;
		model.getAll().add(e);
		Thread.sleep(2);
		for (int k = 0; k < 500 && p.getState() != "Destroyed"; k++) model.Live();
		assertEquals("Destroyed", p.getState());
		assertEquals("Playing", model.getState());
		// the wreck has dispersed
		p.lastTime -= 6000;
		model.Live();
		assertEquals("Game Over", model.getState());
	}
	
	@Test
	public void aClearedLevelMovesOnWithMedalsChecked() throws InterruptedException {
		model.newGame("twoPlayer");
		Player p = model.getPlayer(1);
		// Nine hits out of ten shots earn player 1 the accuracy medal; player 2 fired nothing and
		// gets none.
		p.howManyFired = 10;
		p.howManyHits = 9;
		stoppedEnemy(10, 10).alive = false;
		model.Live();
		assertEquals("Between levels", model.getState());
		assertEquals("[Awesome Accuracy!]", p.getNewMedals().toString());
		assertEquals("!", p.getMedalString());
		assertTrue(model.getPlayer(2).getNewMedals().isEmpty());
		// Waits at most 200 × 50 ms, ten seconds, for the pause between levels to end.
		for (int k = 0; k < 200 && model.getState() != "Playing"; k++){
			Thread.sleep(50);
			model.Live();
		}
		assertEquals(2, model.getLevel());
		assertEquals(2, model.getNumberOfEnemies());
	}
	
	@Test
	public void pauseStopsTheGame(){
		model.newGame("onePlayer");
		Player p = model.getPlayer(1);
		model.togglePause();
		// While paused, forty frames of firing add nothing: only the ship and the enemy remain.
		for (int k = 0; k < 40; k++){
			p.setShoot();
			model.Live();
		}
		assertEquals(0, p.getBatteries());
		assertEquals(2, model.getAll().size());
		model.togglePause();
		for (int k = 0; k < 40; k++){
			p.setShoot();
			model.Live();
		}
		assertEquals(3, model.getAll().size());
	}
	
	@Test
	public void theHiscoreTableKeepsTheBestScoresInOrder(){
		Hiscoretable t = new Hiscoretable();
		// On a fresh table a score of 0 is refused and a score of 1 is accepted.
		assertFalse(t.checkScores(0));
		assertTrue(t.checkScores(1));
		t.putNewScore(100, "Eka");
		t.putNewScore(5, "Toka");
		t.putNewScore(100, "Kolmas");
		// The best score sits at index 19, and of two equal scores the later entry ranks higher.
		assertEquals("Kolmas", t.getNames()[19]);
		assertEquals("Eka", t.getNames()[18]);
		assertEquals("Toka", t.getNames()[3]);
		assertEquals(3, t.getScores()[0]);
		for (int k = 1; k < 20; k++) assertTrue(t.getScores()[k - 1] <= t.getScores()[k]);
	}
}
