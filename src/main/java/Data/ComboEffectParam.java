/*
 * Plain data holder for the effects of a combo. The three stat multipliers start at 1.0,
 * _changerace starts at -1, and every flag starts false. It has no logic of its own.
 */
package Data;

public class ComboEffectParam {

	/**
	 * The attack, life and speed conditions are doubles, so callers can set fractional values such
	 * as 1.5.
	 */
	public double _atkCondition =1.0;
	public double _lifeCondition =1.0;		
	public double _spdCondition = 1.0;

	//ブーストスキル・移動スキル系
	
	//石化効果
	public int _changerace = -1;
	public boolean _isStun = false;
	public boolean _isSuck = false;
	public boolean _isDouble = false;
	public boolean _isWindAttack = false;
	public boolean _isHeal = false;
	public boolean _isRecover = false;
	public boolean _isCurse = false;
	public boolean _isHeat = false;
	public boolean _isBreak = false;
	public boolean _isRisk = false;
	public boolean _isThrough = false;

	public boolean _isRegistDownAtk = false;
	public boolean _isRegistDownLife = false;
	public boolean _isRegistDownSpd = false;
	public boolean _isRegistDownArmy = false;
	public boolean _isRegistChange = false;
	public boolean _isRegistStun = false;
	public boolean _isCounter = false;
	public boolean _isCombo = false;
	public boolean _isPoison = false;
	public boolean _isRepair = false;
	public boolean _isShun = false;
	
	
	
	//テスト機能
	public boolean _spatkx2 = false;
	public boolean _spspdplus = false;
	public boolean _spatkheal = false; //攻撃力吸い取るやつ
	public boolean _splife100hero = false;
	public boolean _splife100enemy = false;
	public boolean _spatkx4 =false;
	public boolean _spfullheal = false; //フルヒール
	public boolean _spattack_elife10p = false; //現在hpの10p削って攻撃

}
