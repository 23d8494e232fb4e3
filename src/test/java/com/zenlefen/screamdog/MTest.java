package com.zenlefen.screamdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voice detection that the controls rest on: the recorder's blocks reach M, as in the game. */
@RunWith(RobolectricTestRunner.class)
public class MTest {
	private final Phone phone = new Phone(true);

	private void assertEvents(Double... expected) {
		for (Double event : expected)
			assertEquals(event, M.try_pop_one());
		assertNull(M.try_pop_one());
	}

	@Test
	public void aLoudSoundJumpsAndWalksASofterOneOnlyWalks() {
		M.sensitivity = 0.5f;
		phone.activity.openSoundRecord();
		phone.hear(20, 100);
		assertEvents();
		// RMS 0.73: with the quiet sample before it, the two newest average 0.37 over the history,
		// past the jump threshold 0.15 / 0.5 and the walk threshold 0.02 / 0.5.
		phone.hear(1, 24000);
		assertEvents(1.0, -1.0);
		// The loud sample stays among the two newest for one more block.
		phone.hear(2, 100);
		assertEvents(1.0, -1.0);
		// RMS 0.12: the two newest average 0.06 over the history, past the walk threshold only.
		phone.hear(1, 4000);
		assertEvents(-1.0);
	}

	@Test
	public void sensitivityZeroDetectsNothing() {
		M.sensitivity = 0;
		phone.activity.openSoundRecord();
		phone.hear(20, 100);
		phone.hear(3, 32000);
		assertEvents();
	}
}
