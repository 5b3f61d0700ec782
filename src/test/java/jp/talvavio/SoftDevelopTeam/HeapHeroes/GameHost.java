package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.vending.billing.IInAppBillingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the game's Android host: it starts GameMain, does the system's part that
 * Robolectric leaves undone (the surface's life, media info, the billing service's binding, the
 * main looper) and delivers taps in the game's 320x480 base. GameView's own 50 ms loop runs the game.
 */
public class GameHost {
	public final ActivityController<GameMain> controller;
	public final GameMain activity;
	public final GameView view;
	public final GameBody body;

	public static GameHost start() {
		return start(new IInAppBillingService.Stub());
	}

	/** Starts GameMain and goes from the logo and the title to the battle menu, as a first tap does. */
	public static GameHost startAtBattleMenu() {
		GameHost host = start();
		assertTrue(host.waitMode(Gamemode.Title, 5000));
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		return host;
	}

	/**
	 * Starts GameMain with the given billing service bound for the Play Store's intent. Each sound
	 * is given a length that no run reaches: at each end of a looping track Robolectric's
	 * MediaPlayer shadow schedules its playback events twice, so a short looping BGM would double
	 * them at every loop and flood the main looper.
	 */
	public static GameHost start(IInAppBillingService.Stub billing) {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0);
			}
		});
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		bind.setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, new ComponentName("com.android.vending", "InAppBillingService"), billing);
		return new GameHost(Robolectric.buildActivity(GameMain.class));
	}

	private GameHost(ActivityController<GameMain> controller) {
		this.controller = controller;
		controller.setup();
		activity = controller.get();
		view = ReflectionHelpers.getField(activity, "gameView");
		body = ReflectionHelpers.getField(view, "_gamebody");
		shadowOf(Looper.getMainLooper()).idle();
		for (SurfaceHolder.Callback c : holder().getCallbacks()) c.surfaceCreated(holder());
	}

	public BitmapSurfaceView.Holder holder() {
		return ((BitmapSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
	}

	public Gamemode mode() {
		return body.GetNowMode()._nowmode;
	}

	/**
	 * Lets the game's loop run for the given time while the main looper is served. The looper's
	 * clock is moved on by the time really slept, so it keeps to the real time of the loop.
	 */
	public void waitFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to timeoutMs for the given mode; true when it is current. */
	public boolean waitMode(Gamemode want, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (mode() != want && System.currentTimeMillis() < end) waitFor(20);
		return mode() == want;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action,
				x * body._sysInfo.GetScaleW(), y * body._sysInfo.GetScaleH(), 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Lets the loop post the given number of frames, 5 s at most, so late ticks are waited for. */
	public void waitTicks(int ticks) {
		long end = System.currentTimeMillis() + 5000;
		for (int i = 0; i < ticks; i++) {
			Bitmap shown = holder().getFrame();
			while (holder().getFrame() == shown && System.currentTimeMillis() < end) waitFor(10);
		}
	}

	/** A tap at (x,y) in the 320x480 base, then four ticks of play. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitTicks(1);
		touch(MotionEvent.ACTION_UP, x, y);
		waitTicks(4);
	}

	/** A drag in the 320x480 base from one point to another, then 200 ms of play. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			waitFor(60);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitFor(200);
	}

	/** Writes the last frame shown as a PNG file. */
	public void screenshot(File png) throws IOException {
		Bitmap frame = holder().getFrame();
		if (frame == null) return;
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Pauses the game, destroys its surface as the system does when it is hidden, and ends it. */
	public void stop() {
		controller.pause();
		for (SurfaceHolder.Callback c : holder().getCallbacks()) c.surfaceDestroyed(holder());
		controller.stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
