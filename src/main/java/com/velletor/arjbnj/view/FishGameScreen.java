/*
 * Runs one stage of a game in which the player eats smaller fish. Until loaded is set, each update
 * call runs one of seven loading stages that fill the frame arrays, and paint shows only a loading
 * bar. After that, update spawns movers into actors on frameCount schedules, moves them, tests
 * each against player, and applies eating, biting or damage, while paint draws that same shared
 * state plus the score, stage and life readouts. Eating raises progress; each time progress
 * reaches difficulty*2+30 the player grows a level, up to 3, after which the stage either ends
 * through restartGame or, with three lives left, switches to a bonus phase driven by bonusFish.
 * restartGame and loadRecord read and rewrite the "mygame" record in the order level, stars,
 * scores, and touch-down and touch-up each start a new thread before passing the event to hud.
 */
package com.velletor.arjbnj.view;

import com.telvario.game.AdManager;
import com.telvario.game.BaseScreen;
import com.telvario.game.TelvaRioAcitivity;
import com.velletor.arjbnj.sprite.AnimatedSprite;
import com.velletor.arjbnj.sprite.ChaseMover;
import com.velletor.arjbnj.sprite.DriftMover;
import com.velletor.arjbnj.sprite.EdgeSprite;
import com.velletor.arjbnj.sprite.FrameSprite;
import com.velletor.arjbnj.sprite.HomingSprite;
import com.velletor.arjbnj.sprite.Mover;
import com.velletor.arjbnj.sprite.SlowMover;
import com.velletor.arjbnj.sprite.SparkSprite;
import com.velletor.arjbnj.sprite.SwayMover;
import com.app.game.util.DataStore;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;
import com.app.game.util.Particle;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import org.loon.framework.android.game.b.a.h;

public final class FishGameScreen extends BaseScreen {
	private MenuScreen hud;
	/**
	 * The single item in play, or null; update creates it on a frameCount schedule and clears it
	 * when it is collected or its y falls below -100.
	 */
	private RisingBubble dropItem;
	FishHero player;
	public static h scoreDigits;
	private h lifeDigits;
	/**
	 * Static so other classes can reach it; update removes each particle once its y drops below
	 * -50 or its scale reaches 0.3.
	 */
	public static Vector effects;
	private h background;
	private h starImage;
	private h doubleItem;
	private h loadingImage;
	private h loadingSegment;
	private h speedIcon;
	private h levelUpImage;
	private h doubleIcon;
	private h magnetImage;
	private h lifeIcon;
	private h armorImage;
	private h itemIcon;
	private h progressBar;
	private h frameImage;
	private h speedUpImage;
	private h iceImage;
	private h tipImage;
	private h tipImageFlipped;
	/**
	 * Unlike the other frame arrays, seaFrames has no Flipped copy, so SparkSprite receives this
	 * same array for all four init arguments.
	 */
	private h[] seaFrames = new h[10];
	private h[] fishFrames = new h[10];
	private h[] fishFramesFlipped = new h[10];
	private h[] fishAFrames = new h[10];
	private h[] fishAFramesFlipped = new h[10];
	private h[] fishBFrames = new h[10];
	private h[] fishBFramesFlipped = new h[10];
	/**
	 * Three-entry arrays loaded from the _1001 file series and passed as the third and fourth init
	 * arguments of the matching mover.
	 */
	private h[] fishBTail = new h[3];
	private h[] fishBTailFlipped = new h[3];

	private h[] fishCFrames = new h[10];
	private h[] fishCFramesFlipped = new h[10];
	private h[] fishDFrames = new h[10];
	private h[] fishDFramesFlipped = new h[10];
	private h[] fishDTail = new h[3];
	private h[] fishDTailFlipped = new h[3];
	private h[] fishEFrames = new h[10];
	private h[] fishEFramesFlipped = new h[10];
	private h[] fishETail = new h[3];
	private h[] fishETailFlipped = new h[3];
	private h[] fishFFrames = new h[10];
	private h[] fishFFramesFlipped = new h[10];

	private h[] fishFTail = new h[3];

	private h[] fishFTailFlipped = new h[3];
	/**
	 * Filled in load stage 6 by MathUtil.applyMask from swimMaskFrames and swimColorFrames, which
	 * are then set to null.
	 */
	private h[] swimFrames = new h[20];

	private h[] swimFramesFlipped = new h[20];
	private h[] swimMaskFrames = new h[20];
	private h[] swimColorFrames = new h[20];
	/**
	 * Every live mover; the loops in update remove entries while iterating and step i back after
	 * each removal so the shifted next entry is not skipped.
	 */
	private Vector actors;
	/**
	 * Counts finished loading steps from 0 to 7; paint draws one segment per finished step, and
	 * loaded turns true when it reaches 7.
	 */
	private int loadStage;
	/**
	 * Layer of the last collected item; paint draws doubleIcon for 2 or speedIcon for 3, and
	 * resets it to 0 when effectTimer runs out.
	 */
	private int itemType;
	/**
	 * Set by the layer 1 item so that effectTimer code 5 shows the +100 label; cleared by the item
	 * cooldown.
	 */
	private boolean bonusActive;
	private DataStore storage;
	/**
	 * Either 1 or 2; it multiplies the progress gained per eaten fish and the labels paint shows,
	 * while the points added to GameState.score stay fixed.
	 */
	private int scoreMultiplier;
	/**
	 * Counts frames with no item present; past 120 it undoes every item effect.
	 */
	private int itemCooldown;
	/**
	 * Drawn and updated only while bonusMode is true; built in load stage 6.
	 */
	private EdgeSprite bonusFish;
	private boolean hitFlag;
	private boolean bonusMode;
	/**
	 * Works as both a code and a clock: the value set on a pickup or hit (1 to 6) stays as its
	 * last digit while paint adds 10 per frame. For example, 2 is drawn as 2, 12, ... 142, then
	 * becomes 152 and resets to 0, giving 15 frames, each raised by effectTimer / 3.
	 */
	private int effectTimer;
	/**
	 * Starts at 10 and grows by 20 before each bonus-fish hit is scored, so successive hits give
	 * 30, 50, 70 and so on; reset to 10 when the bonus phase or the game ends.
	 */
	private int bonusValue;
	public static h bubbleImage;
	/**
	 * Growth toward the next level, compared with difficulty*2+30 in update and drawn as the bar
	 * in paint.
	 */
	private int progress;
	/**
	 * Frame counter for every spawn schedule; each spawner fires when it is a multiple of the
	 * spawner's period, which includes 0 after every wrap past 1000 or pickup reset.
	 */
	private int frameCount;
	/**
	 * Zero means idle; 1 starts the rising level-up picture and 20 starts the tip, and paint
	 * counts it up to 60 before stopping.
	 */
	private int levelUpTimer;
	boolean loaded;

