/*
 * Runs the game in an 800 by 600 window. Each frame, key presses go to nappain, then the screen
 * named by ruutu is drawn: the menu, the running model with its status text, or game over with
 * hiscore name entry. The model advances only in pelaa, once per drawn frame, at up to 60 frames a
 * second. The hiscore table is read once at start and written back after each entered name.
 */
package peli;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * The game window: starts the model, reads the keyboard, draws the atoms and keeps the hiscores.
 * 
 *
 */
public class Peli {

	/**
	 * Colour of each material 1 to 7 as red, green and blue.
	 */
	private static final float[][] varit = {{0,0,0},{0.3f,0.6f,1},{0.9f,0.9f,0.9f},{1,0.5f,0.1f},{1,1,0.2f},{1,0.2f,0.2f},{0.6f,0.2f,0.9f},{0.6f,0.6f,0.6f}};
	
	private Model model;
	private Hiscoretable taulu;
	private File tiedosto = new File("hiscores");
	private TrueTypeFont fontti;
	/**
	 * Only ever holds the literals "Menu", "Game" and "Game Over", so the == tests against the
	 * same literals match, since equal literals share one interned String.
	 */
	private String ruutu = "Menu";
	/**
	 * The player whose name is being typed for the hiscore table, 0 when none.
	 */
	private int kirjoittaja;
	private String nimi = "";
	private boolean loppu;
	/**
	 * Mirrors the model's pause only to show the Paused label, and flips on P together with
	 * togglePause.
	 */
	private boolean tauko;
	
	public static void main(String[] args) throws LWJGLException {
		Display.setDisplayMode(new DisplayMode(800, 600));
		Display.setTitle("Peli");
		Display.create();
		new Peli().pyorita();
		Display.destroy();
		System.exit(0);
	}
	
