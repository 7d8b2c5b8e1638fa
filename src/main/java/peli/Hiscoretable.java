package peli;

import java.io.Serializable;

/**
 * This is where high scores are kept.
 * 
 *
 */
public class Hiscoretable implements Serializable{

	protected int[] scores;
	protected String[] names;
	
	public Hiscoretable(){
		// Scores stay in ascending order, and index 0 holds the lowest. Initial entries are 0 to
		// 19.
		scores = new int[20];
		for (int j=0; j<scores.length; j++){
			scores[j] = j;
		}
		names = new String[20];
		for (int j=0; j<names.length; j++){
			names[j] = "None";
		}
	}
	
	public boolean checkScores(int score){
		for (int k : scores){
			// True exactly when the score beats at least the lowest entry.
			if (k<score)return true;
		}
		return false;
	}
	
	public void putNewScore(int score, String name){
		//scores are kept in ascending order; the lowest one is dropped
		for (int k=scores.length - 1; k>=0; k--){
			// The score goes at the highest slot whose value is less than or equal to it, so ties
			// rank above. Entries below shift down and index 0 drops out. Score 5 against 0 to 19
			// lands at index 5.
			if (scores[k] <= score){
				for (int j=1;j<k+1;j++){
					scores[j-1] = scores[j];
					names[j-1] = names[j];
				}
				scores[k] = score;
				names[k] = name;
				return;
			}
		}
	}
	
	public String[] getNames(){
		return names;
	}
	
	public int[] getScores(){
		return scores;
	}
}
