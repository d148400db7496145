package com.telvario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.app.game.util.GameState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundLoopTaskTest {
	// The water sound every 12 s in play, only while sound is on and play not paused
	@Test
	public void waterSoundEvery12sWhileSoundOnAndNotPaused() throws Exception {
		// Taken before launch, so the 12 s check below counts from before the game started.
		long start = System.currentTimeMillis();
		Launch.game();
		long launched = System.currentTimeMillis();
		Launch.show(5);
		// Meanwhile the main thread runs what falls due in steps of 50 ms, as in the start, the
		// music looping; it keeps pace with the real time only while its queue does not grow.
		long shown = System.currentTimeMillis(), clock = SystemClock.uptimeMillis();
		// Polls for at most 14 s after launch, which is 2 s beyond the 12 s interval.
		while (Launch.played("shuiliu.mp3") == 0 && System.currentTimeMillis() < launched + 14000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Looper time must exceed three quarters of real time. For example, 12 s of real time
		// needs more than 9 s of looper time.
		assertTrue(SystemClock.uptimeMillis() - clock > (System.currentTimeMillis() - shown) * 3 / 4);
		assertTrue(System.currentTimeMillis() >= start + 12000);
		assertEquals(1, Launch.played("shuiliu.mp3"));
		GameState.paused = true;
		nextRound();
		assertEquals(1, Launch.played("shuiliu.mp3"));
		GameState.paused = false;
		GameState.soundEnabled = false;
		nextRound();
		assertEquals(1, Launch.played("shuiliu.mp3"));
		GameState.soundEnabled = true;
		nextRound();
		assertEquals(2, Launch.played("shuiliu.mp3"));
	}

	// Cuts the loop's 12 s sleep short, so that its next round comes at once.
	private static void nextRound() throws InterruptedException {
		// Found by a SoundLoopTask frame on the stack, so every thread running the loop is woken.
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			if (Arrays.stream(stack).anyMatch(e -> e.getClassName().equals(SoundLoopTask.class.getName()))) {
				thread.interrupt();
			}
		});
		// One real second for the woken round to run before the count is read.
		Thread.sleep(1000);
	}
}
