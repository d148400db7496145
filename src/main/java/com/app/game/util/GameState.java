package com.app.game.util;

/** 游戏状态 */
public final class GameState {

    /** 阶段 */
    public static int stage;

    /** 暂停 */
    public static boolean paused;

    /** 声音 */
    public static boolean soundOn;

    /** 冰冻道具 */
    public static boolean frozen;

    /** 磁铁道具 */
    public static boolean magnet;

    /** 速度 */
    public static int speed;

    /** 屏幕高度 */
    public static int screenHeight;

    /** 暂停次数 */
    public static int pauseCount;

    /** 失败次数 */
    public static int overCount;

    /** 方向的正弦 */
    public static double headingSin;

    /** 方向的余弦 */
    public static double headingCos;

    /** 屏幕宽度 */
    public static int screenWidth;

    /** 过关次数 */
    public static int winCount;

    /** 等级 */
    public static int level = 1;

    /** 难度 */
    public static int difficulty = 1;

    /** 每关星数 */
    public static int[] stars = new int[20];

    /** 每关分数 */
    public static int[] scores = new int[20];

    /** 音乐开关 */
    public static boolean musicEnabled = true;

    /** 音效开关 */
    public static boolean soundEnabled = true;

    /** 背景音乐 */
    public static org.loon.framework.android.game.c.a.a music = null;

    /** 最大生命 */
    public static int maxLives = 5;

    /** 生命 */
    public static int lives = 3;

    /** 本关分数 */
    public static int score = 0;

    /** 总分 */
    public static int totalScore = 0;

    /** 评分提示次数 */
    public static int rateCount = 0;
}
