package com.telvario.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.app.game.util.GameState;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.velletor.arjbnj.view.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	// job 7: Back pauses the game, leaves the level select for the menu, and in the menu asks to exit
	@Test
	public void pausesTheGameLeavesTheLevelSelectAndAsksToExit() {
		TelvaRioAcitivity game = Launch.game();
		Launch.show(5);
		back(game);
		assertTrue(GameState.paused);
		assertEquals(0, MenuScreen.menuIndex);
		Launch.show(2);
		back(game);
		Launch.hold();
		assertTrue(Launch.scene() instanceof MainMenuScene);
		back(game);
		Launch.idle();
		assertEquals("You sure you want to exit?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	private static void back(TelvaRioAcitivity game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