	@Override
	public final void load() {
		bonusValue = 10;
		storage = DataStore.getInstance();
		effects = new Vector();
		actors = new Vector();
		background = h.a("/assets/souce/b1.jpg");
		loadingImage = h.a("/assets/souce/ld.png");
		loadingSegment = h.a("/assets/souce/dn.png");
		armorImage = h.a("/assets/souce/mydaoju/myjia.png");
		doubleIcon = h.a("/assets/souce/mydaoju/Dp.png");
		speedIcon = h.a("/assets/souce/mydaoju/Sudu.png");
		magnetImage = h.a("/assets/souce/mydaoju/citie.png");
		iceImage = h.a("/assets/souce/mydaoju/bing.png");
		// Starting at 20 makes paint show the tip as soon as play begins.
		levelUpTimer = 20;
		scoreMultiplier = 1;
		// The HUD is built here, not in a loading step, as touches reach the screen from its load on.
		hud = new MenuScreen();
		hud.load();
	}

	@Override
	public final void onTouchDown(int x, int y) {
		// Each touch starts a new thread running FastAngleTask with this screen and the touch
		// point; the HUD then gets the same event on the calling thread.
		new Thread(new FastAngleTask(this, x, y)).start();
		hud.onTouchDown(x, y);
	}

	@Override
	public final void paint(org.loon.framework.android.game.b.a.a.a g) {
		g.b(background, 0, 0);
		// Before loading ends, player and most frame arrays are still unset, so only the loading
		// bar is drawn.
		if (loaded) {

			// The order of drawing sets the layering: actors, particles, bonus fish, item and
			// player, then the HUD frame and readouts on top.
			for (int i = 0; i < actors.size(); i++) {
				((Mover) actors.elementAt(i)).draw(g);
			}
			for (int i = 0; i < effects.size(); i++) {
				((Particle) effects.elementAt(i)).draw(g);
			}
			if (bonusMode) {
				bonusFish.draw(g);
			}
			if (dropItem != null) {
				dropItem.draw(g);
			}
			player.draw(g);

			g.b(frameImage, 0, 0);
			// Bar width is 122 per level already passed plus the share of the current threshold;
			// for example, level 2 with progress 17 at difficulty 0 gives 122 + 17*122/30 = 122 +
			// 69 = 191.
			g.c(217, 7, (player.getLevel() - 1) * 122 + (progress * 122)
					/ (GameState.difficulty * 2 + 30), progressBar.d());
			g.b(progressBar, 217, 7);
			g.c(0, 0, 800, 480);
			g.b(lifeIcon, 339, 5);
			g.b(lifeIcon, 461, 5);

			if (effectTimer != 0) {
				g.c(20);
				g.b(-1);
				switch (itemType) {
				case 2:
					g.b(doubleIcon, player.getX() - doubleIcon.f() / 2, player
							.getY() - player.getDrawHeight() - effectTimer / 3);
					break;
				case 3:
					g.b(speedIcon, player.getX() - speedIcon.f() / 2, player
							.getY() - player.getDrawHeight() - effectTimer / 3);
					break;
				}
				// Codes 1 to 5 draw armorImage above the player every frame, while the plain item
				// code 6 skips it.
				if (effectTimer % 10 <= 5) {
					g.b(armorImage, player.getX() - 40, player.getY()
							- player.getDrawHeight() - effectTimer / 3 - 5);
				}
				// Codes 1 to 3 show the 10, 20 and 30 points of fish kinds 0 to 2, code 4 the
				// current bonusValue, and code 5 the star item's 100; the first four are scaled by
				// scoreMultiplier.
				if (effectTimer % 10 == 1) {
					MathUtil.drawScoreLabel(g,scoreDigits, scoreMultiplier * 10,
							"", player.getX() + 10, player.getY()
									- player.getDrawHeight() - effectTimer / 3);
				} else if (effectTimer % 10 == 2) {
					MathUtil.drawScoreLabel(g,scoreDigits, scoreMultiplier * 20,
							"", player.getX() + 10, player.getY()
									- player.getDrawHeight() - effectTimer / 3);
				} else if (effectTimer % 10 == 3) {
					MathUtil.drawScoreLabel(g,scoreDigits, scoreMultiplier * 30,
							"", player.getX() + 10, player.getY()
									- player.getDrawHeight() - effectTimer / 3);
				} else if (effectTimer % 10 == 4) {
					MathUtil.drawScoreLabel(g,scoreDigits, scoreMultiplier * bonusValue, "",
							player.getX() + 10, player.getY()
									- player.getDrawHeight() - effectTimer / 3);
				} else if (effectTimer % 10 == 5 && bonusActive) {
					MathUtil.drawScoreLabel(g,scoreDigits, 100, "", player.getX() + 10,
							player.getY() - player.getDrawHeight()
									- effectTimer / 3);
				}

				effectTimer += 10;
				if (effectTimer > 150) {
					effectTimer = 0;
					itemType = 0;
				}
			}
			// Values 1 to 15 draw levelUpImage moving 4 pixels per step; 16 to 19 draw nothing; 20
			// to 60 show the tip beside the player with a picture chosen by player level.
			if (levelUpTimer != 0) {
				if (levelUpTimer <= 15) {
					g.b(levelUpImage, player.getX()
							- levelUpImage.f() / 2, player.getY()
							- player.getDrawHeight() - levelUpImage.d()
							/ 2 - levelUpTimer * 4);
				} else if (levelUpTimer >= 20) {
					h[] fish = new h[2];
					h[] fishF = new h[2];
					// Uses the same difficulty % 6 split as the spawners in update, so the picture
					// comes from the fish set of the current stage.
					if (GameState.difficulty % 6 < 3) {
						fish[0] = fishAFrames[0];
						fish[1] = fishBFrames[0];
						fishF[0] = fishAFramesFlipped[0];
						fishF[1] = fishBFramesFlipped[0];
					} else {
						fish[0] = fishCFrames[0];
						fish[1] = fishDFrames[0];
						fishF[0] = fishCFramesFlipped[0];
						fishF[1] = fishDFramesFlipped[0];
					}
					if (player.isFacingLeft()) {
						g.b(tipImageFlipped, player.getX()
								- player.getDrawWidth() / 2
								- tipImageFlipped.f(), player.getY()
								- player.getDrawHeight() - tipImageFlipped.d());
						// The picture's corner sits 25 and 18 pixels inside the tip, and the
						// second point lies 70 and 40 pixels further on.
						int a = player.getX() - player.getDrawWidth() / 2
								- tipImageFlipped.f() + 25;
						int b = player.getY() - player.getDrawHeight()
								- tipImageFlipped.d() + 18;

						// Level 1 shows the first frame of fishFrames, the school fish; levels 2
						// and 3 show the first and second fish of the stage's set.
						switch (player.getLevel() - 1) {
						case 0:
							g.a(fishFrames[0], a, b, a + 70, b + 40, fishFrames[0]
									.f(), fishFrames[0].d());
							break;
						case 1:
							g.a(fish[0], a, b, a + 70, b + 40, fish[0].f(),
									fish[0].d());
							break;
						case 2:
							g.a(fish[1], a, b, a + 70, b + 40, fish[1].f(),
									fish[1].d());
							break;
						}
					} else {
						g.b(tipImage, player.getX() + player.getDrawWidth()
								/ 2, player.getY() - player.getDrawHeight()
								- tipImageFlipped.d());

						int a = player.getX() + player.getDrawWidth() / 2 + 22;
						int b = player.getY() - player.getDrawHeight()
								- tipImageFlipped.d() + 18;

						switch (player.getLevel() - 1) {
						case 0:
							g.a(fishFramesFlipped[0], a, b, a + 70, b + 40,
									fishFramesFlipped[0].f(), fishFramesFlipped[0].d());
							break;
						case 1:
							g.a(fishF[0], a, b, a + 70, b + 40, fishF[0]
									.f(), fishF[0].d());
							break;
						case 2:
							g.a(fishF[1], a, b, a + 70, b + 40, fishF[1]
									.f(), fishF[1].d());
							break;
						}
					}

				}

				levelUpTimer++;
				if (levelUpTimer > 60) {
					levelUpTimer = 0;
				}
			}

			// Stage readout is difficulty + 1; the life readout shows one less than lives.
			MathUtil.drawNumber(g,scoreDigits, GameState.difficulty + 1 , 183,
					1);
			MathUtil.drawNumber(g,scoreDigits, GameState.score, 57, 20);
			MathUtil.drawNumber(g,lifeDigits, GameState.lives - 1 , 690, 3);

			hud.paint(g);
		} else {
			g.b(loadingImage, 180, 220);
			// One segment per finished load stage, so at most seven.
			for (int i = 0; i < loadStage; i++) {
				g.b(loadingSegment, loadingImage.f()+ 175 + (loadingSegment.f() -10)* i, 234);
			}
		}
	}

