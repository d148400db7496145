/*
 * Shows an exit prompt on an 800x480 area with a "yes" label bottom-left and a "no" label
 * bottom-right. A touch strictly inside the bottom-left 80x80 box finishes the activity, and one
 * inside the bottom-right box switches to scene 1.
 */
package com.velletor.arjbnj.scene;

import com.telvario.game.BaseScreen;
import com.telvario.game.GameCanvas;
import com.telvario.game.TelvaRioAcitivity;

import org.loon.framework.android.game.b.a.g;

public final class ExitConfirmScene extends BaseScreen {
   private g font;

   @Override
   public final void load() {
      this.font = g.b();
   }

   @Override
   public final void onTouchDown(int x, int y) {
      // Bottom-left "yes" label
      if (x > 0 && x < 80 && y > 400 && y < 480) {
         TelvaRioAcitivity.instance.finish();
      }

      // Bottom-right "no" label
      if (x > 720 && x < 800 && y > 400 && y < 480) {
         GameCanvas.instance.setScene(1);
      }

   }

   @Override
   public final void paint(org.loon.framework.android.game.b.a.a.a graphics) {
      graphics.a(this.font);
      graphics.b(0);
      graphics.b(0, 0, 800, 480);
      graphics.b(-1);
      graphics.a("确认退出？", 400 - this.font.c() * 2, 220);
      // Both labels sit 10 px in from their edge and font.e() + 10 px up from the bottom, inside
      // the touch boxes.
      graphics.a("是", 10, 480 - this.font.e() - 10);
      graphics.a("否", 800 - this.font.c() - 10, 480 - this.font.e() - 10);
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
