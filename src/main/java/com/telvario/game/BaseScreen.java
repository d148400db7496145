package com.telvario.game;

import org.loon.framework.android.game.b.a.a.a;

/**
 * Screen contract: load, update and paint, and touches down, moved and up at int coordinates.
 */
public abstract class BaseScreen
{
  public abstract void onTouchDown(int x, int y);
  
  public abstract void onTouchUp(int x, int y);
  
  public abstract void onTouchMove(int x, int y);
  
  public abstract void paint(a graphics);
  
  public abstract void load();
  
  public abstract void update();
}
