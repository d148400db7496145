/*
 * Exercises FishGameScreen one update at a time through Stage's helpers: loading, steering by
 * touch, eating and being hurt, growth, items, and winning a stage. The tests read and write its
 * private fields by name and add fish straight to its actors vector. They then check GameState,
 * the sounds played and the values saved in the record.
 */
package com.velletor.arjbnj.view;

import static com.velletor.arjbnj.view.Stage.*;
import static org.junit.Assert.*;

import com.app.game.util.GameState;
import com.telvario.game.Launch;
import com.velletor.arjbnj.sprite.ChaseMover;
import com.velletor.arjbnj.sprite.DriftMover;
import com.velletor.arjbnj.sprite.FrameSprite;
import com.velletor.arjbnj.sprite.HomingSprite;
import com.velletor.arjbnj.sprite.Mover;
import com.velletor.arjbnj.sprite.SlowMover;
import com.velletor.arjbnj.sprite.SparkSprite;
import com.velletor.arjbnj.sprite.SwayMover;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.b.a.h;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FishGameScreenTest {
	// The stage loads, the fish swims to a touch and eats a smaller fish
	@Test
	public void playsAStage() {
		FishGameScreen s = show(1);
		tap(s, 157, 55); // the release of the level tile's tap lands here
		// Each paint and update advances loadStage by exactly one until it reaches 7, and loaded
		// stays false until then.
		for (int step = (Integer) get(s, "loadStage"); step < 7; step++) {
			assertFalse(s.loaded);
			paint(s);
			s.update();
			assertEquals(step + 1, get(s, "loadStage"));
		}
		assertTrue(s.loaded);
		// Aimed right at 600,240, the fish passes x 450 within five updates.
		aim(s, 600, 240);
		frames(s, 5);
		assertTrue(s.player.getX() > 450);
		// A fish placed 40 left of and 60 above the player overlaps it and is eaten on the next
		// update, giving 10 points, progress 1 and one eat sound.
		fish(s, new ChaseMover(), s.player.getX() - 40, s.player.getY() - 60);
		s.update();
		assertEquals(10, GameState.score);
		assertEquals(1, get(s, "progress"));
		assertEquals(1, Launch.played("eat.ogg"));
		paint(s);
	}

	@Test
	public void swimsToATouchWithinTheScreen() {
		FishGameScreen s = start(1);
		int y = s.player.getY();
		// With the target at the same height, only X may change.
		aim(s, 200, y); // straight left, at the same height
		frames(s, 5);
		assertTrue(s.player.getX() < 400);
		assertEquals(y, s.player.getY());
		// Aimed at the top right corner, 40 updates bring X to rest half the sprite width inside
		// the right edge and Y at the sprite's drawn height.
		aim(s, 799, 0);
		frames(s, 40);
		assertEquals(800 - s.player.getDrawWidth() / 2, s.player.getX());
		assertEquals(s.player.getDrawHeight(), s.player.getY());
	}

	@Test
	public void eatsSmallerBitesEqualAndIsHurtByBigger() {
		FishGameScreen s = start(1);
		Vector actors = (Vector) get(s, "actors");
		frames(s, 53); // faded in: from now it can be hurt
		// A SwayMover at 360,180 is eaten: the player bites.
		fish(s, new SwayMover(), 360, 180);
		s.update();
		assertTrue(s.player.isBiting());
		assertEquals(1, actors.size());
		actors.clear();
		// A SlowMover there hurts it: lives fall from 3 to 2, the die sound plays and alpha drops
		// below 150.
		fish(s, new SlowMover(), 360, 180);
		s.update();
		assertEquals(2, GameState.lives);
		assertEquals(1, Launch.played("die.ogg"));
		assertTrue(s.player.getAlpha() < 150);
		actors.clear();
		// fading in again, it neither eats nor is hurt
		Mover small = fish(s, new ChaseMover(), 360, 180);
		fish(s, new SlowMover(), 360, 180);
		s.update();
		assertEquals(0, GameState.score);
		assertEquals(2, GameState.lives);
		assertTrue(actors.contains(small));
		// faded in, a fish it does not touch stays uneaten
		while (s.player.getAlpha() < 150) {
			s.update();
		}
		actors.clear();
		// A fish at 700,20 does not touch the player, so the score stays 0 and the fish stays.
		Mover far = fish(s, new ChaseMover(), 700, 20);
		s.update();
		assertEquals(0, GameState.score);
		assertTrue(actors.contains(far));
	}

	@Test
	public void fishPlacedAtAPointAreDrawn() {
		FishGameScreen s = start(1);
		// Each mover is placed at 100,100 as a 100x60 fish and must draw a non-zero pixel at
		// 150,130, the middle of that box. The class name is the failure message.
		for (Mover m : new Mover[] { new DriftMover(), new SlowMover(), new SwayMover(), new FrameSprite(),
				new HomingSprite(), new SparkSprite() }) {
			h buffer = new h();
			fish(s, m, 100, 100).draw(buffer.e());
			assertNotEquals(m.getClass().getSimpleName(), 0, buffer.bitmap().getPixel(150, 130));
		}
	}

	@Test
	public void growsToLevelThreeThenBonusPhaseWithAllLives() {
		FishGameScreen s = start(1);
		int width = s.player.getDrawWidth();
		set(s, "progress", 32);
		s.update();
		assertEquals(2, s.player.getLevel());
		assertEquals(0, get(s, "progress"));
		assertTrue(s.player.getDrawWidth() > width);
		assertEquals(1, Launch.played("levelup.ogg"));
		set(s, "progress", 32);
		s.update();
		assertEquals(3, s.player.getLevel());
		// At level 3 one SlowMover gives 30 points and progress 4, against 10 and 1 at level 1 in
		// playsAStage.
		fish(s, new SlowMover(), 360, 180);
		s.update();
		assertEquals(30, GameState.score);
		assertEquals(4, get(s, "progress"));
		set(s, "progress", 32);
		s.update();
		assertEquals(true, get(s, "bonusMode"));
		assertFalse(GameState.paused);
	}

	@Test
	public void itemsFromTheThirdStageWearOffAfterTheCooldown() {
		FishGameScreen s = start(1);
		// At difficulty 1 an item of type 3 leaves speed at 0. After difficulty is set to 2, the
		// next update gives speed 6.
		item(s, 3);
		s.update();
		assertEquals(0, GameState.speed);
		GameState.difficulty = 2;
		s.update();
		assertEquals(6, GameState.speed);
		// Items of types 1 to 5 are each dropped on the player and taken. Together they give 100
		// points, progress 6, multiplier 2, magnet and freeze.
		for (int type = 1; type <= 5; type++) {
			item(s, type);
			s.update();
		}
		assertEquals(100, GameState.score);
		assertEquals(6, get(s, "progress"));
		assertEquals(2, get(s, "scoreMultiplier"));
		assertTrue(GameState.magnet); // the magnet
		assertTrue(GameState.frozen); // the freeze
		// The effects last 120 updates, and the 121st clears speed, the multiplier, magnet, freeze
		// and bonusActive.
		frames(s, 120);
		assertEquals(6, GameState.speed);
		s.update();
		assertEquals(0, GameState.speed);
		assertEquals(1, get(s, "scoreMultiplier"));
		assertFalse(GameState.magnet || GameState.frozen || (Boolean) get(s, "bonusActive"));
	}

	@Test
	public void stageWonSavesTheRecordAndUnlocksTheNextOfAtMost20() throws Exception {
		// At difficulty 0, level 3 with progress 30 ends the stage on the next update: paused,
		// menu index 1, the win sound.
		FishGameScreen s = start(0);
		s.player.setLevel(3);
		GameState.lives = 2;
		GameState.score = 250;
		set(s, "progress", 30);
		s.update();
		assertEquals(false, get(s, "bonusMode"));
		assertTrue(GameState.paused);
		assertEquals(1, MenuScreen.menuIndex);
		assertEquals(1, Launch.played("win.ogg"));
		// r[0] becomes 1, the next level unlocked. r[1] holds the 2 lives left and r[21] the score
		// of 250 for this stage.
		int[] r = record();
		assertEquals(1, r[0]);
		assertEquals(2, r[1]);
		assertEquals(250, r[21]);
		assertEquals(250, GameState.totalScore);
		frames(s, 20);
		// Next restarts with 3 lives, score 0 and difficulty raised from 0 to 1.
		tap(s, 510, 440); // next
		assertFalse(GameState.paused);
		assertEquals(3, GameState.lives);
		assertEquals(0, GameState.score);
		assertEquals(1, GameState.difficulty);
		GameState.level = GameState.difficulty = 19;
		GameState.lives = 1;
		s.player.setLevel(3);
		set(s, "progress", 68);
		s.update();
		assertEquals(19, record()[0]);
		assertEquals(1, record()[20]);
	}
}
