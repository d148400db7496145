/*
 * Runs the main menu. load fetches images and sprites and creates GameState.music, starting it
 * only if music is on. update scrolls a three-fish school leftward and spawns and retires bubble
 * particles, and paint draws them under the buttons. A touch down marks start, help or quit as
 * pressed and toggles music, sound or sign-in at once; the touch up then stops the music and acts
 * on the pressed flags. backgroundImage is static and StartMenuScene paints it too.
 */
package com.velletor.arjbnj.scene;

import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.telvario.game.TelvaRioAcitivity;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;
import com.app.game.util.Particle;
import com.app.game.util.Sprite;
import com.app.game.util.ToastHelper;
import com.jaldeza.ads.AdManager;

import java.util.Vector;

import org.loon.framework.android.game.b.a.h;

public final class MainMenuScene extends BaseScreen {
   /**
    * Static, so StartMenuScene can paint it once this scene has loaded.
    */
   public static h backgroundImage;
   private h signInImage;
   private h signedInImage;
   private Vector bubbles;
   private h bubbleImage;
   /**
    * Static, so the sign-in state outlives this scene object.
    */
   public static boolean signedIn;
   private Sprite[] musicButtons = new Sprite[2];
   /**
    * Counts 0 to 100 and paces bubble spawning.
    */
   private int tick;
   private Sprite[] soundButtons = new Sprite[2];
   private boolean startPressed;
   private Sprite startButton;
   private boolean helpPressed;
   private Sprite helpButton;
   private h ranksImage;
   private Sprite startButtonPressed;
   private Sprite helpButtonPressed;
   private boolean quitPressed;
   private Sprite quitButton;
   private Sprite quitButtonPressed;
   private h[] fishFrames = new h[10];
   /**
    * Runs 0 to 18; halved, it picks fish frames 0 to 9, so each frame shows for two updates.
    */
   private int frameIndex;
   private int scrollX;
   private int fishY;

   @Override
   public final void load() {
      this.bubbles = new Vector();
      backgroundImage = h.a("/assets/souce/kaishibg.jpg");
      this.bubbleImage = h.a("/assets/souce/shuipao.png");
      this.ranksImage = h.a("/assets/souce/ranks.png");
      this.signInImage = h.a("/assets/souce/google+.png");
      this.signedInImage = h.a("/assets/souce/google+2.png");
      this.startButton = new Sprite("souce/kaishi_1.png", 305, 220);
      this.startButtonPressed = new Sprite("souce/kaishi_2.png", 305, 220);
      this.helpButton = new Sprite("souce/bangzhu_1.png", 305, 275);
      this.helpButtonPressed = new Sprite("souce/bangzhu_2.png", 305, 275);
      this.quitButton = new Sprite("souce/tuichu_1.png", 305, 335);
      this.quitButtonPressed = new Sprite("souce/tuichu_2.png", 305, 335);

      for(int i = 0; i < this.fishFrames.length; ++i) {
         // Paths run fish0001.png to fish00010.png.
         this.fishFrames[i] = h.a("/assets/souce/gamefish/fish000" + (i + 1) + ".png");
      }

      this.musicButtons[0] = new Sprite("souce/b_sound1.png", 10, 10);
      this.musicButtons[1] = new Sprite("souce/b_sound2.png", 10, 10);
      this.soundButtons[0] = new Sprite("souce/b_music1.png", 10, 90);
      this.soundButtons[1] = new Sprite("souce/b_music2.png", 10, 90);
      this.fishY = 130;
      // Starts the fish off-screen to the right.
      this.scrollX = 900;
      // Both branches create the player, so the music toggle and onTouchUp find it non-null; it is
      // only started when music is on.
      if (GameState.musicEnabled) {
         GameState.music = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
         GameState.music.a();
         GameState.music.b();
      } else {
         GameState.music = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
      }

   }

