/*
 * Slides a view straight down by about its own height over 600 ms and holds the end position; no
 * rotation is applied. initialize stores half the view size as pivots and sets the timing, then
 * every frame applyTransformation turns a camera translation into the transformation matrix,
 * shifted about those pivots.
 */
package com.velletor.arjbnj.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
   private Camera camera = new Camera();
   private float pivotX;
   private float pivotY;

   @Override
   protected final void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      Matrix matrix = t.getMatrix();
      // Saving here and restoring at the end keeps the shared Camera from piling up translations
      // across frames.
      this.camera.save();
      this.camera.translate(0.0F, 0.0F, 0.0F);
      // Moves the view down by up to its full height as the animation runs (the camera's y axis
      // points up)
      this.camera.translate(0.0F, -interpolatedTime * (2.0F * this.pivotY), 0.0F);
      this.camera.getMatrix(matrix);
      matrix.preTranslate(-this.pivotX, -this.pivotY);
      matrix.postTranslate(this.pivotX, this.pivotY);
      this.camera.restore();
   }

   @Override
   public final void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      // Integer division: a height of 101 gives pivotY 50, so the full drop is 100 px.
      this.pivotX = width / 2;
      this.pivotY = height / 2;
      this.setDuration(600L);
      this.setFillAfter(true);
   }
}
