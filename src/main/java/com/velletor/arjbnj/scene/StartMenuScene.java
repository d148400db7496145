/*
 * Shows a help image over MainMenuScene's static background with one button below it. A touch down
 * in the button area swaps in the pressed image and plays a start sound if sound is on, and the
 * release then switches to scene 1. MainMenuScene must have loaded first, or the background is
 * missing.
 */
package com.velletor.arjbnj.scene;

import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.app.game.util.GameState;

import org.loon.framework.android.game.b.a.h;

public final class StartMenuScene extends BaseScreen {
   private h[] buttonImages = new h[2];
   private h helpImage;
   private boolean pressed;

   @Override
   public final void load() {
      this.helpImage = h.a("/assets/souce/bangzhu.png");

      for(int i = 0; i < this.buttonImages.length; ++i) {
         // b1.png is the normal button and b2.png the pressed one.
         this.buttonImages[i] = h.a("/assets/souce/b" + (i + 1) + ".png");
      }

   }

   @Override
   public final void onTouchDown(int x, int y) {
      // The box width follows the normal image, but its height is fixed at y 330 to 400 whatever
      // the image height.
      if (x >= 305 && x <= this.buttonImages[0].f() + 305 && y >= 330 && y <= 400) {
         this.pressed = true;
         if (GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/start.ogg");
            sound.b();
            sound.c();
         }
      }

   }

   @Override
   public final void paint(org.loon.framework.android.game.b.a.a.a graphics) {
      graphics.b(MainMenuScene.backgroundImage, 0, 0);
      graphics.b(this.helpImage, 151, 65);
      if (this.pressed) {
         graphics.b(this.buttonImages[1], 305, 330);
      } else {
         graphics.b(this.buttonImages[0], 305, 330);
      }

   }

   @Override
   public final void update() {
   }

   @Override
   public final void onTouchMove(int x, int y) {
   }

   @Override
   public final void onTouchUp(int x, int y) {
      if (this.pressed) {
         GameCanvas.instance.setScene(1);
      }

   }
}
