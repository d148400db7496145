/*
 * Drives the launched game's content view with the steps read from the play system property, and
 * prints what changed after launch and after each step. The play method splits the steps and
 * dispatches them. touch, shot and click each carry out one step. report prints what is new since
 * the last step: toasts, a newly shown dialog, started activities and sound log entries. The
 * fields toasts, sounds and dialog persist between report calls so nothing is printed twice. The
 * fields lastX and lastY persist between steps so a drag starts where the previous tap or drag
 * ended.
 */
package com.telvario.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game in Robolectric as a person would, with the steps given in -Dplay, separated by
 * ';': tap X Y, drag X Y (from the last tap), key back|volume_up|volume_down, wait N (frames of
 * 50 ms), shot NAME (target/play/NAME.png), click LABEL (a button of the dialog on screen). It
 * prints the toasts, dialogs, started activities and sounds that follow each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private TelvaRioAcitivity game;
	private View view;
	/**
	 * lastX and lastY hold the end point of the previous tap or drag, and are 0,0 before any.
	 * toasts and sounds count the entries already printed, so report prints only those after them.
	 */
	private int lastX, lastY, toasts, sounds;
	/**
	 * The dialog that report last printed; click searches only its buttons.
	 */
	private Dialog dialog;

	@Test
	public void play() throws Exception {
		game = Launch.game();
		// The content frame's first child is the view the activity placed there, and touches go to
		// it rather than to the decor view.
		view = game.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		System.out.println("> launch");
		report();
		// An unset property yields one empty step, and so do blank pieces such as a trailing ';';
		// the check below skips them.
		for (String step : System.getProperty("play", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			switch (words[0]) {
			case "tap":
				lastX = Integer.parseInt(words[1]);
				lastY = Integer.parseInt(words[2]);
				touch(MotionEvent.ACTION_DOWN, lastX, lastY);
				Thread.sleep(100); // a finger rests about this long
				touch(MotionEvent.ACTION_UP, lastX, lastY);
				break;
			// Presses at the previous end point, moves there in a single MOVE and releases: after
			// tap 100 200, drag 300 200 sends DOWN at 100,200, then MOVE and UP at 300,200, and
			// 300,200 becomes the next start.
			case "drag":
				touch(MotionEvent.ACTION_DOWN, lastX, lastY);
				lastX = Integer.parseInt(words[1]);
				lastY = Integer.parseInt(words[2]);
				touch(MotionEvent.ACTION_MOVE, lastX, lastY);
				touch(MotionEvent.ACTION_UP, lastX, lastY);
				break;
			case "key":
				// Any word other than back or volume_up gives volume down.
				int code = words[1].equals("back") ? KeyEvent.KEYCODE_BACK
						: words[1].equals("volume_up") ? KeyEvent.KEYCODE_VOLUME_UP
								: KeyEvent.KEYCODE_VOLUME_DOWN;
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			case "wait":
				// Each frame sleeps 50 ms of real time, then advances the main looper's clock by
				// 50 ms and runs what fell due; wait 20 covers one second on both clocks.
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				}
				break;
			case "shot":
				shot(words[1]);
				break;
			case "click":
				// substring(6) drops "click" and one space but keeps spaces inside the label, so
				// "click OK" gives "OK".
				click(step.trim().substring(6).trim());
				break;
			default:
				// An unknown word ends the whole run; the steps after it do not run.
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report();
		}
	}

	/**
	 * Both the down time and the event time are the current uptime, coordinates are the view's own
	 * pixels, and the meta state is 0.
	 */
	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void shot(String name) throws Exception {
		// The picture is always 800x480, so anything the decor draws beyond that is cut off.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		game.getWindow().getDecorView().draw(new Canvas(bitmap));
		// The path is relative to the working directory; mkdirs creates target/play when it is
		// missing.
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  shot " + file);
	}

	private void click(String label) {
		// If that dialog has been dismissed or is not an AlertDialog, nothing is clicked and the
		// miss is printed.
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			// The buttons are tried positive, neutral, negative, and only the first visible one
			// whose text equals the label exactly, case included, is clicked.
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL,
					AlertDialog.BUTTON_NEGATIVE }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE
						&& label.equals(button.getText().toString())) {
					button.performClick();
					return;
				}
			}
		}
		System.out.println("  no button " + label + " on screen");
	}

	// Prints what a player would see or hear since the last step.
	private void report() {
		// Launch.idle runs before anything is read, so its effects show up in this report.
		Launch.idle();
		List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// toasts indexes the list of all toasts shown so far; the loop prints the ones after it
		// and leaves it at the list size.
		for (; toasts < shown.size(); toasts++) {
			System.out.println("  toast: " + shadowOf(shown.get(toasts)).getTextOfLatestToast());
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		// A dialog is printed once, when it is showing and differs from the last one recorded; the
		// same dialog still showing at the next step is not printed again.
		if (latest != null && latest.isShowing() && latest != dialog) {
			dialog = latest;
			// A dialog that is not an AlertDialog is still recorded but prints nothing, and click
			// then finds no buttons on it.
			if (latest instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) latest;
				StringBuilder buttons = new StringBuilder();
				for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL,
						AlertDialog.BUTTON_NEGATIVE }) {
					Button button = alert.getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						buttons.append(" [").append(button.getText()).append("]");
					}
				}
				System.out.println("  dialog: " + shadowOf(alert).getTitle() + " / "
						+ shadowOf(alert).getMessage() + buttons);
			}
		}
		Intent started;
		// getNextStartedActivity removes each intent it returns, so the loop empties the queue.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("  activity started: " + started);
		}
		List<ShadowLog.LogItem> played = ShadowLog.getLogsForTag("sound");
		// Sounds are log entries under the tag "sound", counted the same way as toasts.
		for (; sounds < played.size(); sounds++) {
			System.out.println("  sound: " + played.get(sounds).msg);
		}
	}
}
