/*
 * In-game overlay for the pause, level-won and game-over panels, plus the corner pause button.
 * selectMenu picks the panel through the static menuIndex and parks slideY above the screen. While
 * GameState.paused is set, update slides the panel down 25 per tick until it rests at 10, and only
 * then does paint draw its buttons and onTouchDown accept panel taps. Panel taps toggle music or
 * sound, leave for scene 1 after reloading saved progress, or resume play. GameState counters
 * space out ad resets and the rating prompt, which onTouchMove carries out later.
 */
package com.velletor.arjbnj.view;

import com.telvario.game.AdManager;
import com.telvario.game.AppRater;
import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.telvario.game.TelvaRioAcitivity;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;
import com.app.game.util.Sprite;
import com.app.game.util.DataStore;
import com.app.game.util.ToastHelper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.loon.framework.android.game.b.a.h;

public final class MenuScreen extends BaseScreen {
    private DataStore storage;
    private h ranksImage;
    private h googlePlusImage;
    private h digitsImage;
    private h scoreBoardImage;
    private h[] starImages = new h[2];
    private h winImage;
    private h overImage;
    private h pauseImage;
    private h panelImage;
    private Sprite menuButton;
    private Sprite startButton;
    private Sprite nextButton;
    private Sprite stopButton;
    private Sprite retryButton;
    private Sprite playButton;
    private Sprite[] musicButtons = new Sprite[2];
    private Sprite[] soundButtons = new Sprite[2];
    /**
     * The resting value is 10; button drawing and panel taps both wait until slideY equals it.
     */
    public static int slideY;
    private int cooldownTicks;
    /**
     * update counts cooldownTicks while this is set and clears it on the 41st tick.
     */
    private boolean cooldownActive;
    /**
     * Both flags are set by selectMenu and consumed by the next onTouchMove.
     */
    private boolean pendingLoseAd;
    private boolean submitPending;
    public static int menuIndex;

    /**
     * Button positions are derived from the panel image's values, so they follow the panel. Play,
     * next and retry share one spot. load ends by selecting the pause panel and starting the
     * cooldown.
     */
    @Override
    public final void load() {
        this.googlePlusImage = h.a("/assets/souce/google+2.png");
        this.ranksImage = h.a("/assets/souce/ranks.png");
        this.scoreBoardImage = h.a("/assets/souce/di.png");
        this.digitsImage = h.a("/assets/souce/fenshu.png");
        this.stopButton = new Sprite("souce/themenu/xstop.png", 735, -6);
        this.startButton = new Sprite("souce/themenu/xstart.png", 735, -6);
        this.panelImage = h.a("/assets/souce/themenu/xbg.png");
        this.menuButton = new Sprite("souce/themenu/xmenu.png", 400 - this.panelImage.f() / 2 + 30, this.panelImage.d() - 80);
        this.nextButton = new Sprite("souce/themenu/xnext.png", this.panelImage.f() / 2 + 400 - 212, this.panelImage.d() - 80);
        this.playButton = new Sprite("souce/themenu/xplay.png", this.panelImage.f() / 2 + 400 - 212, this.panelImage.d() - 80);
        this.retryButton = new Sprite("souce/themenu/xretry.png", this.panelImage.f() / 2 + 400 - 212, this.panelImage.d() - 80);
        this.winImage = h.a("/assets/souce/themenu/xwin.png");
        this.overImage = h.a("/assets/souce/themenu/xover.png");
        this.pauseImage = h.a("/assets/souce/themenu/xpause.png");
        this.starImages[0] = h.a("/assets/souce/themenu/xxing1.png");
        this.starImages[1] = h.a("/assets/souce/themenu/xxing2.png");
        this.musicButtons[0] = new Sprite("souce/b_sound1.png", 400 - this.panelImage.f() / 2 + 130, this.panelImage.d() - 170);
        this.musicButtons[1] = new Sprite("souce/b_sound2.png", 400 - this.panelImage.f() / 2 + 130, this.panelImage.d() - 170);
        this.soundButtons[0] = new Sprite("souce/b_music1.png", this.panelImage.f() / 2 + 400 - 202, this.panelImage.d() - 170);
        this.soundButtons[1] = new Sprite("souce/b_music2.png", this.panelImage.f() / 2 + 400 - 202, this.panelImage.d() - 170);
        this.selectMenu(0);
        this.cooldownActive = true;
    }

