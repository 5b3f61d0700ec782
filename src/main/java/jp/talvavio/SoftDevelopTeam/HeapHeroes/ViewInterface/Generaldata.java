/*
 * Bundles the shared game data. The constructor creates the player's persistent data, the
 * per-session game parameters and the sound box, and leaves the media player null.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface;

import SoundBox.Soundbox;

import android.media.MediaPlayer;

public class Generaldata {

	//SE付きのオブジェクトの数に応じて確保すべき数
	public int SOUND_CHAIN_MAX = 9;

	MediaPlayer _mediaPlayer;
	public Soundbox _SoundBox;

	public PlayerHoldData _playerHoldData;
	public GameParameter _gameParameter;


	public Generaldata(){

		_mediaPlayer = null;

		this._playerHoldData = new PlayerHoldData();
		this._gameParameter = new GameParameter();
		this._SoundBox = new Soundbox();

	}

	public void DestoryData(){
	}

}
