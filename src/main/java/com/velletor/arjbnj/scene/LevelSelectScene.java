/*
 * Draws a level grid five per row: a lock sprite for each entry of GameState.stars, with an open
 * tile over it for levels 0 to GameState.level. Each open tile also shows three star slots, lit by
 * its stars count, and a 1-based number. Touching an open tile stores its index in
 * GameState.difficulty, switches to scene 5 and plays a start sound if sound is on. The arrays are
 * sized in the constructor, so GameState.level and stars.length must not grow before load and
 * paint run.
 */
package com.velletor.arjbnj.scene;

import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;
import com.app.game.util.Sprite;

import org.loon.framework.android.game.b.a.h;

public final class LevelSelectScene extends BaseScreen {
   private h background;
   private h levelTileImage;
   private h lockImage;
   private h numberImage;
   private h starImage;
   private h starLitImage;
   private Sprite[] lockButtons;
   private Sprite[] levelTiles;

   public LevelSelectScene() {
      this.lockButtons = new Sprite[GameState.stars.length];
      // Holds one tile per open level, so level 3 gives four tiles.
      this.levelTiles = new Sprite[GameState.level + 1];
   }

   @Override
   public final void load() {
      this.background = h.a("/assets/souce/b1.jpg");
      this.levelTileImage = h.a("/assets/souce/lvse.png");
      this.lockImage = h.a("/assets/souce/lock.png");
      this.numberImage = h.a("/assets/souce/num.png");
      this.starImage = h.a("/assets/souce/xin1.png");
      this.starLitImage = h.a("/assets/souce/xin2.png");

      // Tiles are laid out five per row
      int i;
      for(i = 0; i < GameState.stars.length; ++i) {
         // With w = lockImage.f() and d = lockImage.d(), index 7 is column 2 and row 1, so it goes
         // to x = 2*(w+10)+107 and y = d-5.
         this.lockButtons[i] = new Sprite(this.lockImage, i % 5 * (this.lockImage.f() + 10) + 107, i / 5 * (this.lockImage.d() - 5));
      }

      for(i = 0; i <= GameState.level; ++i) {
         // Open tiles use the lock image's size for spacing, so each one lands exactly on its
         // lock.
         this.levelTiles[i] = new Sprite(this.levelTileImage, i % 5 * (this.lockImage.f() + 10) + 107, i / 5 * (this.lockImage.d() - 5));
      }

   }

   @Override
   public final void onTouchDown(int x, int y) {
      for(int i = 0; i <= GameState.level; ++i) {
         // The break stops at the first tile hit, so one touch selects at most one level.
         if (MathUtil.inRect(x, y, this.levelTiles[i].getX(), this.levelTiles[i].getY(), this.levelTiles[i].getWidth(), this.levelTiles[i].getHeight())) {
            GameState.difficulty = i;
            GameCanvas.instance.setScene(5);
            if (GameState.soundEnabled) {
               org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/start.ogg");
               sound.b();
               sound.c();
            }
            break;
         }
      }

   }

   @Override
   public final void paint(org.loon.framework.android.game.b.a.a.a graphics) {
      int number = 0;
      graphics.b(this.background, 0, 0);

      int i;
      // Locks are drawn first so the open tiles painted next cover them.
      for(i = 0; i < GameState.stars.length; ++i) {
         this.lockButtons[i].draw(graphics);
      }

      for(i = 0; i <= GameState.level; ++i) {
         this.levelTiles[i].draw(graphics);
         // Three star slots, with the middle one 13 px lower than the two outer ones; all are
         // drawn unlit, then lit ones are drawn over them.
         graphics.b(this.starImage, i % 5 * (this.lockImage.f() + 10) + 119, i / 5 * (this.lockImage.d() - 5) + 45);
         graphics.b(this.starImage, i % 5 * (this.lockImage.f() + 10) + 144, i / 5 * (this.lockImage.d() - 5) + 58);
         graphics.b(this.starImage, i % 5 * (this.lockImage.f() + 10) + 170, i / 5 * (this.lockImage.d() - 5) + 45);
         // Cases don't fall through, so each case redraws every lit star it needs; 0 or a value
         // above 3 leaves all three unlit.
         switch(GameState.stars[i]) {
         case 1:
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 119, i / 5 * (this.lockImage.d() - 5) + 45);
            break;
         case 2:
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 119, i / 5 * (this.lockImage.d() - 5) + 45);
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 144, i / 5 * (this.lockImage.d() - 5) + 58);
            break;
         case 3:
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 119, i / 5 * (this.lockImage.d() - 5) + 45);
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 144, i / 5 * (this.lockImage.d() - 5) + 58);
            graphics.b(this.starLitImage, i % 5 * (this.lockImage.f() + 10) + 170, i / 5 * (this.lockImage.d() - 5) + 45);
         }
      }

      while(number <= GameState.level) {
         // Shows number + 1, so level index 0 is labelled 1.
         MathUtil.drawNumber(graphics, this.numberImage, number + 1, number % 5 * (this.lockImage.f() + 10) + 145, number / 5 * (this.lockImage.d() - 5) + 13);
         ++number;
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
   }
}
