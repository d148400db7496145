/*
 * Helpers shared by the view tests. show and start open the fish stage at a difficulty. frames,
 * tap and aim feed it updates and touches. fish and item insert sprites, and paint and record read
 * what comes out. get and set reach private fields by reflection. GameState and
 * MainMenuScene.signedIn are static, so the values set here persist for the rest of the test.
 */
package com.velletor.arjbnj.view;

import android.graphics.Bitmap;

import com.app.game.util.DataStore;
import com.app.game.util.GameState;
import com.telvario.game.Launch;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.velletor.arjbnj.sprite.Mover;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.loon.framework.android.game.b.a.h;

/** Starts a stage as the level select does, holds the loop and drives the screen frame by frame. */
final class Stage {
	/**
	 * Clears signedIn and sets the difficulty, then returns scene 5 before it has loaded.
	 */
	static FishGameScreen show(int difficulty) {
		Launch.game();
		MainMenuScene.signedIn = false;
		GameState.difficulty = difficulty;
		return (FishGameScreen) Launch.show(5);
	}

	static FishGameScreen start(int difficulty) {
		FishGameScreen s = show(difficulty);
		// Updates until loaded, with no limit on the count.
		while (!s.loaded) {
			s.update();
		}
		return s;
	}

	/**
	 * n of zero or less runs no update.
	 */
	static void frames(FishGameScreen s, int n) {
		while (n-- > 0) {
			s.update();
		}
	}

	static void tap(FishGameScreen s, int x, int y) {
		s.onTouchDown(x, y);
		s.onTouchUp(x, y);
	}

	/** Touches the water and waits for the angle task to aim the fish. */
	static void aim(FishGameScreen s, int x, int y) {
		// Both headings are zeroed first so that only this touch can make them nonzero. The wait
		// is at most 200 × 10 ms, about 2 s, and returns even if they stay zero.
		GameState.headingSin = GameState.headingCos = 0;
		s.onTouchDown(x, y);
		for (int i = 0; i < 200 && GameState.headingSin == 0 && GameState.headingCos == 0; i++) {
			sleep(10);
		}
	}

	/** Puts a fish of 100x60 at x, y. */
	static Mover fish(FishGameScreen s, Mover m, int x, int y) {
		h[] f = new h[10];
		// Every slot holds the same result of h.a for one image path, and the same array is passed
		// for all four arguments.
		Arrays.fill(f, h.a("/assets/souce/gamefish/fish0001.png"));
		m.initAt(f, f, f, f, x, y);
		((Vector) get(s, "actors")).add(m);
		return m;
	}

	/** Puts an item of the type on the player. */
	static void item(FishGameScreen s, int type) {
		h img = h.a("/assets/souce/mydaoju/yss.png");
		// The bubble is set 20 left of and 40 above the player through its private x and y, then
		// placed in dropItem for the next update.
		RisingBubble b = new RisingBubble(img, img, type);
		set(b, "x", s.player.getX() - 20);
		set(b, "y", s.player.getY() - 40);
		set(s, "dropItem", b);
	}

	static Bitmap paint(FishGameScreen s) {
		h buffer = new h();
		s.paint(buffer.e());
		return buffer.bitmap();
	}

	static int[] record() throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(DataStore.getInstance().readRecord("mygame")));
		// Reads exactly 41 ints from the record "mygame"; a shorter record makes readInt throw
		// EOFException.
		int[] r = new int[41];
		for (int i = 0; i < r.length; i++) {
			r[i] = in.readInt();
		}
		return r;
	}

	static Object get(Object o, String name) {
		try {
			return field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		// getDeclaredField searches only the object's own class, not its superclasses; a missing
		// field ends up as a RuntimeException in get or set.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void sleep(long ms) {
		try {
			// An interrupt during the sleep becomes a RuntimeException.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
