/*
 * Splash mode that fades one logo in over a few frames and then requests the Title mode. Action
 * advances the frame and fade counters on each tick, and Draw turns the fade counter into the
 * paint alpha.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import GameObjects.FrameBase;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class Logo extends ModeBase {
	/**
	 * ロゴの表示時間
	 */
	int NEXTMODE_FREAM = 15;

	/**
	 * ロゴのフェード時間
	 */
	int AXES_LOGOFRM_FADE = 5;
	/**
	 * サブロゴビットマップ
	 */
	Bitmap _axesLogo;
	/**
	 * もう一つのロゴのフェード時間
	 */
	int FSOFT_LOGOFRM_FADE = 5;
	/**
	 * フェードカウント
	 */
	int LastCount = 5;
	/**
	 *　経過フレーム数
	 */
	int _leftfreamcount = 0;

	FrameBase _frameAxes;
	Bitmap _logoBitmap;
	FrameBase _framelogo;

	public Logo(Gamemode mode, Resources res, Generaldata data,
			GameSystemInfo info) {
		super(mode, res, data, info);

		// コンストラクタでビットマップの読み込みです。
		_logoBitmap = GameSystemInfo.DecordResource(res, R.drawable.logo);
		_axesLogo = GameSystemInfo.DecordResource(res, R.drawable.axesrogo);
		_framelogo = new FrameBase(new Point(0, 0), new Point(
				320, 320), new Rect(0,
				0, 319, 319));
		_frameAxes = new FrameBase(new Point(0, 37), new Point(
				320, 247),
				new Rect(0, 0, 530, 412));

	}

	@Override
	public void Action(int gameFrm) {
		_leftfreamcount++;

		// ロゴの現在のフェードカウントです。
		LastCount++;

		// LastCount rises by one per frame and is clamped at 5, which Draw treats as full opacity.
		// Setting it to 0 on frame 1 or 18 restarts the fade.
		if (5 < LastCount)
			LastCount = 5;

		if (_leftfreamcount == 1)
			LastCount = 0;
		else if (_leftfreamcount == 18)
			LastCount = 0;

		// This condition is first met on the 16th call, once the counter passes 15.
		if (NEXTMODE_FREAM < _leftfreamcount) {
			SetNextMode(Gamemode.Title);
			SetChangeMode(true);
		}
	}

	/**
	 * 画面の描写
	 */
	@Override
	public void Draw(Canvas cv) {
		if (_logoBitmap == null)
			return;

		Paint paint = new Paint();

		// Alpha is LastCount × 255 / 5: 0 on the first frame, 51 on the second, and 255 from the
		// sixth on.
		paint.setAlpha((int) (LastCount * 255.0F / AXES_LOGOFRM_FADE));

		// フレームの描写
		_framelogo.draw(_logoBitmap, _sysInfo, cv, paint);

	}

}
