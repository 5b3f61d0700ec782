/*
 * Shows the title screen: a full-screen title image, a blinking touch prompt, logos, and rate and
 * more buttons, all placed as fixed frames built once in the constructor. Action runs a 20-step
 * counter that Draw reads to show the prompt during the first 10 steps of each cycle. OnRelease
 * sends the rate and more buttons to their own requests and treats any other tap as starting the
 * game.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import GameObjects.FrameBase;

import CyleNor.SystemParts;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * タイトル画面
 *
 */
public class TitleMode extends ModeBase {

	/**
	 * フレームの数をカウントする
	 */
	int _leftfreamcount;

	// タイトル画面に必要な画像たち
	/**
	 * 背景画像
	 */
	Bitmap _titleBitmap;
	/**
	 * Atlas that supplies the touch prompt, the logos and both buttons; the title image is a
	 * separate bitmap.
	 */
	SystemParts _titleParts;
	
	/**
	 * Frames are built once with fixed positions and sizes in the 320×400 layout and reused on
	 * every draw; the rate and more frames also serve as touch areas.
	 */
	FrameBase _pushText;
	FrameBase _frameTitle;
	FrameBase _AxesLogo;
	FrameBase _VerLogo;
	FrameBase _MorePage;
	FrameBase _RatePage;
	
	/**
	 * コンストラクタ
	 * @param mode モード
	 * @param res リソース
	 * @param genrlData ゲームの基礎情報
	 */
	public TitleMode(Gamemode mode, Resources res, Generaldata genrlData, GameSystemInfo _sysInfo) {
		super(mode,res, genrlData, _sysInfo);
		// 背景色は黒
		_BackColor = Color.BLACK;

		// フレームのカウント
		_leftfreamcount = 100;

		// タイトル画面用のBitmap群のロード
		_titleBitmap = GameSystemInfo.DecordResource(res,R.drawable.title);
		_titleParts = new SystemParts(GameSystemInfo.DecordResource(res,R.drawable.systemparts));
		_pushText = new FrameBase(new Point(88,260),
				new Point(144,32),
				_titleParts.RECT_TOUCH);
		
		_frameTitle = new FrameBase(new Point(0,0),
				new Point(320,400),
				new Rect(0,0,320,400));
		_AxesLogo = new FrameBase(new Point(8,368),
				new Point(128,24),
				_titleParts.AXES_LOGO);
		_VerLogo = new FrameBase(new Point(256,368),
				new Point(56,24),
				_titleParts.VER_LOGO);
		_MorePage = new FrameBase(new Point(216,328),
				new Point(96,40),
				_titleParts.MORE_BUTTON);
		_RatePage = new FrameBase(new Point(8,328),
				new Point(96,40),
				_titleParts.RATE_BUTTON);
		
	}

	/**
	 *  1フレームごとの処理
	 */
	@Override
	public void Action(int gameFrm) {

		// フレームのカウントが20カウントごとに再設定される
		_leftfreamcount++;
		// Counter runs 0 to 19; starting from 100, the first call wraps straight to 0, so the
		// prompt shows at once.
		if (_leftfreamcount >= 20) {
			_leftfreamcount = 0;
		}
	}

	/**
	 * 画像の描画
	 */
	@Override
	public void Draw(Canvas canvas) {
		// Nothing is drawn until both bitmaps exist.
		if(_titleBitmap == null){
			return;
		}
		if(_titleParts == null){
			return ;
		}
		GameSystemInfo info = GetGameInfomation();
		
		Paint paint = new Paint();
		_frameTitle.draw(_titleBitmap,_sysInfo,canvas,paint);

		// タッチ案内を点滅させる
		if(_leftfreamcount < 10){ 
			// The prompt is visible while the counter is 0 to 9 and hidden for 10 to 19, giving a
			// 20-frame blink.
			_pushText.draw(_titleParts._bmpUse,info,canvas,paint);
		}
		_AxesLogo.draw(_titleParts._bmpUse,_sysInfo,canvas,paint);
		_MorePage.draw(_titleParts._bmpUse,_sysInfo,canvas,paint);
		_VerLogo.draw(_titleParts._bmpUse,_sysInfo,canvas,paint);
		_RatePage.draw(_titleParts._bmpUse,_sysInfo,canvas,paint);
	}

	@Override
	protected void OnRelease(MotionEvent event){
		Point touchPoint = _sysInfo.GetPosition(event.getX(),event.getY());
		// Rate is tested before More; at y 328 their frames span x 8 to 104 and 216 to 312, so
		// they do not overlap.
		if(_RatePage.IsInArea(touchPoint)){
			SetRateMode(true);
		}
		// Any release outside both Rate and More calls StartApp and
		// moves to MenuBattle.
		else if(_MorePage.IsInArea(touchPoint)){
			SetMoreMode(true);
		}
		else{
			_GaneralData._playerHoldData.StartApp();
			SetNextMode(Gamemode.MenuBattle);
	    	SetChangeMode(true);
		}
	}
}