   @Override
   public final void onTouchDown(int x, int y) {
      boolean enabled;
      // This 80x80 box matches the button drawn at (5, 275), which only shows when signed in.
      if (x >= 5 && x <= 85 && y >= 275 && y <= 355) {
         if (signedIn) {
            TelvaRioAcitivity.googlePlus.disconnect();
            TelvaRioAcitivity.googlePlus.connect();
         } else {
            TelvaRioAcitivity.googlePlus.connect();
         }
         // signedIn is re-read from the connection after the calls rather than assumed.
         signedIn = TelvaRioAcitivity.googlePlus.isConnected();
      } else if (x >= 5 && x <= 85 && y >= 358 && y <= 445 && !signedIn) {
         AdManager.openMoreApps();
      }

      // These are separate ifs, not else-if, so several flags could be set by one touch; they are
      // acted on in onTouchUp.
      if (MathUtil.inRect(x, y, this.startButton.getX(), this.startButton.getY(), this.startButton.getWidth(), this.startButton.getHeight())) {
         if (GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
            sound.b();
            sound.c();
         }

         this.startPressed = true;
      }

      if (MathUtil.inRect(x, y, this.helpButton.getX(), this.helpButton.getY(), this.helpButton.getWidth(), this.helpButton.getHeight())) {
         if (GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
            sound.b();
            sound.c();
         }

         this.helpPressed = true;
      }

      if (MathUtil.inRect(x, y, this.quitButton.getX(), this.quitButton.getY(), this.quitButton.getWidth(), this.quitButton.getHeight())) {
         if (GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
            sound.b();
            sound.c();
         }

         this.quitPressed = true;
      }

      // musicButtons flip GameState.musicEnabled, which gates background music.
      if (MathUtil.inRect(x, y, this.musicButtons[0].getX(), this.musicButtons[0].getY(), this.musicButtons[0].getWidth(), this.musicButtons[0].getHeight())) {
         if (GameState.musicEnabled) {
            enabled = false;
         } else {
            enabled = true;
         }

         GameState.musicEnabled = enabled;
         if (enabled) {
            ToastHelper.showToast(TelvaRioAcitivity.instance, "Music open");
            // Any old player gets c() before a new one replaces it and is started with a() and
            // b().
            if (GameState.music != null) {
               GameState.music.c();
            }
            GameState.music = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
            GameState.music.a();
            GameState.music.b();
         } else if (GameState.music != null) {
            GameState.music.d();
            ToastHelper.showToast(TelvaRioAcitivity.instance, "Music close");
         }

         // The click plays after the toggle, whichever way it went.
         if (GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
            sound.b();
            sound.c();
         }
      }

      // soundButtons flip GameState.soundEnabled, which gates every effect sound. When turning sound
      // on, the confirming click plays at once.
      if (MathUtil.inRect(x, y, this.soundButtons[0].getX(), this.soundButtons[0].getY(), this.soundButtons[0].getWidth(), this.soundButtons[0].getHeight())) {
         if (GameState.soundEnabled) {
            enabled = false;
         } else {
            enabled = true;
         }

         GameState.soundEnabled = enabled;
         if (enabled) {
            ToastHelper.showToast(TelvaRioAcitivity.instance, "Sound open");
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
            sound.b();
            sound.c();
         } else {
            ToastHelper.showToast(TelvaRioAcitivity.instance, "Sound close");
         }
      }

   }

