package com.telvario.game;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.app.game.util.DataStore;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;
import com.velletor.arjbnj.view.FishGameScreen;
import com.velletor.arjbnj.scene.ExitConfirmScene;
import com.velletor.arjbnj.scene.LevelSelectScene;
import com.velletor.arjbnj.scene.MainMenuScene;
import com.velletor.arjbnj.scene.StartMenuScene;

import org.loon.framework.android.game.b.a.a_2;
import org.loon.framework.android.game.b.a.h;
import org.loon.framework.android.game.b.a.a.a;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 游戏画布：把触屏、按键和绘制分派给当前场景，并运行游戏主循环。
 */
public final class GameCanvas extends a_2 implements Runnable {
	// 游戏场景
	private static BaseScreen scene;
	// 游戏是否运行设置
	public static volatile boolean running = true;
	public static GameCanvas instance;// 当前画布实例
	// 音频管理器
	private AudioManager audioManager;
	// 音量控制
	float volume;
	// 游戏记录存储
	private DataStore store;

	/**
	 * The record holds one int for level, then one int per stars entry, then one per
	 * scores entry. Writing and reading must keep this order and count.
	 */
	public GameCanvas() {

		// 音效设置
		GameCanvas.instance = this;
		audioManager = (AudioManager) TelvaRioAcitivity.instance
				.getSystemService(Context.AUDIO_SERVICE);
		// 设置音量参数
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// 游戏记录管理器
		store = DataStore.getInstance();

		// 开启存储栏目
		store.open("mygame");

		// 进入读取记录
		if (store.readRecord("mygame") == null) {

			// With no saved record, level and every position are written as zero, so the next
			// launch reads the same layout.
			GameState.level = 0;

			// 开始保存当前游戏参数：以下参数...
			store.writeInt(GameState.level);
			for (int i = 0; i < GameState.stars.length; i++) {
				store.writeInt(0);
			}
			for (int i = 0; i < GameState.scores.length; i++) {
				store.writeInt(0);
			}
			store.saveRecord("mygame");
		}
		// 已读进游戏开始时当前数据
		else {
			ByteArrayInputStream theByteInput = new ByteArrayInputStream(
					store.readRecord("mygame"));
			DataInputStream theDataInput = new DataInputStream(theByteInput);
			try {
				// A shorter record throws IOException partway through. Values already read stay
				// set and the rest keep their prior contents.
				GameState.level = theDataInput.readInt();
				for (int i = 0; i < GameState.stars.length; i++) {
					GameState.stars[i] = theDataInput.readInt();
				}
				for (int i = 0; i < GameState.scores.length; i++) {
					GameState.scores[i] = theDataInput.readInt();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				theByteInput.close();
				theDataInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The store is closed on both paths before the first scene starts.
		store.close();

		// totalScore is derived from the loaded scores, so it must come after the load.
		GameState.totalScore = MathUtil.sum(GameState.scores);

		// 默认加载主菜单场景
		scene = new MainMenuScene();
		GameState.stage = 1;
		// 离屏缓冲及其画笔
		this.background = new h();
		// The off-screen buffer and its painter must exist before the loop thread starts, because
		// a() draws into them.
		this.graphics = background.e();
		// 默认启动
		scene.load();

		// 开启游戏主线程
		new Thread(this).start();
		// 开启声音循环线程--组件线程
		new Thread(new SoundLoopTask(this)).start();
	}

	/**
	 * 游戏索引
	 * 
	 * @param stage
	 */
	public static synchronized void setScene(int stage) {

		// 设置游戏场景
		GameState.stage = stage;
		// 停止运行
		GameCanvas.running = false;
		// 如果有旧场景，清理
		if (scene != null) {
			scene = null;
		}
		// 加载新游戏场景
		switch (stage) {
		// Only stages 1, 2, 3, 5 and 7 map to scenes. running stays false while the new scene is
		// built, so the loop and input handlers skip it until init finishes; a loop already past
		// its check waits for this method's lock before it updates.
		case 1:
			scene = new MainMenuScene();
			break;
		case 2:
			scene = new LevelSelectScene();
			break;
		case 3:
			scene = new StartMenuScene();
			break;
		case 5:
			scene = new FishGameScreen();
			break;
		case 7:
			scene = new ExitConfirmScene();
			break;
		}
		// 调入后，运行新场景
		scene.load();
		// 可以运行
		GameCanvas.running = true;
	}

	/**
	 * 游戏主循环。
	 * 
	 * @see Runnable
	 */
	@Override
	public void run() {
		// 游戏主线程
		while (true) {
			// 游戏线程开始运行时间
			long start = System.currentTimeMillis();
			// 如果可控状态
			if (GameCanvas.running) {
				// 更新当前场景
				synchronized (GameCanvas.class) {
					scene.update();
				}
				// 游戏线程/同级渲染
				this.l();
			}
			// 游戏线程结束运行时间
			long end = System.currentTimeMillis();
			// 默认线程循环时间50毫秒
			if (end - start < 50) {
				// The sleep pads each pass to 50 ms, about 20 updates per second. A pass that
				// takes 50 ms or more starts the next one at once.
				try {
					Thread.sleep(50 - (end - start));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 先在 800x480 的离屏缓冲上绘制场景，再缩放输出到屏幕。
	 */
	@Override
	public void a(a g) {
		// The whole 800x480 buffer is cleared to colour 0 every frame before the scene draws.
		graphics.b(0);
		graphics.b(0, 0, 800, 480);
		// 如果可控状态
		if (GameCanvas.running) {
			// 绘制当前场景
			scene.paint(graphics);
		}

		// The buffer is stretched to the real screen size, so scenes always work in 800x480
		// coordinates.
		g.a(background, 0, 0, GameState.screenWidth, GameState.screenHeight,
				background.f(), background.d());

	}

	/**
	 * 放大屏幕乘数计算
	 * 
	 * @param data
	 * @return
	 */
	private static int scaleX(double data) {
		// This maps a screen coordinate back to the 800-wide buffer: on a 400-wide screen, x 100
		// becomes 200. The input is cut to an int before scaling.
		return (int) ((int) data * (800.0F / GameState.screenWidth));
	}

	/**
	 * 放大屏幕乘数计算
	 * 
	 * @param data
	 * @return
	 */
	private static int scaleY(double data) {
		// This does the same for height: on a 960-high screen, y 480 becomes 240.
		return (int) ((int) data * (480.0F / GameState.screenHeight));
	}

	/**
	 * -- 绘制触屏支持 --
	 */
	@Override
	public void a(double x, double y) {
		// Touches are dropped while a scene switch has set running to false.
		if (GameCanvas.running) {
			scene.onTouchDown(scaleX(x), scaleY(y));
		}
	}

	/**
	 * -- 游戏指针被拖动连贯屏幕 --
	 */
	@Override
	public void b(double x, double y) {
		if (GameCanvas.running) {
			scene.onTouchMove(scaleX(x), scaleY(y));
		}
	}

	/**
	 * -- 游戏指针被释放连贯屏幕 --
	 */
	@Override
	public void c(double x, double y) {
		if (GameCanvas.running) {
			scene.onTouchUp(scaleX(x), scaleY(y));
		}
	}

	/**
	 * 手机按键在游戏中的响应
	 * 
	 * @param keyCode
	 * @param e
	 * @return
	 */
	@Override
	public boolean a(int keyCode, KeyEvent e) {
		// 正常模式下..
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The music volume steps by one and is held within 0 to 10. Volume keys are consumed,
			// and other keys go to the superclass.
			volume--;
			if (volume < 0)
				volume = 0;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume,
					AudioManager.FLAG_PLAY_SOUND);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			volume++;
			if (volume > 10)
				volume = 10;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume,
					AudioManager.FLAG_PLAY_SOUND);
		} else {
			return super.a(keyCode, e);
		}
		return true;
	}

	private h background = null;
	private a graphics = null;
}
