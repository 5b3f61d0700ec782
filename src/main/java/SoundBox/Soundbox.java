/*
 * Loads a fixed set of sound effects into a SoundPool and plays one looping background track at a
 * time through a MediaPlayer, tracking the current track ID in _nowPlayBgm. CreateSoundBox must
 * run first: it stores the Context that BgmPlay checks and creates the pool that PlaySound checks,
 * and before it both return without sound. BgmPlay, ResumeBgm and StopSound share _bgmPlayer and
 * _nowPlayBgm, releasing any old player before replacing it, and Dispose releases the pool and the
 * player.
 */
package SoundBox;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

public class Soundbox {
	/** ゲーム全体の効果音*/
	SoundPool _soundPool;
	/**
	 * Maps an effect index to its SoundPool sample ID; CreateSoundBox fills indices 0 to 11.
	 */
	public int[] _SoundBoxes=new int[30];
	Context _ctx;
	MediaPlayer _bgmPlayer;
	/**
	 * -1 means no track; BgmPlay also records an ID whose player could not be created, so a repeat
	 * call with that ID returns early.
	 */
	int _nowPlayBgm=-1;
	
	/** 生成と同時にメモリに読み込む*/
	public void CreateSoundBox(Context ctx){
		_ctx=ctx;	
		_soundPool=new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		
		//効果音

		_SoundBoxes[0]=_soundPool.load(ctx, R.raw.decide, 1);
		_SoundBoxes[1]=_soundPool.load(ctx, R.raw.powup, 1);
		_SoundBoxes[2]=_soundPool.load(ctx, R.raw.panch, 1);
		_SoundBoxes[3]=_soundPool.load(ctx, R.raw.heal, 1);
		_SoundBoxes[4]=_soundPool.load(ctx, R.raw.lvup, 1);
		_SoundBoxes[5]=_soundPool.load(ctx, R.raw.buy, 1);
		_SoundBoxes[6]=_soundPool.load(ctx, R.raw.treasure, 1);
		_SoundBoxes[7]=_soundPool.load(ctx, R.raw.powdown, 1);
		_SoundBoxes[8]=_soundPool.load(ctx, R.raw.dead, 1);
		_SoundBoxes[9]=_soundPool.load(ctx, R.raw.win_fanfale, 1);
		_SoundBoxes[10]=_soundPool.load(ctx, R.raw.poison, 1);
		_SoundBoxes[11]=_soundPool.load(ctx, R.raw.block, 1);		
		
	}

	/** 再生中のMusicID 存在しない場合は-1*/
	public int GetNowPlayingBGM(){
		return _nowPlayBgm;
	}
	/** 再生中Musicをセット 再生はBGMPlayて*/
	public void SetPlayMusic(int soundID){
		_nowPlayBgm=soundID;		
	}
	
	
	/** プレイヤーのデータからプレイ*/
	public void PlaySound(PlayerHoldData _pd){
		if(_pd==null)return;
		
		if(_soundPool!=null)
			{
			PlaySound(_pd._playsoundID, _pd._isplaySE);
			// Clearing the pending index stops the same request from replaying on the next call
			// with this data; it stays pending while no pool exists.
			_pd._playsoundID=-1;
			}
	}
	private void PlaySound(int soundID,boolean play){
		if(soundID<0)return;
		// An index of 30 or more stops here, since the array holds 30 slots.
		if(_SoundBoxes.length<=soundID)return;
		
		if(play)_soundPool.play(_SoundBoxes[soundID], 1f, 1f, 0, 0, 1);
	}
	
	/** bgm再生*/
	public void BgmPlay(int bgmID,boolean isPlay){
		if(_ctx==null)return;
		
		if(isPlay==false){
			_nowPlayBgm=-1;
			if(_bgmPlayer!=null)_bgmPlayer.release();
			_bgmPlayer=null;
			return;
		}
		
		// Asking for the current track again keeps it playing instead of restarting it.
		if(_nowPlayBgm==bgmID){
			//同じだった場合
			return;
		}
		
		if(_bgmPlayer!=null){
			_bgmPlayer.stop();
			_bgmPlayer.release();
		}
		
		int resno=GetBgmResNo(bgmID);
		if(resno!=-1){
			_bgmPlayer=MediaPlayer.create(_ctx,resno);
			if(_bgmPlayer!=null)_bgmPlayer.setVolume(0.5f, 0.5f);
		}else{
			_bgmPlayer=null;
		}			
		if(_bgmPlayer!=null){
			_bgmPlayer.start();
			_bgmPlayer.setLooping(true);
			_nowPlayBgm=bgmID;
		}else{
			_nowPlayBgm=bgmID;
		}
	}
	
	/** 再開*/
	public void ResumeBgm(){
		// The position is not kept: the old player is released and the remembered track restarts
		// from the beginning, and when _nowPlayBgm is -1 no player is made.
		if(_bgmPlayer!=null){
			_bgmPlayer.stop();
			_bgmPlayer.release();			
		}
		
		int resno=GetBgmResNo(_nowPlayBgm);
		if(resno!=-1){
			_bgmPlayer=MediaPlayer.create(_ctx,resno);
			if(_bgmPlayer!=null)_bgmPlayer.setVolume(0.5f, 0.5f);
		}else{
			_bgmPlayer=null;
		}
		if(_bgmPlayer!=null){
			_bgmPlayer.start();
			_bgmPlayer.setLooping(true);
		}
	}
	
	/** 音楽を全停止*/
	public void StopSound(){
		_nowPlayBgm=-1;
		if(_bgmPlayer!=null){
			_bgmPlayer.stop();
			_bgmPlayer.release();
		}
		_bgmPlayer=null;
	}
	
	
	public void Dispose()
	{
		if(_soundPool!=null)_soundPool.release();
		if(_bgmPlayer!=null){
			_bgmPlayer.stop();
			_bgmPlayer.release();
			_bgmPlayer=null;
		}
	}
	
	/** BGM IDからリソース番号を返す 該当なしは-1*/
	public int GetBgmResNo(int bgmID){
		switch(bgmID){		
			case 0:		return R.raw.campmusic;	//キャンプ		
			case 1:		return R.raw.battlemusic;		
			case 2:		return R.raw.battlemusic_2;		
			case 3:		return R.raw.battlemusic_3;		
			case 4:		return R.raw.heap_advent;			
		}
		return -1;
	}
}