	private void pyorita(){
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		// One unit is one window pixel, with the origin at the top left and y growing downward, so
		// atom positions times the zoom land directly on pixels.
		GL11.glOrtho(0, 800, 600, 0, 1, -1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		// Blending lets residue fade through its alpha.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		fontti = new TrueTypeFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 16), false);
		model = new Model(800, 600, 2);
		taulu = lueTaulu(tiedosto);
		while (!Display.isCloseRequested() && !loppu){
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			while (Keyboard.next()){
				// Only presses reach nappain and releases are dropped; held keys are polled
				// separately in ohjaa.
				if (Keyboard.getEventKeyState()) nappain(Keyboard.getEventKey(), Keyboard.getEventCharacter());
			}
			// These are separate ifs, not else-ifs, so when pelaa switches to "Game Over", that
			// screen is drawn in the same frame.
			if (ruutu == "Menu") piirraMenu();
			if (ruutu == "Game") pelaa();
			if (ruutu == "Game Over") piirraLoppu();
			Display.update();
			Display.sync(60);
		}
	}
	
	/**
	 * Keys that act once per press.
	 */
	private void nappain(int k, char c){
		if (ruutu == "Menu"){
			if (k == Keyboard.KEY_1) aloita("onePlayer");
			if (k == Keyboard.KEY_2) aloita("twoPlayer");
			if (k == Keyboard.KEY_3) aloita("ninjaMode");
			if (k == Keyboard.KEY_ESCAPE) loppu = true;
		}else if (ruutu == "Game"){
			if (k == Keyboard.KEY_J) model.getPlayer(1).adjustWeaponCharge();
			if (k == Keyboard.KEY_K) model.getPlayer(1).adjustThrusterCharge();
			if (k == Keyboard.KEY_L) model.getPlayer(1).flipTacticalDisplay();
			if (pelaajia() == 2){
				if (k == Keyboard.KEY_F) model.getPlayer(2).adjustWeaponCharge();
				if (k == Keyboard.KEY_G) model.getPlayer(2).adjustThrusterCharge();
				if (k == Keyboard.KEY_T) model.getPlayer(2).flipTacticalDisplay();
			}
			if (k == Keyboard.KEY_P){ model.togglePause(); tauko = !tauko; }
			// Escape returns to the menu without ending the model's game; 1, 2 or 3 later starts a
			// new one through newGame.
			if (k == Keyboard.KEY_ESCAPE) ruutu = "Menu";
		}else if (kirjoittaja == 0){
			if (k == Keyboard.KEY_RETURN || k == Keyboard.KEY_ESCAPE) ruutu = "Menu";
		}else if (k == Keyboard.KEY_BACK){
			if (nimi.length() > 0) nimi = nimi.substring(0, nimi.length() - 1);
		}else if (k == Keyboard.KEY_RETURN){
			// The score goes in before the next writer is sought, so the next player is judged
			// against a table that already holds this entry.
			taulu.putNewScore(model.getPlayer(kirjoittaja).getScore(), nimi);
			kirjoitaTaulu(taulu, tiedosto);
			nimi = "";
			seuraavaKirjoittaja(kirjoittaja + 1);
			if (kirjoittaja == 0) ruutu = "Menu";
		}else if (Character.isLetterOrDigit(c)){
			nimi += c;
		}
	}
	
	private void aloita(String mode){
		model.newGame(mode);
		tauko = false;
		ruutu = "Game";
	}
	
	private int pelaajia(){
		if (model.getMode() == "twoPlayer") return 2;
		return 1;
	}
	
	/**
	 * Finds the next player, from p on, whose score the hiscore table takes.
	 */
	private void seuraavaKirjoittaja(int p){
		kirjoittaja = 0;
		// Two-player example: if only player 2 qualifies, p=1 fails and p=2 sets kirjoittaja to 2.
		// If nobody qualifies it stays 0, and the screen offers Enter back to the menu.
		for (; p <= pelaajia(); p++){
			if (taulu.checkScores(model.getPlayer(p).getScore())){
				kirjoittaja = p;
				return;
			}
		}
	}
	
	/**
	 * Moving and firing are read every frame while the keys are held.
	 */
	private void ohjaa(Player p, int ylos, int alas, int vasen, int oikea, int ammu, int ammu2, int ohjus){
		if (Keyboard.isKeyDown(ylos)) p.setUp();
		if (Keyboard.isKeyDown(alas)) p.setDown();
		if (Keyboard.isKeyDown(vasen)) p.setLeft();
		if (Keyboard.isKeyDown(oikea)) p.setRight();
		if (Keyboard.isKeyDown(ammu)) p.setShoot();
		if (Keyboard.isKeyDown(ammu2)) p.setShoot2();
		if (Keyboard.isKeyDown(ohjus)) p.setShootMissile();
	}
	
	private void pelaa(){
		ohjaa(model.getPlayer(1), Keyboard.KEY_UP, Keyboard.KEY_DOWN, Keyboard.KEY_LEFT, Keyboard.KEY_RIGHT, Keyboard.KEY_SPACE, Keyboard.KEY_M, Keyboard.KEY_N);
		if (pelaajia() == 2) ohjaa(model.getPlayer(2), Keyboard.KEY_W, Keyboard.KEY_S, Keyboard.KEY_A, Keyboard.KEY_D, Keyboard.KEY_Q, Keyboard.KEY_E, Keyboard.KEY_R);
		model.Live();
		piirraAtomit();
		for (int p = 1; p <= pelaajia(); p++){
			Player pl = model.getPlayer(p);
			int x = 10 + 500 * (p - 1);
			teksti(x, 5, "P" + p + " Score " + pl.getScore() + " " + pl.getMedalString());
			teksti(x, 23, "Shields " + pl.getShields() + " Batteries " + pl.getBatteries());
			// Warheads are counted in thousandths, so integer division shows whole ones: 4001
			// shows as 4.
			teksti(x, 41, "Shots " + pl.getShot2Amount() + " Warheads " + pl.getNumberOfWarheads() / 1000);
			if (pl.getTacticalDisplay())
				teksti(x, 59, "Weapon " + pl.getWeaponRecharge() + " Thruster " + pl.getThrusterRecharge() + " Shield " + pl.getShieldRecharge());
		}
		teksti(10, 575, "Level " + model.getLevel() + "  Enemies " + model.getNumberOfEnemies());
		if (model.getState() == "Between levels"){
			teksti(320, 250, "Level " + model.getLevel() + " cleared");
			for (int p = 1; p <= pelaajia(); p++){
				teksti(320, 250 + 20 * p, "P" + p + " " + String.join(" ", model.getPlayer(p).getNewMedals()));
			}
		}
		if (model.getState() == "Game Over"){
			ruutu = "Game Over";
			// pelaa runs only on the Game screen, so this search runs once per game over.
			seuraavaKirjoittaja(1);
		}
		if (tauko) teksti(370, 290, "Paused");
	}
	
	private void piirraAtomit(){
		int z = model.getZoomLevel();
		// Textures are off for the plain quads; teksti turns them back on for the font each time
		// it is called.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		// Residue smoke fades as it cools.
		for (Atom a : model.getResidue()){
			float[] c = varit[a.material];
			// Alpha is temperature/1000, so smoke at 500 is drawn half transparent.
			GL11.glColor4f(c[0], c[1], c[2], a.temperature / 1000f);
			nelio(a.x_coord * z, a.y_coord * z, z);
		}
		for (Entity e : model.getAll()){
			if (!e.willBeDrawn) continue;
			for (Atom a : e.getRep()){
				// A hot atom glows brighter and cools back to its colour.
				float[] c = varit[a.material];
				// Example: material 1 (0.3, 0.6, 1) at temperature 150 gives h 0.5 and colour
				// (0.65, 0.8, 0.8); at 300 or more it is (1, 1, 0.6).
				float h = Math.min(a.temperature, 300) / 300f;
				GL11.glColor4f(c[0] + (1 - c[0]) * h, c[1] + (1 - c[1]) * h, c[2] + (0.6f - c[2]) * h, 1);
				// Entity atoms are stored relative to the entity's middle, so they are shifted by
				// it before scaling to a z by z square.
				nelio((e.middle.x + a.x_coord) * z, (e.middle.y + a.y_coord) * z, z);
			}
		}
		GL11.glEnd();
	}
	
	/**
	 * Emits four corners of one quad, so it must be called between glBegin and glEnd.
	 */
	private void nelio(float x, float y, int z){
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x + z, y);
		GL11.glVertex2f(x + z, y + z);
		GL11.glVertex2f(x, y + z);
	}
	
