/*
 * Stand-in for the engine's sound (the engine itself is not available): an asset played through
 * Android's MediaPlayer.
 */
package org.loon.framework.android.game.c.a;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import org.loon.framework.android.game.LGameAndroid2DActivity;

import java.io.IOException;

public final class a {
	private final MediaPlayer player = new MediaPlayer();
	private final String path;

	public a(String path) {
		this.path = path;
		try (AssetFileDescriptor fd = LGameAndroid2DActivity.context.getAssets().openFd(path)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
		} catch (IOException e) {
			throw new IllegalArgumentException("no sound: " + path, e);
		}
	}

	/** Loops the sound. */
	public void a() {
		player.setLooping(true);
	}

	/** Plays it. */
	public void b() {
		Log.i("sound", "play " + path);
		player.start();
	}

	/** Stops it. */
	public void d() {
		player.stop();
	}

	/** Releases it; a sound still playing once is released when it ends. */
	public void c() {
		if (player.isPlaying() && !player.isLooping()) {
			player.setOnCompletionListener(MediaPlayer::release);
		} else {
			player.release();
		}
	}
}
