/*
 * Builds the enemy BattleFormation for a stage number 0 to 3, and any other number gets a stage 0
 * formation. Each stage method draws one of four hard-coded patterns at random. A pattern is four
 * SingleCharData entries handed to Initalize plus two nine-element int arrays stored straight into
 * _positionChar and _doubleChar. In every entry the third argument is -1 and the second is the
 * fourth plus 100. Each call builds new arrays and entries, so formations share no state.
 */
package Stage;

import Data.BattleFormation;
import Data.SingleCharData;

public class BigStageFactory {

	/**ステージNoに応じた編成を返す
	 * 
	 * @param stageNo
	 */
	public static BattleFormation CreateBigStage(int stageNo){
		BattleFormation bs = null;
		// Negative numbers and numbers above 3 fall to the default and get a stage 0 formation.
		switch(stageNo){
		case 0:bs = CreateBigStageFirst();break;
		case 1:bs = CreateBigStageSecond();break;
		case 2:bs = CreateBigStageThird();break;
		case 3:bs = CreateBigStageFourth();break;
		default:bs=CreateBigStageFirst();
		}
		return bs;
	}
	
	
	/** 第一階層のパターン*/
	public static BattleFormation CreateBigStageFirst(){
		SingleCharData[] data=new SingleCharData[9];
		int[] positionChar = new int[9];
		int[] doubleChar = new int[9];
		

		
		BattleFormation formation =new BattleFormation();
		//ぐったり組
		int RandNo=(int)(Math.random()*100)%4;		//ランダムがいい
		switch(RandNo)
		{
		// Each case builds four entries and two nine-element arrays, and every positionChar value
		// stays within 0 to 3, the index range of the four entries.
		case 0:data=new SingleCharData[]{
				new SingleCharData(205,165,-1,65,151,151), new SingleCharData(208,165,-1,65,125,110),
				new SingleCharData(214,165,-1,65,110,125),new SingleCharData(2209,165,-1,65,125,110)
			}; positionChar= new int[]{0,2,1,1,0,1,3,1,2};
			doubleChar= new int[]{8,7,4,10,11,3,1,4,6};
			break;		

		case 1: data=new SingleCharData[]{new SingleCharData(211,175,-1,75,114,114), new SingleCharData(212,175,-1,75,91,91),
				new SingleCharData(206,175,-1,75,68,68),new SingleCharData(3212,175,-1,75,68,68)}; 
			positionChar = new int[]{0,2,1,1,0,2,3,1,0};
			doubleChar = new int[]{6,12,3,15,6,1,1,8,6};
			break;
		case 2:data=new SingleCharData[]{new SingleCharData(223,175,-1,75,51,98), new SingleCharData(212,175,-1,75,170,170),
				new SingleCharData(206,175,-1,75,170,170),new SingleCharData(203,175,-1,75,170,170)}; 
			positionChar= new int[]{1,2,1,0,3,2,3,1,1};
			doubleChar = new int[]{6,5,1,30,6,1,5,8,1};
			break;
		case 3:data=new SingleCharData[]{new SingleCharData(227,200,-1,100,190,127), new SingleCharData(220,200,-1,100,190,127),
				new SingleCharData(219,200,-1,100,165,127),new SingleCharData(222,200,-1,100,165,127)}; 
			positionChar = new int[]{1,2,1,0,3,2,3,1,1};
			doubleChar = new int[]{11,8,1,20,6,1,11,12,1};
			break;
		}
		
		// The two arrays are assigned after Initalize, so they are what the returned formation
		// holds, whatever Initalize does with those fields.
		formation.Initalize(data);
		formation._positionChar=positionChar;
		formation._doubleChar=doubleChar;
		return formation;		
	}
	
	
	/** 第二階層のパターン*/
	public static BattleFormation CreateBigStageSecond(){
		SingleCharData[] data=new SingleCharData[9];
		int[] positionChar = new int[9];
		int[] doubleChar = new int[9];
		

		
		BattleFormation formation =new BattleFormation();

		// Same draw as in the first stage: a value 0 to 3, each equally likely.
		int RandNo=(int)(Math.random()*100)%4;		//ランダムがいい
		switch(RandNo)
		{
		// Patterns 0 and 1 use the same positionChar layout and differ in entries and doubleChar.
		case 0:data=new SingleCharData[]{
				new SingleCharData(1210,165,-1,65,181,181), new SingleCharData(1210,165,-1,65,157,190),
				new SingleCharData(1223,165,-1,65,124,82),new SingleCharData(1216,165,-1,65,190,190)
			}; positionChar= new int[]{0,2,1,1,0,1,3,1,2};
			doubleChar= new int[]{10,8,15,2,7,6,1,1,15};
			break;		

		case 1: data=new SingleCharData[]{new SingleCharData(1223,165,-1,65,163,189), new SingleCharData(1217,165,-1,65,163,93),
				new SingleCharData(1210,165,-1,65,163,181),new SingleCharData(1216,165,-1,65,163,93)}; 
			positionChar = new int[]{0,2,1,1,0,1,3,1,2};
			doubleChar = new int[]{17,2,10,3,7,1,14,1,15};
			break;
		case 2:data=new SingleCharData[]{new SingleCharData(1220,175,-1,75,192,170), new SingleCharData(1220,175,-1,75,188,180),
				new SingleCharData(1226,175,-1,75,192,192),new SingleCharData(1209,175,-1,75,192,186)}; 
			positionChar= new int[]{1,2,1,0,3,2,3,1,1};
			doubleChar = new int[]{12,12,12,2,1,2,12,8,12};
			break;
		case 3:data=new SingleCharData[]{new SingleCharData(1227,200,-1,100,149,180), new SingleCharData(1227,200,-1,100,149,188),
				new SingleCharData(2216,200,-1,100,186,155),new SingleCharData(1226,200,-1,100,178,178)}; 
			positionChar = new int[]{2,2,2,0,1,2,3,3,3};
			doubleChar = new int[]{6,9,1,16,16,1,6,9,1};
			break;
		}
		formation.Initalize(data);
		formation._positionChar=positionChar;
		formation._doubleChar=doubleChar;
		return formation;		
	}
	
