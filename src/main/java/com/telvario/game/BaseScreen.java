package com.telvario.game;

import org.loon.framework.android.game.b.a.a.a;

/**
 * Screen contract with int pointer coordinates and hooks for resize, start and stop.
 */
public abstract class BaseScreen
{
  public abstract void onPointerDown(int x, int y);
  
  public abstract void onPointerUp(int x, int y);
  
  public abstract void resize(int width, int height);
  
  public abstract void setScreen(a screen);
  
  public abstract void start();
  
  public abstract void stop();
}
