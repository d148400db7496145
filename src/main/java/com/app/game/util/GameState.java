package com.app.game.util;

/** 游戏状态 */
public final class GameState {

    /** 阶段 */
    public static int stage;

    /** 暂停 */
    public static boolean paused;

    /** 声音 */
    public static boolean soundOn;

    /** 音乐 */
    public static boolean musicOn;

    /** 游戏结束 */
    public static boolean gameOver;

    /** 速度 */
    public static int speed;

    /** 连击 */
    public static int combo;

    /** 计时 */
    public static int timer;

    /** 加分 */
    public static int bonus;

    /** 重力 */
    public static double gravity;

    /** 摩擦 */
    public static double friction;

    /** x轴偏差值 */
    public static int offsetX;

    /** y轴偏差值 */
    public static int offsetY;

    /** 等级 */
    public static int level = 1;

    /** 难度 */
    public static int difficulty = 1;

    /** x轴位置 */
    public static int[] xPositions = new int[20];

    /** y轴位置 */
    public static int[] yPositions = new int[20];

    /** 可视 */
    public static boolean visible = true;

    /** 激活 */
    public static boolean active = true;

    /** 场景 */
    public static org.loon.framework.android.game.c.a.a scene = null;

    /** 最大生命 */
    public static int maxLives = 5;

    /** 最大点击 */
    public static int maxHits = 3;

    /** 命中次数 */
    public static int hits = 0;

    /** 错过数量 */
    public static int misses = 0;

    /** 条数 */
    public static int count = 0;
}