   @Override
   public final void paint(org.loon.framework.android.game.b.a.a.a graphics) {
      // A draw failure skips the rest of this block but is swallowed. The sign-in and ranks buttons
      // below still draw.
      try {
         graphics.b(backgroundImage, 0, 0);
         // All three fish use frame 0's size as the source rectangle. This first fish is drawn at
         // two thirds size, so a 90x60 frame maps to 60x40; the next is full size, offset (-40,
         // +18), and the last half size, offset (+30, +15).
         graphics.a(this.fishFrames[this.frameIndex / 2], this.scrollX, this.fishY, this.scrollX + this.fishFrames[0].f() / 3 * 2, this.fishY + this.fishFrames[0].d() / 3 * 2, this.fishFrames[0].f(), this.fishFrames[0].d());
         graphics.a(this.fishFrames[this.frameIndex / 2], this.scrollX - 40, this.fishY + 18, this.scrollX - 40 + this.fishFrames[0].f(), this.fishY + 18 + this.fishFrames[0].d(), this.fishFrames[0].f(), this.fishFrames[0].d());
         graphics.a(this.fishFrames[this.frameIndex / 2], this.scrollX + 30, this.fishY + 15, this.scrollX + 30 + this.fishFrames[0].f() / 2, this.fishY + 15 + this.fishFrames[0].d() / 2, this.fishFrames[0].f(), this.fishFrames[0].d());
         if (this.bubbles != null) {
            for(int i = 0; i < this.bubbles.size(); ++i) {
               ((Particle)this.bubbles.elementAt(i)).draw(graphics);
            }
         }

         this.startButton.draw(graphics);
         this.helpButton.draw(graphics);
         this.quitButton.draw(graphics);
         // Pressed sprites share the normal ones' positions, so they cover them while held.
         if (this.startPressed) {
            this.startButtonPressed.draw(graphics);
         }

         if (this.helpPressed) {
            this.helpButtonPressed.draw(graphics);
         }

         if (this.quitPressed) {
            this.quitButtonPressed.draw(graphics);
         }

         // Index 0 is the "on" image for each toggle.
         if (GameState.musicEnabled) {
            this.musicButtons[0].draw(graphics);
         } else {
            this.musicButtons[1].draw(graphics);
         }

         if (GameState.soundEnabled) {
            this.soundButtons[0].draw(graphics);
         } else {
            this.soundButtons[1].draw(graphics);
         }
      } catch (Exception e) {
      }

      if (signedIn) {
         graphics.b(this.signedInImage, 5, 275);
      } else {
         // Drawn far below the screen, so it stays hidden
         graphics.b(this.signInImage, 5, 10000);
      }

      graphics.b(this.ranksImage, 5, 358);
   }

   @Override
   public final void update() {
      // At 3 px per update the fish wrap after 351 updates: 900 - 3*351 = -153, below -150.
      this.scrollX -= 3;
      if (this.scrollX < -150) {
         this.scrollX = 900;
      }

      ++this.tick;
      if (this.tick > 100) {
         this.tick = 0;
      }

      ++this.frameIndex;
      if (this.frameIndex > 18) {
         this.frameIndex = 0;
      }

      int i;
      try {
         for(i = 0; i < this.bubbles.size(); ++i) {
            ((Particle)this.bubbles.elementAt(i)).update();
            // A bubble goes once it is 50 px above the top or its scale reaches 0.42; --i
            // re-checks the element that shifts into slot i.
            if (((Particle)this.bubbles.elementAt(i)).getY() < -50 || ((Particle)this.bubbles.elementAt(i)).getScale() >= 0.42D) {
               this.bubbles.removeElementAt(i);
               --i;
            }
         }

         // tick takes 101 values, and 21 of them (0, 5, ..., 100) spawn three bubbles at fixed
         // points, each with 0.2 as its last argument.
         if (this.tick % 5 == 0) {
            this.bubbles.add(new Particle(this.bubbleImage, 130, 360, 0.2D));
            this.bubbles.add(new Particle(this.bubbleImage, 130, 390, 0.2D));
            this.bubbles.add(new Particle(this.bubbleImage, 725, 300, 0.2D));
         }
      } catch (Exception e) {
         // Any failure while updating drops every bubble, so the next spawn starts a fresh set.
         if (this.bubbles != null) {
            this.bubbles.removeAllElements();
         }
      }

   }

   @Override
   public final void onTouchMove(int x, int y) {
   }

   @Override
   public final void onTouchUp(int x, int y) {
      if (this.startPressed) {
         // Music is stopped with d(), released with c() and cleared before leaving, so the next
         // load creates a new player.
         if (GameState.music != null) {
            GameState.music.d();
            GameState.music.c();
            GameState.music = null;
         }

         GameCanvas.instance.setScene(2);
      }

      if (this.helpPressed) {
         if (GameState.music != null) {
            GameState.music.d();
            GameState.music.c();
            GameState.music = null;
         }

         GameCanvas.instance.setScene(3);
      }

      if (this.quitPressed) {
         if (GameState.music != null) {
            GameState.music.d();
            GameState.music.c();
            GameState.music = null;
         }

         // Quit passes control to AdManager.handleBack rather than changing scene.
         AdManager.handleBack();
      }

      // All flags are cleared on every release, so an action fires on release wherever the finger
      // lifted.
      this.startPressed = false;
      this.helpPressed = false;
      this.quitPressed = false;
   }
}
