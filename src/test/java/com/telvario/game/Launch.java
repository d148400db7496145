package com.telvario.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.app.game.util.GameState;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for tests: launches the game as Android does, and holds its loop so that a test
 * can drive the scene itself.
 */
public final class Launch {
	/**
	 * Static GameState values as first seen; int arrays are cloned both on save and on restore, so
	 * a run never writes into the snapshot.
	 */
	private static final Map<Field, Object> initialState = new HashMap<>();

	/** Launches TelvaRioAcitivity with GameState and the device id as a fresh process has them. */
	public static ActivityController<TelvaRioAcitivity> controller() {
		resetGameState();
		// Cleared so that each launch makes a new udid.
		DeviceInfo.udid = null;
		// A sound lasts a day, so a looping track never wraps in a run: at each wrap ShadowMediaPlayer
		// would double the looping player's playback events in the main queue.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		ActivityController<TelvaRioAcitivity> controller = Robolectric
				.buildActivity(TelvaRioAcitivity.class).setup();
		idle();
		return controller;
	}

	public static TelvaRioAcitivity game() {
		return controller().get();
	}

	/**
	 * Stops the loop from updating the scene, and waits until no loop is inside an update it had
	 * begun (a loading step can take hundreds of milliseconds).
	 */
	public static void hold() {
		GameCanvas.running = false;
		try {
			// The first sleep lets a loop that already passed its running check get into its
			// update; then the scan repeats every 20 ms until no thread is updating.
			Thread.sleep(120);
			while (Thread.getAllStackTraces().values().stream().anyMatch(Launch::inUpdate)) {
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	// A game loop that is past its sleep, that is, updating or drawing.
	private static boolean inUpdate(StackTraceElement[] stack) {
		for (int i = 0; i < stack.length; i++) {
			if (stack[i].getClassName().equals(GameCanvas.class.getName())
					&& stack[i].getMethodName().equals("run")) {
				// run on top, or run calling anything but sleep, means the loop is updating or
				// drawing.
				return i == 0 || !stack[i - 1].getMethodName().equals("sleep");
			}
		}
		return false;
	}

	/** Switches to the stage as the game does and holds the loop. */
	public static BaseScreen show(int stage) {
		GameCanvas.setScene(stage);
		hold();
		return scene();
	}

	public static BaseScreen scene() {
		try {
			Field field = GameCanvas.class.getDeclaredField("scene");
			field.setAccessible(true);
			return (BaseScreen) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs what is posted to the main thread: toasts, dialogs, ads. */
	public static void idle() {
		try {
			// The sleep lets other threads post to the main looper before it runs.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the n-th toast, once the toast helper's thread has posted it. */
	public static String toast(int n) {
		// Up to 40 idles, about 2 s; the text is the latest toast's, which is the n-th only if no
		// more than n were shown.
		for (int i = 0; i < 40 && ShadowToast.shownToastCount() < n; i++) {
			idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** How many times the sound (a path under sound/) has started. */
	public static long played(String sound) {
		// Counts log lines under tag sound that read "play sound/" plus the name.
		return ShadowLog.getLogsForTag("sound").stream().filter(l -> l.msg.equals("play sound/" + sound)).count();
	}

	/** Presses and releases Back. */
	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void resetGameState() {
		try {
			for (Field field : GameState.class.getDeclaredFields()) {
				// Only static fields hold state across launches, so only they are saved and reset.
				if (!Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				if (!initialState.containsKey(field)) {
					Object value = field.get(null);
					initialState.put(field, value instanceof int[] ? ((int[]) value).clone() : value);
				} else {
					Object value = initialState.get(field);
					field.set(null, value instanceof int[] ? ((int[]) value).clone() : value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
