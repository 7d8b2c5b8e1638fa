/*
 * Runs the universe until the first planet has built a fleet, for at most 100000 steps. It then
 * checks that the orbiting fleet holds that strength, that a battle leaves the loser at zero, and
 * that colonizing sets production to 0.5.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;

public class UniverseTest {

	@Test
	public void aPlanetBuildsItsFleetAndFleetsBattleItOutAndColonize(){
		Universe u = new Universe();
		Planet koti = u.getPlanets().get(0);
		for (int k = 0; k < 100000 && koti.getCurrentFleet() == 0; k++) u.Live();
		assertTrue(koti.getCurrentFleet() > 0);
		assertEquals(koti.fleetInOrbit.getStrength(), koti.getCurrentFleet());
		Fleet eka = new Fleet(koti);
		Fleet toka = new Fleet(koti);
		eka.addToStrength(50);
		toka.addToStrength(30);
		Fleet voittaja = u.battleItOut(eka, toka);
		assertTrue(voittaja.getStrength() > 0);
		assertEquals(0, (voittaja == eka ? toka : eka).getStrength());
		Fleet siirtokunta = new Fleet(koti);
		siirtokunta.addToStrength(100);
		siirtokunta.Colonize(koti);
		assertEquals(0.5f, koti.actualProduction, 0.0001f);
	}
}