	/** 第三階層のパターン*/
	public static BattleFormation CreateBigStageThird(){
		

		SingleCharData[] data=new SingleCharData[9];
		int[] positionChar = new int[9];
		int[] doubleChar = new int[9];
		

		
		BattleFormation formation =new BattleFormation();

		int RandNo=(int)(Math.random()*100)%4;		//ランダムがいい
		switch(RandNo)
		{
		case 0:data=new SingleCharData[]{
				new SingleCharData(2209,165,-1,65,172,172), new SingleCharData(2209,165,-1,65,172,172),
				new SingleCharData(2224,165,-1,65,172,195),new SingleCharData(2209,165,-1,65,172,172)
			}; positionChar= new int[]{0,2,1,1,0,1,3,1,2};
			// Pattern 0 reuses the positionChar and doubleChar values of the second stage's
			// pattern 0, with different entries.
			doubleChar= new int[]{10,8,15,2,7,6,1,1,15};
			break;		

		case 1: data=new SingleCharData[]{new SingleCharData(2203,165,-1,65,188,192), new SingleCharData(2203,165,-1,65,192,192),
				new SingleCharData(3211,165,-1,65,98,162),new SingleCharData(2203,165,-1,65,192,192)}; 
			positionChar = new int[]{0,0,1,2,1,1,3,1,3};
			doubleChar = new int[]{8,9,9,20,7,1,9,8,6};
			break;
		// Pattern 2 uses four identical entries and a doubleChar of 6 in every slot.
		case 2:data=new SingleCharData[]{new SingleCharData(2214,175,-1,75,100,100), new SingleCharData(2214,175,-1,75,100,100),
				new SingleCharData(2214,175,-1,75,100,100),new SingleCharData(2214,175,-1,75,100,100)}; 
			positionChar= new int[]{1,2,1,0,3,2,3,1,1};
			doubleChar = new int[]{6,6,6,6,6,6,6,6,6};
			break;
		case 3:data=new SingleCharData[]{new SingleCharData(2215,200,-1,100,131,131), new SingleCharData(2215,200,-1,100,131,131),
				new SingleCharData(2216,200,-1,100,178,178),new SingleCharData(2223,200,-1,100,99,99)}; 
			positionChar = new int[]{0,1,2,0,1,2,2,3,3};
			doubleChar = new int[]{12,10,1,12,10,1,1,11,11};
			break;
		}
		formation.Initalize(data);
		formation._positionChar=positionChar;
		formation._doubleChar=doubleChar;
		return formation;		
	}

	
	/** 最終ステージ*/
	public static BattleFormation CreateBigStageFourth(){
		
		SingleCharData[] data=new SingleCharData[9];
		int[] positionChar = new int[9];
		int[] doubleChar = new int[9];
		

		
		BattleFormation formation =new BattleFormation();

		// Drawn the same way as the other stages, giving an equal chance to each of the four final
		// patterns.
		int RandNo=(int)(Math.random()*100)%4;		//ランダムがいい
		switch(RandNo)
		{
		case 0:data=new SingleCharData[]{
				new SingleCharData(3219,165,-1,65,189,165), new SingleCharData(223,165,-1,65,101,165),
				new SingleCharData(214,165,-1,65,101,165),new SingleCharData(3208,165,-1,65,101,165)
			}; positionChar= new int[]{0,2,1,1,0,1,3,1,2};
			doubleChar= new int[]{9,10,11,9,1,12,10,12,9};
			break;		

		case 1: data=new SingleCharData[]{new SingleCharData(3222,165,-1,65,98,114), new SingleCharData(1208,165,-1,65,157,190),
				new SingleCharData(2221,165,-1,65,84,84),new SingleCharData(3217,165,-1,65,126,126)}; 
			positionChar = new int[]{1,2,1,3,0,3,2,2,2};
			doubleChar = new int[]{10,7,1,6,20,6,9,1,10};
			break;
		case 2:data=new SingleCharData[]{new SingleCharData(3202,175,-1,75,178,148), new SingleCharData(3207,175,-1,75,178,148),
				new SingleCharData(3220,175,-1,75,178,148),new SingleCharData(3202,175,-1,75,178,148)}; 
			// Positions come in runs of three (1, 0, 2), with doubleChar 7 to 9 on the position-1
			// run, 1 to 3 on the position-0 run and 10 to 12 on the position-2 run.
			positionChar= new int[]{1,1,1,0,0,0,2,2,2};
			doubleChar = new int[]{7,8,9,1,2,3,10,11,12};
			break;
		// All four entries in pattern 3 share a sixth argument of 33, while the fifth falls from
		// 188 to 119 to 33.
		case 3:data=new SingleCharData[]{new SingleCharData(3223,200,-1,100,188,33), new SingleCharData(3215,200,-1,100,119,33),
				new SingleCharData(3215,200,-1,100,33,33),new SingleCharData(3215,200,-1,100,33,33)}; 
			positionChar = new int[]{1,2,2,2,0,1,1,3,3};
			doubleChar = new int[]{11,8,5,2,14,12,13,8,11};
			break;
		}
		formation.Initalize(data);
		formation._positionChar=positionChar;
		formation._doubleChar=doubleChar;
		return formation;

	}
}
