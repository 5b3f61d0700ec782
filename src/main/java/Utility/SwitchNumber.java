/*
 * Defers a number change: SetNext stores the number and CheckAction copies it into _nowNum, with
 * -1 meaning nothing is pending.
 */
package Utility;

public class SwitchNumber {
	int _nextNum = -1;
	public int _nowNum = 0;
	
	public void CheckAction(){
		if(_nextNum == -1)
			return;

		_nowNum = _nextNum;
		_nextNum = -1;
	}
	
	public void SetNext(int num){
		_nextNum = num;
	}
}
