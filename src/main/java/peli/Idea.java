package peli;

/**
 * One order for an enemy: "Move" with a Point offset, "Wait", "Fade in" and "Fade out" with an
 * Integer time, "Stop" and "Escape".
 * 
 *
 */
public class Idea {

	String type;
	Object value;
	
	Idea(){
	}
	
	Idea(String type, Object value){
		this.type = type;
		this.value = value;
	}
}
