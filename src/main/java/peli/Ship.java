package peli;

/**
 * One ship of a fleet.
 * 
 *
 */
public class Ship {

}
