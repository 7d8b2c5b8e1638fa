package peli;

/**
 * An enemy's orders, handed out in turn. After the last one, the last one is handed out again.
 * 
 *
 */
public class Brain {

	private Idea[] ideas;
	private int next;
	
	Brain(Idea... ideas){
		this.ideas = ideas;
		next = 0;
	}
	
	public Idea getNewOrder(){
		Idea palautus = ideas[next];
		if (next < ideas.length - 1) next++;
		return palautus;
	}
}