	private void teksti(int x, int y, String s){
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		fontti.drawString(x, y, s, Color.white);
	}
	
	private void piirraMenu(){
		teksti(360, 30, "P E L I");
		teksti(300, 70, "1  One player");
		teksti(300, 90, "2  Two players");
		teksti(300, 110, "3  Ninja mode");
		teksti(300, 130, "Esc  Quit");
		teksti(300, 170, "Hiscores");
		// Scores are kept ascending with the best at the last index, so walking k downward puts
		// the best on the top row, each row 19 pixels lower.
		for (int k = taulu.getScores().length - 1; k >= 0; k--){
			teksti(300, 190 + 19 * (taulu.getScores().length - 1 - k), String.format("%-12s %6d", taulu.getNames()[k], taulu.getScores()[k]));
		}
	}
	
	private void piirraLoppu(){
		teksti(350, 100, "Game Over");
		int y = 140;
		for (int p = 1; p <= pelaajia(); p++){
			teksti(300, y, "Player " + p + ": " + model.getPlayer(p).getScore());
			y += 20;
			for (String s : model.getPlayer(p).getMedalsDigest()){
				teksti(320, y, s);
				y += 20;
			}
		}
		if (kirjoittaja == 0) teksti(300, y + 20, "Enter: back to the menu");
		else teksti(300, y + 20, "Player " + kirjoittaja + ", your name: " + nimi + "_");
	}
	
	/**
	 * Reads the hiscore table; a new one stands in when there is none.
	 */
	static Hiscoretable lueTaulu(File f){
		// A missing file, unreadable data or a class that is not found all fall back to a fresh
		// table.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))){
			return (Hiscoretable) in.readObject();
		}catch (IOException | ClassNotFoundException e){
			return new Hiscoretable();
		}
	}
	
	static void kirjoitaTaulu(Hiscoretable t, File f){
		// Overwrites the whole file; a write error is only printed, and the in-memory table still
		// holds the new score.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))){
			out.writeObject(t);
		}catch (IOException e){
			e.printStackTrace();
		}
	}
}