	@Override
	public final void update() {
		// While paused, nothing in the game moves, but hud.update still runs.
		if (loaded) {
			if (!GameState.paused) {
				frameCount++;
				if (frameCount > 1000) {
					frameCount = 0;
				}
				// Items appear only from difficulty 2 on; the period 500 - 15*difficulty is, for
				// example, 470 frames at difficulty 2.
				if (GameState.difficulty >= 2) {
					if (frameCount % (500 - GameState.difficulty * 15) == 0) {
						int t = MathUtil.randomInt(1, 6);
						switch (t) {
						case 1:
							dropItem = new RisingBubble(starImage,
									itemIcon, t);
							break;
						case 2:
							dropItem = new RisingBubble(doubleItem,
									itemIcon, t);
							break;
						case 3:
							dropItem = new RisingBubble(speedUpImage,
									itemIcon, t);
							break;
						case 4:
							dropItem = new RisingBubble(magnetImage,
									itemIcon, t);
							break;
						case 5:
							dropItem = new RisingBubble(iceImage,
									itemIcon, t);
							break;
						}
					}
					if (dropItem != null) {
						dropItem.update();
						// check for player collections
						itemCooldown = 0;
						if (dropItem != null) {
							if (dropItem.getY() < -100) {
								dropItem = null;
							} else if (MathUtil.overlaps(player.getX()
									- (player.getDrawWidth() >> 1), player.getY()
									- player.getDrawHeight(), player.getDrawWidth(), player
									.getDrawHeight(), dropItem.getX(), dropItem
									.getY(), dropItem.getImageWidth(),
									dropItem.getImageHeight())) {
								if (GameState.soundEnabled) {
									org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
											"sound/daoju.ogg");
									effect.b();
									effect.c();
								}
								// Collecting an item cancels a bite in progress before the eat
								// animation starts.
								if (player.isBiting()) {
									player.bite(false);

								}
								player.startEatAnimation();
								// getLayer returns the type t the item was built with. Code 6
								// gives no score label, while the star case below switches it to 5
								// for its +100 label.
								itemType = dropItem.getLayer();
								effectTimer = 6;
								switch (dropItem.getLayer()) {
								case 1:
									bonusActive = true;
									effectTimer = 5;
									GameState.score += 100;
									progress += 6;
									break;
								case 2:
									scoreMultiplier = 2;

									break;
								case 3:
									GameState.speed = 6;
									break;
								case 4:
									// While the magnet is on, smaller fish steer toward the
									// player in the actor loop.
									GameState.magnet = true;
									break;
								case 5:
									// While frozen, no new fish spawn and non-magnet fish do
									// not advance.
									GameState.frozen = true;
									break;
								}

								// With frameCount at 0, every spawn check further down in this
								// same frame passes, since 0 is a multiple of every period.
								frameCount = 0;
								dropItem = null;
							}
						}
					} else {
						// After 120 frames with no item, every item effect is undone at once,
						// whichever item was taken.
						itemCooldown++;
						if (itemCooldown > 120) {
							itemCooldown = 0;
							bonusActive = false;
							scoreMultiplier = 1;
							GameState.speed = 0;
							GameState.frozen = false;
							GameState.magnet = false;
						}
					}
				}
				// Regular spawning happens only outside the bonus phase. Freezing stops the
				// spawners inside this branch, but not the school below.
				if (!bonusMode) {
					if (!GameState.frozen) {
						// Periods shrink as difficulty rises; for example, 400 - 5*difficulty
						// gives 375 at difficulty 5.
						if (frameCount
								% (400 - GameState.difficulty * 5) == 0) {
							if (GameState.difficulty % 2 == 1) {
								Mover sm = new SparkSprite();
								sm.init(seaFrames, seaFrames, seaFrames, seaFrames,1);
								actors.add(sm);

							}
						}
						// FrameSprite appears only above difficulty 10 and once the player has
						// reached level 2.
						if (frameCount
								% (550 - GameState.difficulty * 5) == 0
								&& player.getLevel() >= 2) {
							if (GameState.difficulty > 10) {
								Mover sm = new FrameSprite();
								sm.init(fishFFramesFlipped, fishFFrames,  fishFTailFlipped,
										fishFTail, 1.3);
								actors.add(sm);
							}
						}

						// Stages use fish sets in blocks of three: difficulty % 6 of 0 to 2 uses
						// the A and B fish, and 3 to 5 the C and D fish.
						if (GameState.difficulty
								% 6 < 3) {
							if (frameCount
									% (100 - GameState.difficulty) == 0) {
								Mover sm = new SwayMover();
								sm.init(fishAFramesFlipped, fishAFrames,
										fishAFramesFlipped, fishAFrames,0.8);
								actors.add(sm);
							}
							if (frameCount
									% (80 - GameState.difficulty) == 0) {
								Mover sm = new SlowMover();
								sm.init(fishBFramesFlipped, fishBFrames,
										 fishBTailFlipped, fishBTail,0.7);
								actors.add(sm);
							}
						} else {
							if (frameCount
									% (100 - GameState.difficulty) == 0) {
								Mover sm = new DriftMover();
								sm.init(fishCFramesFlipped, fishCFrames,
										fishCFramesFlipped, fishCFrames,0.38);
								actors.add(sm);
							}
							if (frameCount
									% (80 - GameState.difficulty) == 0) {
								Mover sm = new HomingSprite();
								sm.init(fishDFramesFlipped, fishDFrames,
										 fishDTailFlipped, fishDTail,0.85);
								actors.add(sm);
							}
						}
						// AnimatedSprite appears above difficulty 10 on even stages only, with
						// period 300 - 8*difficulty, for example 204 at difficulty 12.
						if (GameState.difficulty > 10) {
							if (frameCount
									% (300 - GameState.difficulty * 8) == 0) {
								if (GameState.difficulty % 2 == 0) {
									Mover sm = new AnimatedSprite();
									sm.init(fishEFramesFlipped, fishEFrames,
											 fishETailFlipped, fishETail,1.1);
									actors.add(sm);
								}
							}
						}
					}
					// Every 90 frames a school of four ChaseMovers enters at a random height. An
					// even downY starts them at x -100, an odd one at 825, and the other three are
					// offset around the first.
					if (frameCount % 90 == 0) {
						int downY = MathUtil.randomInt(0, 450);
						int startX = 0;
						if (downY % 2 == 0) {
							startX = -100;
						} else {
							startX = 825;
						}
						Mover sm = new ChaseMover();
						sm.initAt(fishFramesFlipped, fishFrames,
								fishFramesFlipped, fishFramesFlipped, startX,
								downY);
						actors.add(sm);
						sm = new ChaseMover();
						sm.initAt(fishFramesFlipped, fishFrames,
								fishFramesFlipped, fishFramesFlipped,
								startX + 50, downY - 10);
						actors.add(sm);
						sm = new ChaseMover();
						sm.initAt(fishFramesFlipped, fishFrames,
								fishFramesFlipped,
								fishFramesFlipped, startX + 20, downY - 40);
						actors.add(sm);
						sm = new ChaseMover();
						sm.initAt(fishFramesFlipped, fishFrames,
								fishFramesFlipped, fishFramesFlipped,
								startX - 25, downY - 20);
						actors.add(sm);
					}
				} else {
					// The bonus fish can be hit every 15th frame while inside x from -width-100 to
					// 900 and y from -height to 500; once it leaves, the bonus phase ends and the
					// stage is closed.
					bonusFish.update();
					if (bonusFish.getPosY() <= 500
							&& bonusFish.getPosY() >= -bonusFish
									.getHeight()
							&& bonusFish.getPosX() <= 900
							&& bonusFish.getPosX() >= -bonusFish
									.getDisplayWidth()
									- 100) {
						if (frameCount % 15 == 0) {
							// check for player hits
							if (player.isFacingLeft()) {
								if (bonusFish.isFacingRight()) {
									if (MathUtil.overlaps(player.getX()
											- (player.getDrawWidth() >> 1),
											player.getY()
													- player.getDrawHeight(),
											player.getDrawWidth() >> 1,
											player.getDrawHeight(),
											bonusFish.getPosX()
													+ (bonusFish
															.getDisplayWidth() >> 1),
											bonusFish.getPosY()
													+ (bonusFish.getHeight() >> 2),
											bonusFish.getDisplayWidth() >> 1,
											bonusFish.getHeight() >> 1)) {
										hitFlag = true;
									}
								} else {
									if (MathUtil.overlaps(player.getX()
											- (player.getDrawWidth() >> 1),
											player.getY()
													- player.getDrawHeight(),
											player.getDrawWidth() >> 1,
											player.getDrawHeight(),
											bonusFish.getPosX(),
											bonusFish.getPosY()
													+ (bonusFish.getHeight() >> 2),
											bonusFish.getDisplayWidth() >> 1,
											bonusFish.getHeight() >> 1)) {
										hitFlag = true;
									}
								}
							} else {
								if (bonusFish.isFacingRight()) {
									if (MathUtil.overlaps(player.getX(),
											player.getY()
													- player.getDrawHeight(),
											player.getDrawWidth() >> 1,
											player.getDrawHeight(), bonusFish
													.getPosX()
													+ (bonusFish
															.getDisplayWidth() >> 1),
											bonusFish.getPosY()
													+ (bonusFish.getHeight() >> 2),
											bonusFish.getDisplayWidth() >> 1,
											bonusFish.getHeight() >> 1)) {
										hitFlag = true;
									}
								} else {
									if (MathUtil.overlaps(player.getX(),
											player.getY()
													- player.getDrawHeight(),
											player.getDrawWidth() >> 1,
											player.getDrawHeight(), bonusFish
													.getPosX(), bonusFish
													.getPosY()
													+ (bonusFish.getHeight() >> 2),
											bonusFish.getDisplayWidth() >> 1,
											bonusFish.getHeight() >> 1)) {
										hitFlag = true;
									}
								}
							}

							// A hit counts only when player alpha is 150 or more.
							if (hitFlag && player.getAlpha() >= 150) {
								if (GameState.soundEnabled) {
									org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
											"sound/eat.ogg");
									effect.b();
									effect.c();
								}
								effectTimer = 4;
								bonusValue += 20;
								GameState.score += bonusValue;
								player.startEatAnimation();
								// Particles start 40 pixels past the right edge when the player
								// faces right, or 40 pixels left of its x when it faces left.
								int p = 0;
								if (!player.isFacingLeft()) {
									p = player.getDrawWidth() / 2 + 40;
								} else {
									p = -40;
								}
								effects.add(new Particle(bubbleImage,
										player.getX() + p, player.getY(), .1));
								effects.add(new Particle(bubbleImage,
										player.getX() + p, player.getY(), .1));
								effects.add(new Particle(bubbleImage,
										player.getX() + p, player.getY(), .1));
								hitFlag = false;
							}
						}
					} else {
						// restartGame writes this stage's result before loadRecord reads the
						// record back, so totalScore sums the updated scores.
						this.restartGame();
						loadRecord();
						GameState.totalScore = MathUtil.sum(GameState.scores);
						bonusMode = false;
						bonusFish.randomizeStart();
						bonusValue = 10;
					}
				}

				// Particles are updated and culled in place; i-- keeps the element that shifts
				// into slot i from being skipped.
				for (int i = 0; i < effects.size(); i++) {
					((Particle) effects.elementAt(i)).update();
					if (((Particle) effects.elementAt(i)).getY() < -50
							|| ((Particle) effects.elementAt(i))
									.getScale() >= .3) {
						effects.removeElementAt(i);
						i--;
					}
				}

				// With the magnet on, fish of a lower kind than the player's level steer to the
				// player's middle and the rest keep moving even while frozen; without the magnet,
				// freezing stops every actor.
				for (int i = 0; i < actors.size(); i++) {
					if (GameState.magnet) {
						if (((Mover) actors.elementAt(i)).getKind() < player
								.getLevel()) {
							((Mover) actors.elementAt(i))
									.moveToward(player.getX(),
											player.getY()
													- player.getDrawHeight() / 2);
						} else {
							((Mover) actors.elementAt(i)).advance();
						}
					} else {
						if (!GameState.frozen) {
							((Mover) actors.elementAt(i)).advance();
						}
					}
					// Only every (14 - level/2)-th index gets the flee or chase check, for example
					// every 10th at level 8. restartGame keeps level at 19 or below, which keeps
					// the divisor at 5 or more.
					if (i % (14 - (GameState.level >> 1)) == 0) {
						if (((Mover) actors.elementAt(i)).getKind() < player
								.getLevel()) {
							// ax, ay is the player's front point, half its width toward the side
							// it faces; bx, by is the middle of the fish's front edge.
							int ax = 0;
							int ay = 0;
							if (player.isFacingLeft()) {
								ax = player.getX()
										- player.getDrawWidth() / 2;
								ay = player.getY()
										- player.getDrawHeight() / 2;
							} else {
								ax = player.getX() + player.getDrawWidth() / 2;
								ay = player.getY()
										- player.getDrawHeight() / 2;
							}
							int bx = 0;
							int by = 0;
							if (((Mover) actors.elementAt(i)).isFacingRight())
							{
								bx = ((Mover) actors.elementAt(i)).getPosX()
										+ ((Mover) actors.elementAt(i))
												.getWidth();
								by = ((Mover) actors.elementAt(i)).getPosY()
										+ ((Mover) actors.elementAt(i))
												.getHeight() / 2;
							} else {
								bx = ((Mover) actors.elementAt(i)).getPosX();
								by = ((Mover) actors.elementAt(i)).getPosY()
										+ ((Mover) actors.elementAt(i))
												.getHeight() / 2;
							}
							// smaller fish turn away when the player gets close
							if (MathUtil.distance(ax, ay, bx, by) <= 60) {
								((Mover) actors.elementAt(i))
										.setFacingRight(!((Mover) actors
												.elementAt(i)).isFacingRight());
								// A fleeing fish gains 2 speed only while it is slower than the
								// player's speed minus 1.
								if (((Mover) actors.elementAt(i)).getSpeed() < player
										.getSpeed() - 1) {
									((Mover) actors.elementAt(i)).setSpeed(
											((Mover) actors.elementAt(i)).getSpeed() + 2);
								}
							}
						} else {
							// From difficulty 4 up, fish of the player's level or bigger sometimes
							// turn to face the player, more often as the random range narrows with
							// difficulty; this does not happen while the player is fading in.
							if (GameState.difficulty > 3) {
								if (!player.isFadingIn()) {
									if (MathUtil
											.randomInt(
													0,
													25 - GameState.difficulty) == 1) {
										int x = player.getX();
										int ext = ((Mover) actors
												.elementAt(i)).getPosX();
										if (x > ext
												+ ((Mover) actors
														.elementAt(i))
														.getWidth() / 2) {
											if (!((Mover) actors
													.elementAt(i))
													.isFacingRight()) {
												((Mover) actors
														.elementAt(i))
														.setFacingRight(true);
											}
										} else {
											if (((Mover) actors
													.elementAt(i))
													.isFacingRight()) {
												((Mover) actors
														.elementAt(i))
														.setFacingRight(false);
											}
										}
									}
								}
							}
						}
					}
					// Actors outside x from -width-100 to 900 or y from -height to 500 are
					// removed; only those inside are tested for contact.
					if (((Mover) actors.elementAt(i)).getPosY() <= 500
							&& ((Mover) actors.elementAt(i)).getPosY() >= -((Mover) actors
									.elementAt(i)).getHeight()
							&& ((Mover) actors.elementAt(i)).getPosX() <= 900
							&& ((Mover) actors.elementAt(i)).getPosX() >= -((Mover) actors
									.elementAt(i)).getWidth() - 100) {
						// Uses the same half-width mouth boxes as the bonus fish test.
						if (player.isFacingLeft()) {
							if (((Mover) actors.elementAt(i))
									.isFacingRight()) {
								if (MathUtil.overlaps(player.getX()
										- (player.getDrawWidth() >> 1),
										player.getY() - player.getDrawHeight(),
										player.getDrawWidth() >> 1, player
												.getDrawHeight(), ((Mover) actors
												.elementAt(i)).getPosX()
												+ (((Mover) actors
														.elementAt(i))
														.getWidth() >> 1),
										((Mover) actors.elementAt(i))
												.getPosY()
												+ (((Mover) actors
														.elementAt(i))
														.getHeight() >> 2),
										((Mover) actors.elementAt(i))
												.getWidth() >> 1,
										((Mover) actors.elementAt(i))
												.getHeight() >> 1)) {
									hitFlag = true;
								}
							} else {
								if (MathUtil.overlaps(player.getX()
										- (player.getDrawWidth() >> 1),
										player.getY() - player.getDrawHeight(),
										player.getDrawWidth() >> 1, player
												.getDrawHeight(), ((Mover) actors
												.elementAt(i)).getPosX(),
										((Mover) actors.elementAt(i))
												.getPosY()
												+ (((Mover) actors
														.elementAt(i))
														.getHeight() >> 2),
										((Mover) actors.elementAt(i))
												.getWidth() >> 1,
										((Mover) actors.elementAt(i))
												.getHeight() >> 1)) {
									hitFlag = true;
								}
							}

						} else {
							if (((Mover) actors.elementAt(i))
									.isFacingRight()) {
								if (MathUtil.overlaps(player.getX(),
										player.getY() - player.getDrawHeight(),
										player.getDrawWidth() >> 1, player
												.getDrawHeight(), ((Mover) actors
												.elementAt(i)).getPosX()
												+ (((Mover) actors
														.elementAt(i))
														.getWidth() >> 1),
										((Mover) actors.elementAt(i))
												.getPosY()
												+ (((Mover) actors
														.elementAt(i))
														.getHeight() >> 2),
										((Mover) actors.elementAt(i))
												.getWidth() >> 1,
										((Mover) actors.elementAt(i))
												.getHeight() >> 1)) {
									hitFlag = true;
								}
							} else {
								if (MathUtil.overlaps(player.getX(),
										player.getY() - player.getDrawHeight(),
										player.getDrawWidth() >> 1, player
												.getDrawHeight(), ((Mover) actors
												.elementAt(i)).getPosX(),
										((Mover) actors.elementAt(i))
												.getPosY()
												+ (((Mover) actors
														.elementAt(i))
														.getHeight() >> 2),
										((Mover) actors.elementAt(i))
												.getWidth() >> 1,
										((Mover) actors.elementAt(i))
												.getHeight() >> 1)) {
									hitFlag = true;
								}
							}
						}
						// The outcome of contact depends on the fish's kind compared with player
						// level: a smaller fish is eaten, an equal one starts a bite, and a bigger
						// one deals damage.
						if (hitFlag) {
							if (player.getAlpha() >= 150) {
								if (((Mover) actors.elementAt(i)).getKind() < player
										.getLevel()) {
									if (GameState.soundEnabled) {
										org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
												"sound/eat.ogg");
										effect.b();
										effect.c();
									}
									switch (((Mover) actors.elementAt(i))
											.getKind()) {
									// Kind 0 gives 10 points and label code 1, kind 1 gives 20 and
									// code 2, and kind 2 gives 30 and code 3.
									case 0:
										effectTimer = 1;
										GameState.score += 10;
										break;
									case 1:
										effectTimer = 2;
										GameState.score += 20;

										break;
									case 2:
										effectTimer = 3;
										GameState.score += 30;
										break;
									}
									if (player.isBiting()) {
										player.bite(false);
									}
									player.startEatAnimation();
									int p = 0;
									if (!player.isFacingLeft()) {
										p = player.getDrawWidth() / 2 + 40;
									} else {
										p = -40;
									}
									effects.add(new Particle(bubbleImage,
											player.getX() + p, player.getY(),
											.1));
									effects.add(new Particle(bubbleImage,
											player.getX() + p, player.getY(),
											.1));
									effects.add(new Particle(bubbleImage,
											player.getX() + p, player.getY(),
											.1));
									// Progress per kind is 1, 2 and 4, times scoreMultiplier; for
									// example, a kind 2 fish with the double item adds 8 toward a
									// threshold of 30 at difficulty 0.
									if (!bonusMode) {
										switch (((Mover) actors
												.elementAt(i)).getKind()) {
										case 0:
											progress += 1 * scoreMultiplier;
											break;
										case 1:
											progress += 2 * scoreMultiplier;
											break;
										case 2:
											progress += 4 * scoreMultiplier;
											break;
										}
									}
									actors.removeElementAt(i);
									i--;
								} else if (((Mover) actors.elementAt(i))
										.getKind() == player.getLevel()) {
									// An equal-sized fish only makes the player bite, and only
									// when it is not already biting or fading in.
									if (!player.isBiting()
											&& !player.isFadingIn()) {
										player.bite(true);
									}
								} else {
									// Damage is skipped while player.isFadingIn() is true and
									// during the bonus phase, so the player cannot lose two lives
									// in a row.
									if (!player.isFadingIn()) {
										// The attacker's speed doubles and switchPhase is called
										// on it; progress drops by 6 but never below 0.
										if (!bonusMode) {
											((Mover) actors.elementAt(i))
													.setSpeed(((Mover) actors
															.elementAt(i))
															.getSpeed() * 2);

											player.reset();
											GameState.lives--;
											progress -= 6;
											if (progress < 0) {
												progress = 0;
											}
											((Mover) actors.elementAt(i))
													.switchPhase();
											// The game is over when no lives are left. lives is
											// set back to 1 here, and the game-over menu (index 2)
											// is shown instead of the stage-complete menu.
											if (GameState.lives <= 0) {
												GameState.paused = true;
												AdManager.showAd(TelvaRioAcitivity.instance);
												bonusMode = false;
												if (bonusFish != null) {
													bonusFish.randomizeStart();
												}
												// Game over sets totalScore to this run's score
												// alone, unlike the stage-end path, which sums the
												// stored scores.
												GameState.totalScore = GameState.score;
												
											
												bonusValue = 10;
												actors.removeAllElements();
												hud.selectMenu(2);
												GameState.lives = 1;
												dropItem = null;
												progress = 0;
												com.jaldeza.ads.AdManager.showPopup();
												player.setLevel(1);
												player.reset();
												player.fade();
												if (GameState.soundEnabled) {
													org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
															"sound/over.ogg");
													effect.b();
													effect.c();
												}
											} else {

												if (GameState.soundEnabled) {
													org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
															"sound/die.ogg");
													effect.b();
													effect.c();
												}
												// Particles appear at the attacker's bottom, 40
												// pixels beyond its front edge.
												int p = 0;
												if (((Mover) actors
														.elementAt(i))
														.isFacingRight()) {
													p = ((Mover) actors
															.elementAt(i))
															.getWidth() + 40;
												} else {
													p = -40;
												}
												effects.add(new Particle(
														bubbleImage,
														((Mover) actors
																.elementAt(i))
																.getPosX() + p,
														((Mover) actors
																.elementAt(i))
																.getPosY()
																+ ((Mover) actors
																		.elementAt(i))
																		.getHeight(),
														.1));
												effects.add(new Particle(
														bubbleImage,
														((Mover) actors
																.elementAt(i))
																.getPosX() + p,
														((Mover) actors
																.elementAt(i))
																.getPosY()
																+ ((Mover) actors
																		.elementAt(i))
																		.getHeight(),
														.1));
												effects.add(new Particle(
														bubbleImage,
														((Mover) actors
																.elementAt(i))
																.getPosX() + p,
														((Mover) actors
																.elementAt(i))
																.getPosY()
																+ ((Mover) actors
																		.elementAt(i))
																		.getHeight(),
														.1));
											}
										}
									}
								}
							}
							hitFlag = false;
						}
					} else {
						actors.removeElementAt(i);
						i--;
					}
				}
				// check for level up
				if (progress >= GameState.difficulty * 2 + 30) {
					// Below level 3, the player grows one level, progress restarts at 0, and
					// levelUpTimer 1 starts the level-up picture in paint.
					if (player.getLevel() < 3) {
						progress = 0;
						levelUpTimer = 1;
						player.setLevel(player.getLevel() + 1);
						if (GameState.soundEnabled) {
							org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
									"sound/levelup.ogg");
							effect.b();
							effect.c();
						}
					} else if (!bonusMode) {
						// The bonus phase is entered once, only if the player has all 3 lives left
						// when finishing at the top level. Otherwise the stage ends right away.
						if (GameState.lives == 3) {
							// bonus mode
							bonusMode = true;

							// On entering the bonus phase, every current actor's speed doubles;
							// bonusMode then blocks both regular spawning and progress gain.
							for (int i = 0; i < actors.size(); i++) {
								((Mover) actors.elementAt(i)).setSpeed(((Mover) actors.elementAt(i)).getSpeed() *2);
							}
						} else {
							// If fewer than 3 lives are left, the stage ends right away and
							// totalScore is rebuilt from the records.
							this.restartGame();
							loadRecord();
							GameState.totalScore = MathUtil
									.sum(GameState.scores);
						}
					}
				}
				if (player != null) {
					// When player alpha is exactly 150, levelUpTimer is set to 20 so that paint
					// shows the tip again.
					if (player.getAlpha() == 150) {
						levelUpTimer = 20;
					}
					player.update();
				}

			}
			hud.update();
		} else {
			// resources are loaded in several steps so the loading bar can advance
			switch (loadStage) {
			// Each case loads one group and advances loadStage by one, so the loading bar grows
			// one segment per update call.
			case 0:
				frameImage = h.a("/assets/souce/yxd.png");
				progressBar = h.a("/assets/souce/jdt.png");
				lifeIcon = h.a("/assets/souce/ljd.png");
				scoreDigits = h.a( "/assets/souce/myzi.png");
				lifeDigits = h.a("/assets/souce/myzi1.png");
				bubbleImage = h.a("/assets/souce/shuipao.png");
				tipImage = h.a("/assets/souce/tishi.png");
				// Each Flipped entry is built by h.a from its source with the source's f() and
				// d(); the two arrays are passed to the movers as a pair.
				tipImageFlipped = h.a(tipImage, tipImage.f(), tipImage.d());
				levelUpImage = h.a("/assets/souce/shengji.png");
				for (int i = 0; i < fishFrames.length; i++) {
					fishFrames[i] = h.a(
							 "/assets/souce/gamefish/fish000"
									+ (i + 1) + ".png");
					fishFramesFlipped[i] = h.a(fishFrames[i],
							fishFrames[i].f(),
							fishFrames[i].d());
				}
				
				doubleItem = h.a("/assets/souce/mydaoju/2bei.png");
				speedUpImage = h.a("/assets/souce/mydaoju/speedup.png");
				starImage = h.a("/assets/souce/mydaoju/xingxing.png");
				itemIcon = h.a("/assets/souce/mydaoju/yss.png");

				loadStage++;
				break;
			case 1:
				for (int i = 0; i < fishAFrames.length; i++) {
					fishAFrames[i] = h.a(
							 "/assets/souce/n2/n3_" + (i + 1)
									+ ".png");
					fishAFramesFlipped[i] = h.a(fishAFrames[i],
							fishAFrames[i].f(),
							fishAFrames[i].d());
					fishCFrames[i] = h.a( "/assets/souce/n4/1000"
							+ (i + 1) + ".png");
					fishCFramesFlipped[i] = h.a(fishCFrames[i],
							fishCFrames[i].f(),
							fishCFrames[i].d());
				}
				// player is created here, so it stays null until stage 1 has run; update and paint
				// wait for loaded before using it.
				player = new FishHero();
				loadStage++;
				break;
			case 2:
				for (int i = 0; i < fishBFrames.length; i++) {
					fishBFrames[i] = h.a( "/assets/souce/n3/n5_1000"
							+ (i + 1) + ".png");
					fishBFramesFlipped[i] = h.a(fishBFrames[i],
							fishBFrames[i].f(),
							fishBFrames[i].d());
				}

				for (int i = 0; i < fishBTail.length; i++) {
					fishBTail[i] = h.a(
							 "/assets/souce/n3/n5_1001" + (i + 1)
									+ ".png");
					fishBTailFlipped[i] = h.a(fishBTail[i],
							fishBTail[i].f(),
							fishBTail[i].d());
				}
				loadStage++;
				break;
			case 3:
				for (int i = 0; i < fishBFrames.length; i++) {
					fishEFrames[i] = h.a( "/assets/souce/n6/n6_1000"
							+ (i + 1) + ".png");
					fishEFramesFlipped[i] = h.a(fishEFrames[i],
							fishEFrames[i].f(),
							fishEFrames[i].d());
				}

				for (int i = 0; i < fishBTail.length; i++) {
					fishETail[i] = h.a(
							"/assets/souce/n6/n6_1001" + (i + 1)
									+ ".png");
					fishETailFlipped[i] = h.a(fishETail[i],
							fishETail[i].f(),
							fishETail[i].d());
				}
				loadStage++;
				break;
			case 4:
				for (int i = 0; i < fishFFrames.length; i++) {
					fishFFrames[i] = h.a(
							 "/assets/souce/n8/n7_1000"
									+ (i + 1) + ".png");
					fishFFramesFlipped[i] = h.a(fishFFrames[i],
							fishFFrames[i].f(),
							fishFFrames[i].d());
				}

				for (int i = 0; i < fishFTail.length; i++) {
					fishFTail[i] = h.a( "/assets/souce/n8/n7_1001"
							+ (i + 1) + ".png");
					fishFTailFlipped[i] = h.a(fishFTail[i],
							fishFTail[i].f(),
							fishFTail[i].d());
				}

				for (int i = 0; i < seaFrames.length; i++) {
					seaFrames[i] = h.a(
							 "/assets/souce/n7/zhangyu1000"
									+ (i + 1) + ".png");

				}
				loadStage++;
				break;
			case 5:
				for (int i = 0; i < fishBFrames.length; i++) {
					fishDFrames[i] = h.a( "/assets/souce/n5/n4_1000"
							+ (i + 1) + ".png");
					fishDFramesFlipped[i] = h.a(fishDFrames[i],
							fishDFrames[i].f(),
							fishDFrames[i].d());
				}

				for (int i = 0; i < fishBTail.length; i++) {
					fishDTail[i] = h.a(
							 "/assets/souce/n5/n4_1001" + (i + 1)
									+ ".png");
					fishDTailFlipped[i] = h.a(fishDTail[i],
							fishDTail[i].f(),
							fishDTail[i].d());
				}

				// Music is created and given its a() and b() calls only when enabled, soundOn is
				// false, and no instance exists yet; otherwise a new instance replaces it without
				// those calls.
				if (GameState.musicEnabled && !GameState.soundOn) {
					if (GameState.music == null) {
						GameState.music = new org.loon.framework.android.game.c.a.a(
								"sound/game.mp3");
						GameState.music.a();
						GameState.music.b();

						
					}
				} else {
					GameState.music = new org.loon.framework.android.game.c.a.a(
							"sound/game.mp3");
				}

				loadStage++;
				break;
			case 6:
				for (int i = 0; i < swimFrames.length; i++) {
					swimColorFrames[i] = h.a(
							 "/assets/souce/n9/swim_cycle." + (i + 1)
									+ ".jpg");
					swimMaskFrames[i] = h.a( "/assets/souce/n9/swim_cycle."
							+ (i + 1) + ".png");

					swimFrames[i] = MathUtil
							.applyMask(swimMaskFrames[i],
									swimColorFrames[i]);

					swimFramesFlipped[i] = h.a(swimFrames[i],
							swimFrames[i].f(),
							swimFrames[i].d());
				}
				bonusFish = new EdgeSprite();
				bonusFish.load(swimFramesFlipped, swimFrames,	swimFramesFlipped, swimFrames);
				// The mask and color arrays are not needed once combined, so they are dropped and
				// System.gc is called to reclaim their memory.
				swimColorFrames = null;
				swimMaskFrames = null;
				System.gc();

				loadStage++;
				break;
			}
			if (loadStage == 7) {
				loaded = true;
			}
		}
	}

	/**
	 * Reads the "mygame" record in the order restartGame writes it: one int for level, then one
	 * per stars entry, then one per scores entry. A short record stops at the first IOException
	 * and leaves later entries as they were.
	 */
	private void loadRecord() {
		// read the saved level and the per-stage records
		storage = DataStore.getInstance();
		storage.open("mygame");
		ByteArrayInputStream byteInput = new ByteArrayInputStream(
				storage.readRecord("mygame"));
		DataInputStream dataInput = new DataInputStream(byteInput);
		try {
			GameState.level = dataInput.readInt();
			for (int i = 0; i < GameState.stars.length; i++) {
				GameState.stars[i] = dataInput.readInt();

			}
			for (int i = 0; i < GameState.scores.length; i++) {
				GameState.scores[i] = dataInput.readInt();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			byteInput.close();
			dataInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		storage.close();
	}

	@Override
	public final void onTouchUp(int x, int y) {
		// Like touch-down, each release starts a new thread, here running SlowAngleTask, before
		// the HUD gets the event.
		new Thread(new SlowAngleTask(this, x, y)).start();
		hud.onTouchUp(x, y);
	}

	// ends the current stage, stores its result and moves on to the next one
	private void restartGame() {
		// Pausing first stops the game loop while the stage-complete menu, index 1, is shown.
		GameState.paused = true;
		AdManager.showAd(TelvaRioAcitivity.instance);
		actors.removeAllElements();
		hud.selectMenu(1);
		com.jaldeza.ads.AdManager.showPopup();
		progress = 0;
		dropItem = null;

		player.setLevel(1);
		player.reset();

		player.fade();
		
		if (GameState.soundEnabled) {
			org.loon.framework.android.game.c.a.a effect = new org.loon.framework.android.game.c.a.a(
					"sound/win.ogg");
			effect.b();
			effect.c();
		}

		// The record is read again only to refresh stars and scores; its stored level is read and
		// dropped, since the in-memory level is written back below.
		storage.open("mygame");
		ByteArrayInputStream byteInput = new ByteArrayInputStream(
				storage.readRecord("mygame"));
		DataInputStream dataInput = new DataInputStream(byteInput);

		// Finishing the highest unlocked stage unlocks the next one, capped at 19; for example,
		// difficulty 4 with level 4 gives level 5, then difficulty becomes 5.
		if (GameState.difficulty == GameState.level) {
			GameState.level++;
			if (GameState.level >= 20) {
				GameState.level = 19;
			}
		}
		GameState.difficulty++;

		try {
			dataInput.readInt(); // skip level
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Each read has its own catch, so a short record leaves each missing entry unchanged and
		// the loop continues.
		for (int x = 0; x < GameState.stars.length; x++) {
			try {
				GameState.stars[x] = dataInput.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (int x = 0; x < GameState.scores.length; x++) {
			try {
				GameState.scores[x] = dataInput.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			byteInput.close();
			dataInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		storage.close();

		// The write order must match loadRecord: level, then all stars, then all scores.
		// Changing the order or the array lengths breaks the read of older saves.
		storage.open("mygame");
		storage.writeInt(GameState.level);
		for (int x = 0; x < GameState.stars.length; x++) {
			// difficulty has already been incremented, so the finished stage's slot is difficulty
			// - 1; it stores the remaining lives as that stage's stars, for example 2 lives at old
			// difficulty 4 writes 2 into slot 4.
			if (x == GameState.difficulty - 1) {
				storage.writeInt(GameState.lives);
			} else {
				storage.writeInt(GameState.stars[x]);
			}
		}
		for (int y = 0; y < GameState.scores.length; y++) {
			if (y == GameState.difficulty - 1) {
				// The finished stage's slot receives this run's score; all other slots are written
				// back as read.
				storage.writeInt(GameState.score);
			} else {
				storage.writeInt(GameState.scores[y]);
			}
		}
		storage.saveRecord("mygame");
		storage.close();

	}

	@Override
	public final void onTouchMove(int x, int y) {
		// Move events go only to the HUD, with no thread started.
		hud.onTouchMove(x, y);
	}
}
