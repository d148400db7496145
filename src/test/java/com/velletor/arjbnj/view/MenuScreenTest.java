/*
 * Covers the pause panel of FishGameScreen: opening it, the music and sound toggles, resuming, the
 * ad shown on pause, going to the main menu, and the game over panel with its score, Ranks and
 * retry buttons. Each test opens a panel, then runs 20 updates before tapping its buttons with
 * Stage.tap.
 */
package com.velletor.arjbnj.view;

import static com.velletor.arjbnj.view.Stage.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.app.game.util.GameState;
import com.jaldeza.ads.Prefs;
import com.telvario.game.Launch;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.velletor.arjbnj.sprite.SlowMover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
	// Pause, the music and sound toggles, play
	@Test
	public void pausesTogglesAndResumes() {
		FishGameScreen s = start(1);
		// The tap at 760,20 pauses; after 20 updates MenuScreen.slideY rests at 10.
		tap(s, 760, 20);
		assertTrue(GameState.paused);
		frames(s, 20);
		assertEquals(10, MenuScreen.slideY);
		tap(s, 315, 355);
		assertEquals("Music close", Launch.toast(1));
		tap(s, 483, 355);
		assertEquals("Sound close", Launch.toast(2));
		assertFalse(GameState.musicEnabled || GameState.soundEnabled);
		// game.mp3 is counted first, so reopening music must play it exactly once more.
		long music = Launch.played("game.mp3");
		tap(s, 315, 355);
		assertEquals("Music open", Launch.toast(3));
		assertEquals(music + 1, Launch.played("game.mp3"));
		tap(s, 483, 355);
		assertEquals("Sound open", Launch.toast(4));
		assertTrue(GameState.musicEnabled && GameState.soundEnabled);
		tap(s, 510, 440);
		assertFalse(GameState.paused);
		// Resuming slides the panel back up, so slideY goes negative.
		assertTrue(MenuScreen.slideY < 0);
	}

	@Test
	public void pauseShowsAnAdTwoTimesInThree() {
		FishGameScreen s = start(1);
		Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
		prefs.put("pop_type", "1"); // an ad shows whenever one is loaded
		String ads = "";
		for (int i = 0; i < 4; i++) {
			// key_showpopup is reset to "-" before each pause; "key2" afterwards marks a shown ad.
			// Over four pauses the pattern is no ad, ad, ad, no ad.
			prefs.put("key_showpopup", "-");
			Launch.idle();
			tap(s, 760, 20);
			Launch.idle();
			ads += prefs.get("key_showpopup", "").equals("key2") ? "ad " : "- ";
			frames(s, 20);
			tap(s, 510, 440);
		}
		assertEquals("- ad ad - ", ads);
	}

	@Test
	public void menuGoesToTheMainMenuAndReloadsTheRecord() {
		FishGameScreen s = start(1);
		tap(s, 760, 20);
		frames(s, 20);
		GameState.level = 7;
		GameState.stars[0] = 3;
		GameState.score = 40;
		GameState.lives = 1;
		// After Menu, level, stars[0] and score read 0 and lives 3, whatever they held before.
		tap(s, 250, 440);
		Launch.hold();
		assertTrue(Launch.scene() instanceof MainMenuScene);
		assertEquals(0, GameState.level);
		assertEquals(0, GameState.stars[0]);
		assertEquals(0, GameState.score);
		assertEquals(3, GameState.lives);
		assertFalse(GameState.paused);
	}

	@Test
	public void gameOverPanelShowsTheScoreRanksAndRetry() {
		FishGameScreen s = start(1);
		// The player has faded in and has one life left, so the SlowMover ends the game: paused,
		// menu index 2, totalScore 120 and the over sound.
		frames(s, 53);
		GameState.lives = 1;
		GameState.score = 120;
		fish(s, new SlowMover(), 360, 180);
		s.update();
		assertTrue(GameState.paused);
		assertEquals(2, MenuScreen.menuIndex);
		assertEquals(120, GameState.totalScore);
		assertEquals(1, Launch.played("over.ogg"));
		frames(s, 20);
		// The 90x40 area at 330,352 must change when totalScore goes from 120 to 0.
		Bitmap score = Bitmap.createBitmap(paint(s), 330, 352, 90, 40);
		GameState.totalScore = 0;
		assertFalse(score.sameAs(Bitmap.createBitmap(paint(s), 330, 352, 90, 40)));
		// Before sign in, Ranks opens a page. After sign in with totalScore 0, it shows a refusal
		// toast instead.
		tap(s, 600, 320); // ranks
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		Launch.show(1).onTouchDown(45, 315); // signs in from the main menu
		tap(s, 600, 320);
		assertEquals("Your score is 0, can't submit!", Launch.toast(1));
		tap(s, 510, 440); // retry
		assertFalse(GameState.paused);
		assertEquals(3, GameState.lives);
		assertEquals(0, GameState.score);
	}
}
