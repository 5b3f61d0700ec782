package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's screen: Robolectric's SurfaceView holder returns no canvas, so this one draws into a
 * bitmap of the view's size, as a device's surface would.
 */
@Implements(SurfaceView.class)
public class BitmapSurfaceView extends ShadowSurfaceView {

	/** Draws into a bitmap and keeps a copy of the last frame posted. */
	public static class Holder extends FakeSurfaceHolder {
		private final int width;
		private final int height;
		private Bitmap drawing;
		private Bitmap posted;

		Holder(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public synchronized Canvas lockCanvas() {
			if (drawing == null) drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			return new Canvas(drawing);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted = drawing.copy(Bitmap.Config.ARGB_8888, false);
		}

		/** The last frame the game posted, or null before the first one. */
		public synchronized Bitmap getFrame() {
			return posted;
		}
	}

	private Holder holder;

	@Implementation
	@Override
	protected synchronized Holder getHolder() {
		if (holder == null) {
			android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
			// GameMain gives GameView 84% of the screen's height.
			holder = new Holder(dm.widthPixels, (int) (dm.heightPixels * 0.84));
		}
		return holder;
	}

	@Override
	public Holder getFakeSurfaceHolder() {
		return getHolder();
	}
}
