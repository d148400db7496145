/*
 * Drives the menu scenes of a launched game by calling their touch, update and paint methods
 * directly. The tests check toasts, the shared GameState flags, started activities, dialogs, and
 * which scene Launch.scene gives after Launch.hold. launch runs before each test and keeps the
 * scene current after launch as menu.
 */
package com.velletor.arjbnj.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.app.game.util.GameState;
import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.telvario.game.Launch;
import com.telvario.game.TelvaRioAcitivity;
import com.velletor.arjbnj.view.FishGameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.b.a.h;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
	private TelvaRioAcitivity game;
	private BaseScreen menu;

	@Before
	public void launch() {
		game = Launch.game();
		Launch.hold();
		menu = Launch.scene();
	}

	/**
	 * Press and release land at the same point with no update between them.
	 */
	private static void tap(BaseScreen scene, int x, int y) {
		scene.onTouchDown(x, y);
		scene.onTouchUp(x, y);
	}

	@Test
	public void mainMenuAnimatesAndItsButtonsWork() {
		h before = new h(), after = new h();
		for (int i = 0; i < 5; i++) {
			menu.update(); // bubbles rise every fifth update
		}
		menu.paint(before.e());
		menu.update();
		menu.paint(after.e());
		// After five updates, one more update must change the painted picture.
		assertFalse(before.bitmap().sameAs(after.bitmap()));

		// Launch.toast takes the running count of toasts in this test, 1 to 4 here and 5 later.
		tap(menu, 40, 40);
		assertFalse(GameState.musicEnabled);
		assertEquals("Music close", Launch.toast(1));
		tap(menu, 40, 40);
		assertEquals("Music open", Launch.toast(2));
		tap(menu, 40, 120);
		assertFalse(GameState.soundEnabled);
		assertEquals("Sound close", Launch.toast(3));
		tap(menu, 40, 120);
		assertEquals("Sound open", Launch.toast(4));

		// Before sign in, the button at 40,400 starts an ACTION_VIEW activity.
		tap(menu, 40, 400);
		Launch.idle();
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		menu.paint(before.e());
		tap(menu, 45, 315); // sign in: its button shows, and Ranks no longer opens the page
		assertTrue(TelvaRioAcitivity.googlePlus.isConnected());
		menu.paint(after.e());
		// Only the pixel at the tapped point is compared, so only the button area needs to change.
		assertNotEquals(before.bitmap().getPixel(45, 315), after.bitmap().getPixel(45, 315));
		tap(menu, 40, 400);
		Launch.idle();
		// After sign in the same tap starts nothing, so the queue gives null.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Each scene change is read only after Launch.hold.
		tap(menu, 400, 245);
		Launch.hold();
		assertTrue(Launch.scene() instanceof LevelSelectScene);
		tap(Launch.show(1), 400, 300);
		Launch.hold();
		assertTrue(Launch.scene() instanceof StartMenuScene);
		tap(Launch.show(1), 400, 360);
		Launch.idle();
		Launch.idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The latest dialog must be the exit confirmation, titled Confirm.
		assertEquals("Confirm", ((ShadowAlertDialog) Shadow.extract(exit)).getTitle());
		exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // Cancel: the music is gone
		// game.mp3 is counted first, so turning music off and on must play it exactly once more.
		long music = Launch.played("game.mp3");
		tap(Launch.scene(), 40, 40);
		tap(Launch.scene(), 40, 40);
		assertEquals("Music open", Launch.toast(5));
		assertEquals(music + 1, Launch.played("game.mp3"));
	}

	@Test
	public void levelSelectStartsOnlyReachedLevels() {
		// With level 1 reached, the tile at 380,50 does nothing and the stage stays 2. The tile at
		// 270,50 opens the game with difficulty 1 for level 2.
		GameState.level = 1;
		BaseScreen levels = Launch.show(2);
		levels.onTouchDown(380, 50); // level 4, locked
		assertEquals(2, GameState.stage);
		levels.onTouchDown(270, 50); // level 2
		Launch.hold();
		assertEquals(1, GameState.difficulty);
		assertTrue(Launch.scene() instanceof FishGameScreen);
	}

	@Test
	public void helpReturnsToTheMenuOnReleaseAfterThePress() {
		BaseScreen help = Launch.show(3);
		// A release with no press before it does nothing. After a press, a release even at 10,10
		// returns to the main menu.
		help.onTouchUp(400, 360);
		assertEquals(3, GameState.stage);
		help.onTouchDown(400, 360);
		help.onTouchUp(10, 10);
		Launch.hold();
		assertTrue(Launch.scene() instanceof MainMenuScene);
	}

	@Test
	public void exitSceneFinishesOrReturns() {
		// The tap at 760,440 returns to the main menu and leaves the activity running; the tap at
		// 40,440 finishes it.
		tap(Launch.show(7), 760, 440);
		Launch.hold();
		assertTrue(Launch.scene() instanceof MainMenuScene);
		assertFalse(game.isFinishing());
		tap(Launch.show(7), 40, 440);
		assertTrue(game.isFinishing());
	}
}
