/*
 * Launches the game and presses Back on three screens in turn: in play it pauses, on the level
 * select it returns to the menu, and in the menu it opens the exit dialog.
 */
package com.telvario.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.app.game.util.GameState;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.velletor.arjbnj.view.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	// Back pauses the game, leaves the level select for the menu, and in the menu asks to exit
	@Test
	public void pausesTheGameLeavesTheLevelSelectAndAsksToExit() {
		TelvaRioAcitivity game = Launch.game();
		Launch.show(5);
		Launch.back(game);
		// Back in play sets paused and resets menuIndex to 0.
		assertTrue(GameState.paused);
		assertEquals(0, MenuScreen.menuIndex);
		Launch.show(2);
		Launch.back(game);
		// hold waits until no loop update is running, so scene() reads a settled scene.
		Launch.hold();
		assertTrue(Launch.scene() instanceof MainMenuScene);
		Launch.back(game);
		Launch.idle();
		assertEquals("You sure you want to exit?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
