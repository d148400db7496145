/*
 * Launches the game through Launch and checks what start-up sets up: the device id and install
 * time, the screen size, the saved record, the first scene and the rating dialog. Further tests
 * check that a saved record is read back on the next launch and drawn on the level select, that
 * resume restarts the music only while it is enabled, and that the volume keys stay within 0 and
 * 10.
 */
package com.telvario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.app.game.util.DataStore;
import com.app.game.util.GameState;
import com.jaldeza.ads.AppConfig;
import com.velletor.arjbnj.scene.MainMenuScene;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.b.a.h;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launchSetsUpTheGame() throws Exception {
		TelvaRioAcitivity game = Launch.game();
		// Launch clears DeviceInfo.udid, so this udid is the one made by this start.
		assertNotNull(PreferenceManager.getDefaultSharedPreferences(game).getString("udid", null));
		assertTrue(HungryApplication.getInstance().getDeviceInfo().getInstallTime() > 0);
		assertEquals(800, GameState.screenWidth);
		assertEquals(480, GameState.screenHeight);
		// The record mygame is an int for the level followed by 40 ints: a new game reads 0,
		// leaving 40 × 4 = 160 bytes.
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(
				DataStore.getInstance().readRecord("mygame")));
		assertEquals(0, record.readInt());
		assertEquals(40 * 4, record.available());
		assertTrue(Launch.scene() instanceof MainMenuScene);
		assertTrue(GameCanvas.running);
		assertEquals("Rate this game",
				((ShadowAlertDialog) Shadow.extract(ShadowDialog.getLatestDialog())).getTitle());
		assertEquals("YOUR_APP_ID", AppConfig.appKey); // the ads started
	}

	@Test
	public void recordSurvivesARestart() {
		Launch.game();
		DataStore store = DataStore.getInstance();
		// Writes level 2, then 40 star counts with 3 at index 1, in the layout that
		// launchSetsUpTheGame reads.
		store.writeInt(2);
		for (int i = 0; i < 40; i++) {
			store.writeInt(i == 1 ? 3 : 0);
		}
		store.saveRecord("mygame");

		// The second launch must load the saved record into GameState.
		Launch.game();
		assertEquals(2, GameState.level);
		assertEquals(3, GameState.stars[1]);
		h frame = new h();
		Launch.show(2).paint(frame.e());
		h lit = h.a("/assets/souce/xin2.png");
		int[] litPixel = new int[lit.f() * lit.d()];
		lit.a(litPixel, lit.f(), lit.f(), lit.d());
		// the third star of tile 2 is drawn at 280,45
		int[] row = new int[800 * 58];
		frame.a(row, 800, 800, 58);
		// Index 57 × 800 + 292 is the point (280 + 12, 45 + 12), which must match pixel 12,12 of
		// xin2.png.
		assertEquals(litPixel[12 * lit.f() + 12], row[57 * 800 + 292]);
	}

	@Test
	public void musicRestartsOnResume() {
		ActivityController<TelvaRioAcitivity> controller = Launch.controller();
		Object music = GameState.music;
		// Each time a sound starts, an entry is logged under the tag sound, so a resume that
		// restarts the music adds exactly one.
		int played = ShadowLog.getLogsForTag("sound").size();
		controller.pause().resume();
		assertNotSame(music, GameState.music);
		assertEquals(played + 1, ShadowLog.getLogsForTag("sound").size());

		// With music off, resume keeps the same music object.
		GameState.musicEnabled = false;
		music = GameState.music;
		controller.pause().resume();
		assertSame(music, GameState.music);
	}

	@Test
	public void volumeKeysStayWithin0And10() {
		TelvaRioAcitivity game = Launch.game();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Twenty presses go past the range, so the volume stops at 10 going up and at 0 going
		// down; onKeyDown returns true for a volume key.
		for (int i = 0; i < 20; i++) {
			assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_VOLUME_UP)));
		}
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 20; i++) {
			game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_VOLUME_DOWN));
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