    // 0: pause panel, 1: level won, 2: game over
    public final void selectMenu(int index) {
        if(index == 1) {
            // With winCount reset to 0 after each increment, every win sets submitPending.
            if(GameState.winCount == 0) {
                this.submitPending = true;
            }

            ++GameState.winCount;
            if(GameState.winCount == 1) {
                GameState.winCount = 0;
            }
        }

        if(index == 2) {
            // overCount alternates 0 and 1, so pendingLoseAd is set on every second game over.
            if(GameState.overCount == 1) {
                this.pendingLoseAd = true;
            }

            ++GameState.overCount;
            if(GameState.overCount == 2) {
                GameState.overCount = 0;
            }
        }

        slideY = -this.panelImage.d();
        menuIndex = index;
    }

    @Override
    public final void onTouchUp(int x, int y) {
    }

    @Override
    public final void onTouchDown(int x, int y) {
        // Panel taps count only while paused and after the slide has settled. Otherwise the tap is
        // checked only against the corner start button.
        if(GameState.paused && slideY == 10) {
            // ranks button on the result panel
            if(x >= 533 && x <= 613 && y >= 299 && y <= 379 && menuIndex != 0) {
                if(MainMenuScene.signedIn) {
                    if(GameState.totalScore == 0) {
                        ToastHelper.showToast(TelvaRioAcitivity.instance, "Your score is 0, can't submit!");
                    }
                } else {
                    // Players who are not signed in are sent to the ads class's more-apps page
                    // instead.
                    com.jaldeza.ads.AdManager.openMoreApps();
                }
            }

            // The music buttons toggle the music flag.
            if(MathUtil.inRect(x, y, this.musicButtons[0].getX(), this.musicButtons[0].getY(), this.musicButtons[0].getWidth(), this.musicButtons[0].getHeight())) {
                boolean enabled;
                if(GameState.musicEnabled) {
                    enabled = false;
                } else {
                    enabled = true;
                }

                GameState.musicEnabled = enabled;
                // Turning music on replaces GameState.music with a new clip for sound/game.mp3,
                // after calling c() on the old one. Turning it off calls d() only when a clip
                // exists.
                if(enabled) {
                    ToastHelper.showToast(TelvaRioAcitivity.instance, "Music open");
                    GameState.music.c();
                    GameState.music = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
                    GameState.music.a();
                    GameState.music.b();
                } else if(GameState.music != null) {
                    GameState.music.d();
                    ToastHelper.showToast(TelvaRioAcitivity.instance, "Music close");
                }

                // This confirm click follows the sound-effect flag, not the music flag just
                // changed.
                if(GameState.soundEnabled) {
                    org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
                    clip.b();
                    clip.c();
                }
            }

            // The sound buttons toggle the sound-effect flag.
            if(MathUtil.inRect(x, y, this.soundButtons[0].getX(), this.soundButtons[0].getY(), this.soundButtons[0].getWidth(), this.soundButtons[0].getHeight())) {
                boolean enabled;
                if(GameState.soundEnabled) {
                    enabled = false;
                } else {
                    enabled = true;
                }

                GameState.soundEnabled = enabled;
                // The flag is already true here, so turning sound on plays the click; turning it
                // off plays nothing.
                if(enabled) {
                    ToastHelper.showToast(TelvaRioAcitivity.instance, "Sound open");
                    org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
                    clip.b();
                    clip.c();
                } else {
                    ToastHelper.showToast(TelvaRioAcitivity.instance, "Sound close");
                }
            }

            // Leaving for the menu releases the music clip, hides the ad, switches to scene 1 and
            // restores level, stars and scores from the saved record.
            if(x > this.menuButton.getX() && x < this.menuButton.getX() + this.menuButton.getWidth() && y > this.menuButton.getY() && y < this.menuButton.getY() + this.menuButton.getHeight()) {
                if(GameState.music != null) {
                    GameState.music.d();
                    GameState.music.c();
                    GameState.music = null;
                }

                AdManager.hideAd(TelvaRioAcitivity.instance);
                GameCanvas.setScene(1);
                // The shown score is computed from scores before they are reloaded from
                // storage below.
                GameState.totalScore = MathUtil.sum(GameState.scores);
                // The store is opened, read and closed within this one tap, under the name
                // "mygame" for both the store and the record.
                this.storage = DataStore.getInstance();
                this.storage.open("mygame");
                // The record is read as one level int, then one int per stars slot, then one
                // per scores slot, so that order and the array lengths must match how it was
                // written.
                ByteArrayInputStream stream = new ByteArrayInputStream(this.storage.readRecord("mygame"));
                DataInputStream dataStream = new DataInputStream(stream);

                // A record that ends early makes readInt throw EOFException part way through. The
                // values read so far stay updated and the rest keep their old contents.
                try {
                    GameState.level = dataStream.readInt();

                    for(int index = 0; index < GameState.stars.length; ++index) {
                        GameState.stars[index] = dataStream.readInt();
                    }

                    for(int index = 0; index < GameState.scores.length; ++index) {
                        GameState.scores[index] = dataStream.readInt();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Closing a ByteArrayInputStream has no effect, so the order of these two closes
                // does not matter.
                try {
                    stream.close();
                    dataStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                this.storage.close();
                // Clearing paused also makes the check at the end of this tap park the panel above
                // the screen again.
                GameState.lives = 3;
                GameState.score = 0;
                GameState.paused = false;
                if(GameState.soundEnabled) {
                    org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
                    clip.b();
                    clip.c();
                }
            }

            // play, next and retry share the same spot on the panel
            boolean playPressed;
            // A tap on this spot counts as play, next or retry, depending on which panel is shown.
            if(x > this.playButton.getX() && x < this.playButton.getX() + this.playButton.getWidth() && y > this.playButton.getY() && y < this.playButton.getY() + this.playButton.getHeight()) {
                if(GameState.soundEnabled) {
                    org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
                    clip.b();
                    clip.c();
                }

                playPressed = true;
            } else {
                playPressed = false;
            }

            if(playPressed) {
                // The won and over panels also restart lives, score and the cooldown. The pause
                // panel only resumes.
                switch(menuIndex) {
                case 1:
                    GameState.lives = 3;
                    GameState.score = 0;
                    this.cooldownActive = true;
                    this.cooldownTicks = 0;
                    break;
                case 2:
                    GameState.lives = 3;
                    GameState.score = 0;
                    this.cooldownActive = true;
                    this.cooldownTicks = 0;
                    break;
                default:
                    break;
                }

                AdManager.hideAd(TelvaRioAcitivity.instance);
                GameState.paused = false;
            }

            // Whichever button resumed play, the panel is moved back above the screen, so the next
            // pause slides it in from the top.
            if(!GameState.paused) {
                slideY = -this.panelImage.d();
            }
        } else if(x > this.startButton.getX() && x < this.startButton.getX() + this.startButton.getWidth() && y > this.startButton.getY() && y < this.startButton.getY() + this.startButton.getHeight()) {
            GameState.paused = true;
            menuIndex = 0;
            // pauseCount cycles 0, 1, 2, so one of every three pauses resets the ad instead of
            // showing one.
            if(GameState.pauseCount == 0) {
                AdManager.reset();
            } else {
                AdManager.showAd(TelvaRioAcitivity.instance);
            }

            ++GameState.pauseCount;
            if(GameState.pauseCount == 3) {
                GameState.pauseCount = 0;
            }

            if(GameState.soundEnabled) {
                org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
                clip.b();
                clip.c();
            }
        }

    }

    @Override
    public final void paint(org.loon.framework.android.game.b.a.a.a g) {
        // The panel image is drawn at every slideY during the slide; buttons and the score appear
        // only once it settles at 10.
        if(GameState.paused) {
            this.startButton.draw(g);
            g.b(this.panelImage, 400 - this.panelImage.f() / 2, slideY + 0);
            switch(menuIndex) {
            case 0:
                g.b(this.pauseImage, 400 - this.panelImage.f() / 2 + 100, slideY + 10);
                break;
            case 1:
                g.b(this.winImage, 400 - this.panelImage.f() / 2 + 40, slideY + 10);
                g.b(this.starImages[0], 255, slideY + 75);
                g.b(this.starImages[0], 355, slideY + 75);
                g.b(this.starImages[0], 455, slideY + 75);
                // fill in as many stars as were earned
                switch(GameState.lives) {
                case 3:
                    g.b(this.starImages[1], 455, slideY + 75);
                case 2:
                    g.b(this.starImages[1], 355, slideY + 75);
                case 1:
                    g.b(this.starImages[1], 255, slideY + 75);
                default:
                    break;
                }
                break;
            case 2:
                // The over panel draws only the first star image at all three spots.
                g.b(this.overImage, 400 - this.panelImage.f() / 2 + 65, slideY + 10);
                g.b(this.starImages[0], 255, slideY + 75);
                g.b(this.starImages[0], 355, slideY + 75);
                g.b(this.starImages[0], 455, slideY + 75);
            }

            if(slideY == 10) {
                this.menuButton.draw(g);
                switch(menuIndex) {
                case 0:
                    if(GameState.musicEnabled) {
                        this.musicButtons[0].draw(g);
                    } else {
                        this.musicButtons[1].draw(g);
                    }

                    if(GameState.soundEnabled) {
                        this.soundButtons[0].draw(g);
                    } else {
                        this.soundButtons[1].draw(g);
                    }

                    this.playButton.draw(g);
                    break;
                case 1:
                    this.nextButton.draw(g);
                    this.drawScore(g);
                    break;
                case 2:
                    this.retryButton.draw(g);
                    this.drawScore(g);
                }
            }
        } else {
            this.stopButton.draw(g);
        }

    }

    /**
     * The ranks image goes to (533, 299), the same square the ranks tap box in onTouchDown checks.
     */
    private void drawScore(org.loon.framework.android.game.b.a.a.a g) {
        g.b(this.scoreBoardImage, 172, 285);
        MathUtil.drawNumber(g, this.digitsImage, GameState.totalScore, 360, 352);
        g.b(this.ranksImage, 533, 299);
    }

    /**
     * Work deferred by selectMenu runs on the next touch move, not when the panel opens. rateCount
     * is set to 1 here, so the prompt shows at most once until rateCount returns to 0.
     */
    @Override
    public final void onTouchMove(int x, int y) {
        if(this.submitPending) {
            AdManager.reset();
            // The rating prompt appears once per rateCount reset, and only when not signed in.
            if(!MainMenuScene.signedIn && GameState.rateCount == 0) {
                AppRater.show();
                GameState.rateCount = 1;
            }

            this.submitPending = false;
        }

        if(this.pendingLoseAd) {
            AdManager.reset();
            this.pendingLoseAd = false;
        }

    }

    @Override
    public final void update() {
        // Once started, the cooldown lasts 41 update calls.
        if(this.cooldownActive) {
            ++this.cooldownTicks;
            if(this.cooldownTicks > 40) {
                this.cooldownTicks = 0;
                this.cooldownActive = false;
            }
        }

        // slide the panel down into view
        if(GameState.paused) {
            // From a starting slideY of -300, the panel passes 0 after 12 updates and is clamped
            // to 10 on the 13th.
            slideY += 25;
            if(slideY >= 10) {
                slideY = 10;
            }
        }

    }
}
