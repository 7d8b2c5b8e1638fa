/*
 * Round-trips the hiscore file in a temporary folder: before the file exists a fresh table comes
 * back with "None" on top, and a written table reads back with its best entry at index 19.
 */
package peli;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PeliTest {

	@Rule
	public TemporaryFolder kansio = new TemporaryFolder();
	
	@Test
	public void theHiscoreFileIsWrittenAndReadBack(){
		File tiedosto = new File(kansio.getRoot(), "hiscores");
		assertEquals("None", Peli.lueTaulu(tiedosto).getNames()[19]);
		Hiscoretable t = new Hiscoretable();
		t.putNewScore(500, "Ninja");
		Peli.kirjoitaTaulu(t, tiedosto);
		assertEquals("Ninja", Peli.lueTaulu(tiedosto).getNames()[19]);
		assertEquals(500, Peli.lueTaulu(tiedosto).getScores()[19]);
	}
}
