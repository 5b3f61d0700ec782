/*
 * Builds BattleFormation objects from hard-coded tables keyed by a stage index, and maps stage
 * indices to image ids. CreateStage splits the index into numeric ranges and passes it to one
 * private builder per range. Each builder picks a table entry by switch or if/else, hands its
 * SingleCharData objects to Initalize and then stores two int arrays in _positionChar and
 * _doubleChar. Only CreateMainStage reads stageLevel, both to derive bkLv and to choose among
 * lineups. StageImage and BigStageImage are separate lookups that share no state with the
 * builders, so nothing ties their numbers to the tables.
 */
package Stage;

import Data.BattleFormation;
import Data.SingleCharData;

import Factory.CharFactory;

/**
 * The class holds no fields. Each method's result depends only on its arguments and on what
 * CharFactory.GetCharSkill returns. Every call creates new SingleCharData objects and evaluates
 * new array literals, so two calls for the same stage never share an array. A caller can therefore
 * change the returned formation's arrays without affecting later calls.
 */
public class StageFactory 
{
    // **********************************************
    // 외부 접근 함수들.
    // **********************************************
    
    // 스테이지 데이터 가져오기
    public static BattleFormation CreateStage(int stageIDX, int stageLevel)
    {
        // The null start value is never returned. Every branch of the chain below assigns a
        // builder's result, and each builder ends by returning the BattleFormation it created with
        // new.
        BattleFormation battleData = null;
        
        // The ranges are tested in ascending order, so each test needs only an upper bound.
        // Traced: 7 goes to CreateFreeStage; 10003 goes to CreateMainStage, the only builder that
        // also receives stageLevel; 25000 goes to CreateMultiStage; 31000 goes to
        // CreateBonusStage; 30500 and 31001 go to CreateSpStage. Negative indices pass the first
        // test and land in the default case of CreateFreeStage.
        if (stageIDX < 10000)                                       // 자유스테이지
            battleData = CreateFreeStage(stageIDX);
        else if (stageIDX < 20000)                                  // 일반스테이지
            battleData = CreateMainStage(stageIDX, stageLevel);   
        else if (stageIDX < 30000)                                  // 다중스테이지
            battleData = CreateMultiStage(stageIDX);
        else if (stageIDX == 31000)                                 // 보너스 스테이지
            battleData = CreateBonusStage(stageIDX);
        else if (stageIDX < 40000)                                  // SP 스테이지
            battleData = CreateSpStage(stageIDX);
        else                                                        // 엑스트라 스테이지
            battleData = CreateExtraStage(stageIDX);
        
        // The returned object is the one the chosen builder created. It is never shared with an
        // earlier call, because every builder starts with new BattleFormation().
        return battleData;
    }
    
    /**
     * Serves every index below 10000, including negatives. stageLevel is not passed in, so a free
     * stage builds the same lineup at any level. Every entry here carries -1 as its third argument
     * and 0 as its fourth, the slot where CreateMainStage passes bkLv. Indices 0 to 71 have their
     * own tables, and every other index gets the default table.
     */
    private static BattleFormation CreateFreeStage(int stageIDX)
    {
        BattleFormation data = new BattleFormation();
        
        // These three locals have no initial value. Java's definite-assignment rule therefore
        // forces every path through the switch to set all of them before the lines after the
        // switch can compile. The default case is what makes this hold for unlisted indices, and a
        // new case that leaves one of them unset will not compile.
        int[] positionChar, doubleChar;
        SingleCharData[] charInfo;
        
        // The cases run in blocks of four, and the first SingleCharData id follows a fixed
        // pattern. For cases 4k to 4k+3 the first ids are some base, base+1000, base+2000 and
        // base+3000; cases 4 to 7 lead with 1, 1001, 2001 and 3001. StageImage returns exactly
        // these first ids for indices 0 to 71, so changing the first entry of a case here means
        // changing its StageImage line too.
        switch (stageIDX)
        {
            case 0:
                {
                    
                    // Each case builds its array in a block-local named charData and copies the
                    // reference into charInfo. The braces around each case keep the repeated local
                    // name legal. In this case every entry asks GetCharSkill for the same id it
                    // passes as its first argument, and passes -1 as its sixth argument.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(0, 1, -1, 0, CharFactory.GetCharSkill(0), -1),
                        new SingleCharData(1, 1, -1, 0, CharFactory.GetCharSkill(1), -1),
                        new SingleCharData(1000, 1, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(1001, 1, -1, 0, CharFactory.GetCharSkill(1001), -1)
                    };
                    
                    charInfo = charData;
                    
                    // In this case the position table uses only the values 0 to 3 and the double
                    // table only 1 to 3. Across the free-stage cases the position values stay
                    // within 0 to 3. The double values reach larger numbers in later cases, up to
                    // 15 in case 64.
                    positionChar = new int[] { 0, 2, 1, 0, 2, 1, 3, 3, 0};
                    doubleChar   = new int[] { 1, 3, 2, 1, 2, 1, 1, 3, 1};
                    break;
                }
            case 1:
                {
                    // Case 1 uses the same four ids, the same second arguments and the same two
                    // arrays as the default case at the end of this switch. So an out-of-range
                    // free index such as 500 builds the same lineup and arrays as index 1. The
                    // only difference is that the default passes literal numbers in the fifth slot
                    // instead of GetCharSkill results.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1000, 1, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(1002, 1, -1, 0, CharFactory.GetCharSkill(1002), -1),
                        new SingleCharData(3000, 1, -1, 0, CharFactory.GetCharSkill(3000), -1),
                        new SingleCharData(3001, 1, -1, 0, CharFactory.GetCharSkill(3001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 1, 1, 0, 1, 3, 1, 2};
                    doubleChar   = new int[] { 2, 2, 2, 3, 1, 1, 1, 3, 3};
                    break;
                }
            case 2:
                {
                    // Reached by CreateStage(2, level) for any level, because 2 < 10000 and the
                    // level is dropped. StageImage(2, level) returns 2000, the id of the first
                    // entry below.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2000, 1, -1, 0, CharFactory.GetCharSkill(2000), -1),
                        new SingleCharData(2003, 1, -1, 0, CharFactory.GetCharSkill(2003), -1),
                        new SingleCharData(0, 1, -1, 0, CharFactory.GetCharSkill(0), -1),
                        new SingleCharData(1001, 1, -1, 0, CharFactory.GetCharSkill(1001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 1, 1, 0, 1, 3, 1, 2};
                    doubleChar   = new int[] { 1, 1, 1, 3, 4, 2, 1, 3, 3};
                    break;
                }
            case 3:
                {
                    
                    // This case closes the first block of four. Cases 0 to 3 are the only ones in
                    // which every entry has 1 as its second argument.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3000, 1, -1, 0, CharFactory.GetCharSkill(3000), -1),
                        new SingleCharData(3001, 1, -1, 0, CharFactory.GetCharSkill(3001), -1),
                        new SingleCharData(2001, 1, -1, 0, CharFactory.GetCharSkill(2001), -1),
                        new SingleCharData(1, 1, -1, 0, CharFactory.GetCharSkill(1), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 1, 1, 0, 3, 2, 1, 2};
                    doubleChar   = new int[] { 3, 1, 1, 2, 2, 2, 3, 3, 3};
                    break;
                }
            case 4:
                {
                    
                    
                    // From this case on the second argument is no longer 1. It is 5 or 6 here and
                    // generally rises from case to case, reaching 50 in cases 40 to 43 and 100 in
                    // cases 68 to 71. Meanwhile the third and fourth arguments stay at -1 and 0
                    // throughout the free stages.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1, 5,-1, 0, CharFactory.GetCharSkill(1), -1),
                        new SingleCharData(1000, 6, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(3001, 6, -1, 0, CharFactory.GetCharSkill(3001), -1),
                        new SingleCharData(2, 5, -1, 0, CharFactory.GetCharSkill(2), -1)
                    };
                    
                    charInfo = charData;
                    
                    // A position value may repeat and need not cover every value from 0 to 3 in
                    // order. Here 0 appears three times and 3 twice, so a table only needs to stay
                    // within 0 to 3, not be a permutation.
                    positionChar = new int[] { 0, 0, 2, 1, 3, 2, 1, 3, 0};
                    doubleChar   = new int[] { 4, 2, 1, 3, 1, 3, 2, 2, 5};
                    break;
                }
            case 5:
                {
                    
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1001, 7, -1, 0, CharFactory.GetCharSkill(1001), -1),
                        new SingleCharData(2003, 6, -1, 0, CharFactory.GetCharSkill(2003), -1),
                        new SingleCharData(3003, 4, -1, 0, CharFactory.GetCharSkill(3003), -1),
                        new SingleCharData(2000, 5, -1, 0, CharFactory.GetCharSkill(2000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 1, 1, 3, 0, 0, 3, 0};
                    doubleChar   = new int[] { 3, 5, 2, 1, 1, 1, 5, 4, 5};
                    break;
                }
            case 6:
                {
                    
                    // This case reaches the second block's end. Here the second arguments 8, 10, 9
                    // and 8 differ between entries of the same case, so the second argument is set
                    // per entry rather than per stage.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2001, 8, -1, 0, CharFactory.GetCharSkill(2001), -1),
                        new SingleCharData(1003, 10, -1, 0, CharFactory.GetCharSkill(1003), -1),
                        new SingleCharData(0, 9, -1, 0, CharFactory.GetCharSkill(0), -1),
                        new SingleCharData(3000, 8, -1, 0, CharFactory.GetCharSkill(3000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 1, 2, 1, 1, 3, 3};
                    doubleChar   = new int[] { 4, 3, 2, 2, 6, 1, 3, 4, 5};
                    break;
                }
            case 7:
                {
                    // StageImage(7, level) returns 3001, matching the first entry below. The third
                    // entry's second argument of 12 is the highest in this lineup.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3001, 9, -1, 0, CharFactory.GetCharSkill(3001), -1),	
                        new SingleCharData(3000, 9, -1, 0, CharFactory.GetCharSkill(3000), -1),
                        new SingleCharData(3002, 12, -1, 0, CharFactory.GetCharSkill(3002), -1),	
                        new SingleCharData(2001, 8, -1, 0, CharFactory.GetCharSkill(2001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 0, 1, 0, 3, 2, 2, 2};
                    doubleChar   = new int[] { 4, 7, 6, 2, 2, 1, 2, 3, 2};
                    break;
                }
            case 8:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2, 10, -1, 0, CharFactory.GetCharSkill(2), -1),			
                        new SingleCharData(1, 10, -1, 0, CharFactory.GetCharSkill(1), -1),
                        new SingleCharData(4, 10, -1, 0, CharFactory.GetCharSkill(4), -1),			
                        new SingleCharData(1001, 10, -1, 0, CharFactory.GetCharSkill(2001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 2, 1, 0, 2, 2, 3, 1};
                    doubleChar   = new int[] { 3, 1, 4, 3, 7, 1, 1, 3, 2};
                    break;
                }
            case 9:
                {
                    
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1002, 12, -1, 0, CharFactory.GetCharSkill(1002), -1),	
                        new SingleCharData(1000, 8, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(2, 14, -1, 0, CharFactory.GetCharSkill(2), -1),		
                        new SingleCharData(3000, 8, -1, 0, CharFactory.GetCharSkill(3000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 2, 1, 1, 2, 2, 3, 3};
                    doubleChar   = new int[] { 5, 4, 2, 1, 1, 6, 1, 4, 3};
                    break;
                }
            case 10:
                {
                    
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2002, 15, -1, 0, CharFactory.GetCharSkill(1002), -1),		
                        new SingleCharData(2000, 6, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(2001, 6, -1, 0, CharFactory.GetCharSkill(2), -1),			
                        new SingleCharData(2004, 6, -1, 0, CharFactory.GetCharSkill(3000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 0, 1, 2, 0, 3, 3};
                    doubleChar   = new int[] { 3, 5, 2, 3, 2, 2, 1, 5, 6};
                    break;
                }
            case 11:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3002, 15, -1, 0, CharFactory.GetCharSkill(1002), -1),		
                        new SingleCharData(3000, 6, -1, 0, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(3001, 6, -1, 0, CharFactory.GetCharSkill(2), -1),			
                        new SingleCharData(3004, 6, -1, 0, CharFactory.GetCharSkill(3000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 3, 0, 2, 2, 0, 1, 1, 0};
                    doubleChar   = new int[] { 3, 2, 8, 1, 4, 5, 1, 5, 6};
                    break;
                }
            case 12:
                {
                    
                    // Case 12 opens the block led by ids 3, 1003, 2003 and 3003. Its second
                    // arguments 20 to 23 climb by one per entry.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3, 20, -1, 0, CharFactory.GetCharSkill(3), -1),
                        new SingleCharData(0, 21, -1, 0, CharFactory.GetCharSkill(0), -1),
                        new SingleCharData(1, 22, -1, 0, CharFactory.GetCharSkill(1), -1),
                        new SingleCharData(2, 23, -1, 0, CharFactory.GetCharSkill(2), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 3, 0, 1, 3, 2, 0};
                    doubleChar   = new int[] { 3, 4, 5, 2, 3, 4, 1, 6, 2};
                    break;
                }
            case 13:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1003, 22, -1, 0, CharFactory.GetCharSkill(1003), -1),		
                        new SingleCharData(1002, 20, -1, 0, CharFactory.GetCharSkill(1002), -1),
                        new SingleCharData(1001, 20, -1, 0, CharFactory.GetCharSkill(1001), -1),
                        new SingleCharData(1000, 23, -1, 0, CharFactory.GetCharSkill(1000), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 0, 2, 0, 0, 0, 3, 0, 1};
                    doubleChar   = new int[] { 4, 6, 1, 3, 4, 5, 2, 3, 7};
                    break;
                }
            case 14:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2003, 25, -1, 0, CharFactory.GetCharSkill(2003), -1),		
                        new SingleCharData(3003, 18, -1, 0, CharFactory.GetCharSkill(3003), -1),
                        new SingleCharData(0, 16, -1, 0, CharFactory.GetCharSkill(0), -1),			
                        new SingleCharData(1001, 20, -1, 0, CharFactory.GetCharSkill(1001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 1, 2, 0, 0, 0, 3, 3, 1};
                    doubleChar   = new int[] { 5, 4, 2, 3, 1, 6, 5, 4, 7};
                    break;
                }
            case 15:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3003, 25, -1, 0, CharFactory.GetCharSkill(2003), -1),		
                        new SingleCharData(2001, 18, -1, 0, CharFactory.GetCharSkill(3003), -1),
                        new SingleCharData(3001, 16, -1, 0, CharFactory.GetCharSkill(0), -1),			
                        new SingleCharData(1, 20, -1, 0, CharFactory.GetCharSkill(1001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 2, 1, 0, 1, 3, 3, 0};
                    doubleChar   = new int[] { 6, 4, 3, 4, 2, 5, 2, 3, 1};
                    break;
                }
            case 16:
                {
                    
                    // Case 16 opens the block led by 4, 1004, 2004 and 3004. It is the first case
                    // whose lineup includes an id at or above 1100 (1100 here), and all four
                    // entries share second argument 25.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(4, 25, -1, 0, CharFactory.GetCharSkill(4), -1),
                        new SingleCharData(1100, 25, -1, 0, CharFactory.GetCharSkill(1100), -1),	
                        new SingleCharData(1002, 25, -1, 0, CharFactory.GetCharSkill(1002), -1),
                        new SingleCharData(3000, 25, -1, 0, CharFactory.GetCharSkill(3000), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 3, 1, 2, 0, 2, 0, 0};
                    doubleChar   = new int[] { 7, 3, 8, 2, 2, 1, 5, 2, 1};
                    break;
                }
            case 17:
                {
                    
                    // The fourth entry's second argument drops back to 5 while the others stay at
                    // 25. Ids between 100 and 3199 that enter the tables around here (100 in case
                    // 17, 2103 in case 18, 1101 in case 19) start with low second arguments of 5
                    // or 7 while the rest of the lineup stays at 25.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1004, 25, -1, 0, CharFactory.GetCharSkill(1004), -1),	
                        new SingleCharData(2000, 25, -1, 0, CharFactory.GetCharSkill(2000), -1),	
                        new SingleCharData(2003, 25, -1, 0, CharFactory.GetCharSkill(2003), -1),
                        new SingleCharData(100, 5, -1, 0, CharFactory.GetCharSkill(100), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 3, 0, 0, 0, 1, 2, 3};
                    doubleChar   = new int[] { 5, 6, 2, 3, 4, 3, 1, 3, 4};
                    break;
                }
            case 18:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2004, 25, -1, 0, CharFactory.GetCharSkill(1004), -1),	
                        new SingleCharData(2103, 5, -1, 0, CharFactory.GetCharSkill(2103), -1),
                        new SingleCharData(2000, 25, -1, 0, CharFactory.GetCharSkill(2003), -1),
                        new SingleCharData(2001, 25, -1, 0, CharFactory.GetCharSkill(2001), -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 0, 3, 1, 0, 1, 2};
                    doubleChar   = new int[] { 6, 2, 1, 7, 2, 4, 6, 2, 1};
                    break;
                }
            case 19:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3004, 25, -1, 0, CharFactory.GetCharSkill(3004), -1),	
                        new SingleCharData(1101, 5, -1, 0, CharFactory.GetCharSkill(1101), -1),
                        new SingleCharData(0, 25, -1, 0, CharFactory.GetCharSkill(0), -1),		
                        new SingleCharData(3000, 25, -1, 0, CharFactory.GetCharSkill(3000), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 0, 1, 2, 3, 0, 3, 2, 1};
                    doubleChar   = new int[] { 4, 5, 4, 8, 2, 2, 2, 7, 1};
                    break;
                }
            case 20:
                {
                    
                    // Case 20 starts the blocks whose first ids are in the 100-range pattern (100,
                    // 1100, 2100, 3100). StageImage answers 100 for this index.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(100, 5, -1, 0, CharFactory.GetCharSkill(100), -1),	
                        new SingleCharData(1101, 7, -1, 0, CharFactory.GetCharSkill(1101), -1),
                        new SingleCharData(1000, 25, -1, 0, CharFactory.GetCharSkill(1000), -1),	
                        new SingleCharData(2000, 25, -1, 0, CharFactory.GetCharSkill(2000), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 1, 2, 0, 1, 0, 3, 0, 3};
                    doubleChar   = new int[] { 7, 7, 2, 8, 6, 1, 3, 2, 1};
                    break;
                }
            case 21:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1100, 5, -1, 0, CharFactory.GetCharSkill(1100), -1),
                        new SingleCharData(101, 7, -1, 0, CharFactory.GetCharSkill(101), -1),
                        new SingleCharData(2001, 25, -1, 0, CharFactory.GetCharSkill(2001), -1),
                        new SingleCharData(3000, 25, -1, 0, CharFactory.GetCharSkill(3000), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 0, 0, 2, 2, 1, 3, 0, 0};
                    doubleChar   = new int[] { 4, 8, 9, 2, 1, 5, 3, 5, 6};
                    break;
                }
            case 22:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2100, 5, -1, 0, CharFactory.GetCharSkill(2100), -1),		
                        new SingleCharData(1101, 7, -1, 0, CharFactory.GetCharSkill(1101), -1),
                        new SingleCharData(2004, 25, -1, 0, CharFactory.GetCharSkill(2004), -1),
                        new SingleCharData(3004, 25, -1, 0, CharFactory.GetCharSkill(3004), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 3, 0, 2, 0, 1, 2, 3};
                    doubleChar   = new int[] { 5, 3, 2, 10, 1, 6, 5, 3, 5};
                    break;
                }
            case 23:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3100, 5, -1, 0, CharFactory.GetCharSkill(3100), -1),	
                        new SingleCharData(2100, 7, -1, 0, CharFactory.GetCharSkill(2100), -1),
                        new SingleCharData(3001, 25, -1, 0, CharFactory.GetCharSkill(3001), -1),
                        new SingleCharData(1, 25, -1, 0, CharFactory.GetCharSkill(1), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 0};
                    doubleChar   = new int[] { 6, 4, 2, 4, 4, 4, 1, 2, 7};
                    break;
                }
            case 24:
                {
                    
                    // Case 24 begins the block led by 102, 1102, 2102 and 3102. It mixes second
                    // arguments of 15, 12, 10 and 25 within one lineup.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(102, 15, -1, 0, CharFactory.GetCharSkill(102), -1),		
                        new SingleCharData(101, 12, -1, 0, CharFactory.GetCharSkill(101), -1),
                        new SingleCharData(3100, 10, -1, 0, CharFactory.GetCharSkill(3100), -1),
                        new SingleCharData(3000, 25, -1, 0, CharFactory.GetCharSkill(3000), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 0, 0, 3, 2, 1, 2, 1};
                    doubleChar   = new int[] { 4, 5, 1, 9, 2, 1, 8, 2, 4};
                    break;
                }
            case 25:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1102, 15, -1, 0, CharFactory.GetCharSkill(1102), -1),	
                        new SingleCharData(1100, 12, -1, 0, CharFactory.GetCharSkill(1100), -1),	
                        new SingleCharData(2102, 10, -1, 0, CharFactory.GetCharSkill(2102), -1),	
                        new SingleCharData(1002, 25, -1, 0, CharFactory.GetCharSkill(1002), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 0, 0, 2, 0, 3, 1, 3};
                    doubleChar   = new int[] { 3, 4, 6, 6, 8, 6, 1, 5, 3};
                    break;
                }
            case 26:
                {
                    
                    // Cases 26 and 27 use identical positionChar and doubleChar contents. Each is
                    // still its own array literal, so editing one case's numbers does not change
                    // the other.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2102, 15, -1, 0, CharFactory.GetCharSkill(2102), -1),	
                        new SingleCharData(2100, 12, -1, 0, CharFactory.GetCharSkill(2100), -1),	
                        new SingleCharData(2101, 10, -1, 0, CharFactory.GetCharSkill(2101), -1),	
                        new SingleCharData(3000, 25, -1, 0, CharFactory.GetCharSkill(3000), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 1, 0, 1, 0, 2, 1, 2, 0};
                    doubleChar   = new int[] { 2, 5, 7, 3, 6, 4, 2, 1, 8};
                    break;
                }
            case 27:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3102, 15, -1, 0, CharFactory.GetCharSkill(3102), -1),	
                        new SingleCharData(3100, 12, -1, 0, CharFactory.GetCharSkill(3100), -1),	
                        new SingleCharData(3101, 10, -1, 0, CharFactory.GetCharSkill(3101), -1),	
                        new SingleCharData(5, 25, -1, 0, CharFactory.GetCharSkill(5), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 1, 0, 1, 0, 2, 1, 2, 0};
                    doubleChar   = new int[] {2, 5, 7, 3, 6, 4, 2, 1, 8};
                    break;
                }
            case 28:
                {
                    
                    // Case 28 opens the block led by 103, 1103, 2103 and 3103. StageImage(28,
                    // level) returns 103 accordingly.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(103, 20, -1, 0, CharFactory.GetCharSkill(103), -1),
                        new SingleCharData(2100, 25, -1, 0, CharFactory.GetCharSkill(2100), -1),	
                        new SingleCharData(2101, 20, -1, 0, CharFactory.GetCharSkill(2101), -1),	
                        new SingleCharData(2102, 25, -1, 0, CharFactory.GetCharSkill(2102), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 3, 2, 1, 0, 1, 2};
                    doubleChar   = new int[] { 10, 3, 4, 5, 2, 1, 6, 2, 3};
                    break;
                }
            case 29:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1103, 20, -1, 0, CharFactory.GetCharSkill(1103), -1),	
                        new SingleCharData(1102, 25, -1, 0, CharFactory.GetCharSkill(1102), -1),	
                        new SingleCharData(1100, 20, -1, 0, CharFactory.GetCharSkill(1100), -1),	
                        new SingleCharData(102, 25, -1, 0, CharFactory.GetCharSkill(102), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 3};
                    doubleChar   = new int[] { 7, 8, 2, 6, 5, 2, 4, 1, 2};
                    break;
                }
            case 30:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2103, 20, -1, 0, CharFactory.GetCharSkill(2103), -1),	
                        new SingleCharData(2104, 25, -1, 0, CharFactory.GetCharSkill(2104), -1),	
                        new SingleCharData(1101, 20, -1, 0, CharFactory.GetCharSkill(1101), -1),	
                        new SingleCharData(100, 25, -1, 0, CharFactory.GetCharSkill(100), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 0, 1, 1, 3, 0, 1, 2, 0};
                    doubleChar   = new int[] { 9, 5, 8, 2, 6, 4, 7, 1, 1};
                    break;
                }
            case 31:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3103, 20, -1, 0, CharFactory.GetCharSkill(3103), -1),	
                        new SingleCharData(3104, 25, -1, 0, CharFactory.GetCharSkill(3104), -1),	
                        new SingleCharData(2105, 20, -1, 0, CharFactory.GetCharSkill(2105), -1),	
                        new SingleCharData(105, 25, -1, 0, CharFactory.GetCharSkill(105), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 1, 2, 2, 0, 3, 3, 0};
                    doubleChar   = new int[] { 6, 7, 1, 3, 4, 5, 4, 4, 2};
                    break;
                }
            case 32:
                {
                    
                    // Case 32 uses the same doubleChar contents as case 31 but a different
                    // positionChar. Six of its nine position slots are 0.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(105, 20, -1, 0, CharFactory.GetCharSkill(105), -1),	
                        new SingleCharData(103, 20, -1, 0, CharFactory.GetCharSkill(103), -1),	
                        new SingleCharData(1104, 20, -1, 0, CharFactory.GetCharSkill(1104), -1),	
                        new SingleCharData(1102, 20, -1, 0, CharFactory.GetCharSkill(1102), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 1, 2, 3, 0, 0, 0};
                    doubleChar   = new int[] { 6, 7, 1, 3, 4, 5, 4, 4, 2};
                    break;
                }
            case 33:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1105, 20, -1, 0, CharFactory.GetCharSkill(1105), -1),	
                        new SingleCharData(101, 20, -1, 0, CharFactory.GetCharSkill(101), -1),	
                        new SingleCharData(2102, 20, -1, 0, CharFactory.GetCharSkill(2102), -1),	
                        new SingleCharData(3102, 20, -1, 0, CharFactory.GetCharSkill(3102), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 3, 0, 3, 0, 1, 2};
                    doubleChar   = new int[] { 7, 2, 7, 1, 6, 1, 8, 2, 8};
                    break;
                }
            case 34:
                {
                    
                    // Cases 33 and 34 share their doubleChar contents, and cases 36 and 37 do the
                    // same further down. In each pair, positionChar is the table that differs.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2105, 20, -1, 0, CharFactory.GetCharSkill(2105), -1),	
                        new SingleCharData(105, 20, -1, 0, CharFactory.GetCharSkill(105), -1),	
                        new SingleCharData(2102, 20, -1, 0, CharFactory.GetCharSkill(2102), -1),	
                        new SingleCharData(3102, 20, -1, 0, CharFactory.GetCharSkill(3102), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 0, 2, 0, 2, 0, 3, 0};
                    doubleChar   = new int[] { 7, 2, 7, 1, 6, 1, 8, 2, 8};
                    break;
                }
            case 35:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3105, 20, -1, 0, CharFactory.GetCharSkill(3105), -1),	
                        new SingleCharData(105, 20, -1, 0, CharFactory.GetCharSkill(105), -1),	
                        new SingleCharData(2105, 20, -1, 0, CharFactory.GetCharSkill(2105), -1),	
                        new SingleCharData(103, 20, -1, 0, CharFactory.GetCharSkill(103), -1)		
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 3, 2, 0, 2, 0, 1, 3};
                    doubleChar   = new int[] { 6, 5, 7, 5, 6, 1, 4, 2, 5};
                    break;
                }
            case 36:
                {
                    
                    // Second arguments jump here to 40 to 50, up from the 20 to 25 range of the
                    // previous block. Cases 36 to 39 all end with an entry at 50.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(106, 40, -1, 0, CharFactory.GetCharSkill(106), -1),	
                        new SingleCharData(107, 45, -1, 0, CharFactory.GetCharSkill(107), -1),	
                        new SingleCharData(100, 45, -1, 0, CharFactory.GetCharSkill(100), -1),	
                        new SingleCharData(101, 50, -1, 0, CharFactory.GetCharSkill(101), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 2, 1, 0, 0, 2, 3, 2, 1};
                    doubleChar   = new int[] { 4, 8, 8, 7, 6, 2, 3, 4, 1};
                    break;
                }
            case 37:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1106, 40, -1, 0, CharFactory.GetCharSkill(1106), -1),	
                        new SingleCharData(1107, 45, -1, 0, CharFactory.GetCharSkill(1107), -1),	
                        new SingleCharData(1100, 45, -1, 0, CharFactory.GetCharSkill(1100), -1),	
                        new SingleCharData(1102, 50, -1, 0, CharFactory.GetCharSkill(1102), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 3, 0, 1, 3, 0, 2, 3};
                    doubleChar   = new int[] { 4, 8, 8, 7, 6, 2, 3, 4, 1};
                    break;
                }
            case 38:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2106, 40, -1, 0, CharFactory.GetCharSkill(2106), -1),	
                        new SingleCharData(2107, 45, -1, 0, CharFactory.GetCharSkill(2107), -1),	
                        new SingleCharData(2100, 45, -1, 0, CharFactory.GetCharSkill(2100), -1),	
                        new SingleCharData(2103, 50, -1, 0, CharFactory.GetCharSkill(2103), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 0, 1, 3, 3, 0, 2, 0};
                    doubleChar   = new int[] {3, 7, 9, 8, 5, 4, 3, 5, 1};
                    break;
                }
            case 39:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3106, 40, -1, 0, CharFactory.GetCharSkill(3106), -1),	
                        new SingleCharData(3107, 45, -1, 0, CharFactory.GetCharSkill(3107), -1),	
                        new SingleCharData(3100, 45, -1, 0, CharFactory.GetCharSkill(3100), -1),	
                        new SingleCharData(3101, 50, -1, 0, CharFactory.GetCharSkill(3101), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 1, 3, 3, 0, 0, 2, 1};
                    doubleChar   = new int[] { 2, 6, 8, 8, 8, 5, 3, 4, 1};
                    break;
                }
            case 40:
                {
                    
                    // From this case on, some entries pass a second GetCharSkill result as the
                    // sixth argument instead of -1. The paired lookup uses the id minus 100: id
                    // 200 looks up 200 and 100, and id 201 looks up 201 and 101. In cases 40 to
                    // 43, these two-lookup entries take 5 as their second argument while the
                    // single-lookup entries take 50.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(108, 50, -1, 0, CharFactory.GetCharSkill(108), -1),	
                        new SingleCharData(200, 5, -1, 0, CharFactory.GetCharSkill(200), CharFactory.GetCharSkill(100)),	
                        new SingleCharData(201, 5, -1, 0, CharFactory.GetCharSkill(201), CharFactory.GetCharSkill(101)),	
                        new SingleCharData(104, 50, -1, 0, CharFactory.GetCharSkill(104), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 3, 1, 2, 0, 0, 1, 3};
                    doubleChar   = new int[] { 5, 5, 5, 5, 5, 5, 5, 4, 1};
                    break;
                }
            case 41:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1108, 50, -1, 0, CharFactory.GetCharSkill(1108), -1),	
                        new SingleCharData(1200, 5, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),	
                        new SingleCharData(1202, 5, -1, 0, CharFactory.GetCharSkill(1202), CharFactory.GetCharSkill(1102)),	
                        new SingleCharData(1104, 50, -1, 0, CharFactory.GetCharSkill(1104), -1)	
                    };
                    
                    charInfo = charData;
                    
                    // Cases 40 and 41 share their positionChar contents, and cases 42 and 43 share
                    // both tables. Their lineups differ only in the ids and lookups above.
                    positionChar = new int[] { 0, 1, 3, 1, 2, 0, 0, 1, 3};
                    doubleChar   = new int[] { 3, 7, 5, 2, 8, 5, 9, 1, 1};
                    break;
                }
            case 42:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2108, 50, -1, 0, CharFactory.GetCharSkill(2108), -1),	
                        new SingleCharData(2200, 5, -1, 0, CharFactory.GetCharSkill(2200), CharFactory.GetCharSkill(2100)),	
                        new SingleCharData(2202, 5, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102)),	
                        new SingleCharData(2105, 50, -1, 0, CharFactory.GetCharSkill(2105), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 1, 3, 0, 0, 3, 2, 1, 3};
                    doubleChar   = new int[] { 3, 7, 4, 10, 9, 3, 2, 3, 1};
                    break;
                }
            case 43:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3108, 50, -1, 0, CharFactory.GetCharSkill(3108), -1),	
                        new SingleCharData(3203, 5, -1, 0, CharFactory.GetCharSkill(3203), CharFactory.GetCharSkill(3103)),	
                        new SingleCharData(3201, 5, -1, 0, CharFactory.GetCharSkill(3201), CharFactory.GetCharSkill(3101)),	
                        new SingleCharData(3105, 50, -1, 0, CharFactory.GetCharSkill(3105), -1)	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 1, 3, 0, 0, 3, 2, 1, 3};
                    doubleChar   = new int[] {3, 7, 4, 10, 9, 3, 2, 3, 1};
                    break;
                }
            case 44:
                {
                    
                    // From case 44 every entry takes the two-lookup form, and all four share one
                    // second argument: 20 in cases 44 to 47, 25 in 48 to 51, 40 in 52 to 55, 45 in
                    // 56 to 59, 70 in 60 to 63, 90 in 64 to 67 and 100 in 68 to 71.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(201, 20, -1, 0, CharFactory.GetCharSkill(201), CharFactory.GetCharSkill(101)),	
                        new SingleCharData(200, 20, -1, 0, CharFactory.GetCharSkill(200), CharFactory.GetCharSkill(100)),	
                        new SingleCharData(205, 20, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105)),	
                        new SingleCharData(206, 20, -1, 0, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(206))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 1, 3, 0, 0, 2, 2, 1, 0};
                    doubleChar   = new int[] { 8, 2, 8, 2, 1, 9, 4, 6, 5};
                    break;
                }
            case 45:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1201, 20, -1, 0, CharFactory.GetCharSkill(1201), CharFactory.GetCharSkill(1101)),	
                        new SingleCharData(200, 20, -1, 0, CharFactory.GetCharSkill(200), CharFactory.GetCharSkill(100)),	
                        new SingleCharData(3201, 20, -1, 0, CharFactory.GetCharSkill(3201), CharFactory.GetCharSkill(3101)),	
                        new SingleCharData(1205, 20, -1, 0, CharFactory.GetCharSkill(1205), CharFactory.GetCharSkill(1105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 2, 3, 2, 1, 1, 1};
                    doubleChar   = new int[] { 8, 4, 6, 3, 1, 8, 4, 7, 5};
                    break;
                }
            case 46:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2201, 20, -1, 0, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2101)),	
                        new SingleCharData(1200, 20, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),	
                        new SingleCharData(2206, 20, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2205, 20, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 0, 3, 2, 0, 1, 2 };
                    doubleChar   = new int[] { 8, 4, 6, 2, 9, 1, 6, 8, 3 };
                    break;
                }
            case 47:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3201, 20, -1, 0, CharFactory.GetCharSkill(3201), CharFactory.GetCharSkill(3101)),	
                        new SingleCharData(201, 20, -1, 0, CharFactory.GetCharSkill(201), CharFactory.GetCharSkill(101)),	
                        new SingleCharData(3202, 20, -1, 0, CharFactory.GetCharSkill(3202), CharFactory.GetCharSkill(3106)),	
                        new SingleCharData(2201, 20, -1, 0, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2201))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 2, 1, 3, 0, 1, 2 };
                    doubleChar   = new int[] { 11, 2, 9, 2, 5, 1, 10, 6, 1 };
                    break;
                }
            case 48:
                {
                    
                    // Cases 47 and 48 share both position and double contents, as separate
                    // literals.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(202, 25, -1, 0, CharFactory.GetCharSkill(202), CharFactory.GetCharSkill(102)),	
                        new SingleCharData(1203, 25, -1, 0, CharFactory.GetCharSkill(1203), CharFactory.GetCharSkill(1103)),	
                        new SingleCharData(1206, 25, -1, 0, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106)),	
                        new SingleCharData(2205, 25, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 2, 1, 3, 0, 1, 2 };
                    doubleChar   = new int[] { 11, 2, 9, 2, 5, 1, 10, 6, 1 };
                    break;
                }
            case 49:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1202, 25, -1, 0, CharFactory.GetCharSkill(1202), CharFactory.GetCharSkill(1102)),	
                        new SingleCharData(1207, 25, -1, 0, CharFactory.GetCharSkill(1207), CharFactory.GetCharSkill(1107)),	
                        new SingleCharData(1206, 25, -1, 0, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106)),	
                        new SingleCharData(1204, 25, -1, 0, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 1, 2, 3, 0, 3, 1, 2, 1};
                    doubleChar   = new int[] { 4, 1, 10, 7, 3, 8, 2, 9, 1};
                    break;
                }
            case 50:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2202, 25, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102)),	
                        new SingleCharData(2207, 25, -1, 0, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2107)),	
                        new SingleCharData(2206, 25, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2204, 25, -1, 0, CharFactory.GetCharSkill(2204), CharFactory.GetCharSkill(2104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 2, 0, 1, 0, 1, 3, 2, 0};
                    doubleChar   = new int[] { 6, 1, 8, 7, 2, 9, 2, 1, 9};
                    break;
                }
            case 51:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3202, 25, -1, 0, CharFactory.GetCharSkill(3202), CharFactory.GetCharSkill(3102)),	
                        new SingleCharData(3204, 25, -1, 0, CharFactory.GetCharSkill(3204), CharFactory.GetCharSkill(3104)),	
                        new SingleCharData(3206, 25, -1, 0, CharFactory.GetCharSkill(3206), CharFactory.GetCharSkill(3106)),	
                        new SingleCharData(3205, 25, -1, 0, CharFactory.GetCharSkill(3205), CharFactory.GetCharSkill(3105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 3, 0, 2, 0, 1, 2, 3};
                    doubleChar   = new int[] { 6, 1, 8, 7, 2, 9, 2, 1, 9};
                    break;
                }
            case 52:
                {
                    
                    // Case 52 contains the value 14 in doubleChar, the highest so far. StageImage
                    // maps this index to 206, the first entry's id.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(206, 40, -1, 0, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(106)),	
                        new SingleCharData(1200, 40, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),	
                        new SingleCharData(205, 40, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105)),	
                        new SingleCharData(203, 40, -1, 0, CharFactory.GetCharSkill(203), CharFactory.GetCharSkill(103))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 2, 3, 3, 0, 2, 1, 2, 3};
                    doubleChar   = new int[] { 6, 1, 8, 1, 14, 5, 2, 1, 7};
                    break;
                }
            case 53:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1206, 40, -1, 0, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106)),	
                        new SingleCharData(1200, 40, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),	
                        new SingleCharData(3200, 40, -1, 0, CharFactory.GetCharSkill(3200), CharFactory.GetCharSkill(3100)),	
                        new SingleCharData(3206, 40, -1, 0, CharFactory.GetCharSkill(3206), CharFactory.GetCharSkill(3106))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 3, 2, 3, 3, 0, 2, 0, 1, 0};
                    doubleChar   = new int[] { 7, 1, 8, 7, 7, 5, 2, 1, 7};
                    break;
                }
            case 54:
                {
                    
                    // Cases 54 and 55 share both tables, in this case with six zeros among the
                    // nine position slots.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2206, 40, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2207, 40, -1, 0, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2107)),	
                        new SingleCharData(2202, 40, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102)),	
                        new SingleCharData(2205, 40, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 3, 0, 0, 2, 0, 0, 1};
                    doubleChar   = new int[] { 7, 3, 5, 8, 2, 5, 9, 1, 5};
                    break;
                }
            case 55:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3206, 40, -1, 0, CharFactory.GetCharSkill(3206), CharFactory.GetCharSkill(3106)),	
                        new SingleCharData(3200, 40, -1, 0, CharFactory.GetCharSkill(3200), CharFactory.GetCharSkill(3100)),	
                        new SingleCharData(3205, 40, -1, 0, CharFactory.GetCharSkill(3205), CharFactory.GetCharSkill(3105)),	
                        new SingleCharData(3204, 40, -1, 0, CharFactory.GetCharSkill(3204), CharFactory.GetCharSkill(3104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 3, 0, 0, 2, 0, 0, 1};
                    doubleChar   = new int[] { 7, 3, 5, 8, 2, 5, 9, 1, 5};
                    break;
                }
            case 56:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(204, 45, -1, 0, CharFactory.GetCharSkill(204), CharFactory.GetCharSkill(104)),	
                        new SingleCharData(202, 45, -1, 0, CharFactory.GetCharSkill(202), CharFactory.GetCharSkill(102)),	
                        new SingleCharData(2205, 45, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105)),	
                        new SingleCharData(2200, 45, -1, 0, CharFactory.GetCharSkill(2200), CharFactory.GetCharSkill(2100))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 0, 3, 1, 0, 2, 0, 3, 1};
                    doubleChar   = new int[] { 8, 2, 6, 7, 1, 6, 13, 1, 1};
                    break;
                }
            case 57:
                {
                    
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1204, 45, -1, 0, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104)),
                        new SingleCharData(1205, 45, -1, 0, CharFactory.GetCharSkill(1202), CharFactory.GetCharSkill(1102)),
                        new SingleCharData(1206, 45, -1, 0, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106)),
                        new SingleCharData(1200, 45, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100))
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 0, 3, 1, 0, 2, 0, 3, 0};
                    doubleChar   = new int[] { 10, 2, 4, 7, 1, 6, 1, 2, 12};
                    break;
                }
            case 58:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2204, 45, -1, 0, CharFactory.GetCharSkill(2204), CharFactory.GetCharSkill(1104)),	
                        new SingleCharData(1207, 45, -1, 0, CharFactory.GetCharSkill(1207), CharFactory.GetCharSkill(1107)),	
                        new SingleCharData(2206, 45, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2207, 45, -1, 0, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2107))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 2, 3, 1, 1, 0, 0, 0, 3};
                    doubleChar   = new int[] { 5, 7, 2, 9, 12, 6, 1, 2, 1};
                    break;
                }
            case 59:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3204, 45, -1, 0, CharFactory.GetCharSkill(3204), CharFactory.GetCharSkill(3104)),	
                        new SingleCharData(3207, 45, -1, 0, CharFactory.GetCharSkill(3207), CharFactory.GetCharSkill(3107)),	
                        new SingleCharData(2205, 45, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2204, 45, -1, 0, CharFactory.GetCharSkill(2204), CharFactory.GetCharSkill(2104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 2, 3, 3, 1, 0, 1, 2};
                    doubleChar   = new int[] { 5, 7, 2, 5, 10, 6, 1, 8, 1};
                    break;
                }
            case 60:
                {
                    
                    // Case 60 is the first with second argument 70 for all entries. StageImage(60,
                    // level) returns 205, matching the first id.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(205, 70, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105)),	
                        new SingleCharData(201, 70, -1, 0, CharFactory.GetCharSkill(201), CharFactory.GetCharSkill(101)),	
                        new SingleCharData(1200, 70, -1, 0, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),	
                        new SingleCharData(2201, 70, -1, 0, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2201))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 0, 2, 0, 2, 0, 3, 0};
                    doubleChar   = new int[] { 3, 6, 3, 7, 2, 8, 3, 9, 1};
                    break;
                }
            case 61:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1205, 70, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(1105)),	
                        new SingleCharData(1203, 70, -1, 0, CharFactory.GetCharSkill(1203), CharFactory.GetCharSkill(1103)),	
                        new SingleCharData(2202, 70, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102)),	
                        new SingleCharData(205, 70, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 2, 3, 2, 1, 0, 1, 2, 3, 2};
                    doubleChar   = new int[] { 5, 6, 4, 6, 11, 3, 3, 2, 1};
                    break;
                }
            case 62:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2205, 70, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105)),	
                        new SingleCharData(2206, 70, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(3203, 70, -1, 0, CharFactory.GetCharSkill(3203), CharFactory.GetCharSkill(3103)),	
                        new SingleCharData(1204, 70, -1, 0, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 0, 0, 2, 3, 0, 3, 0};
                    doubleChar   = new int[] { 8, 3, 2, 10, 1, 2, 9, 4, 2};
                    break;
                }
            case 63:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3205, 70, -1, 0, CharFactory.GetCharSkill(3205), CharFactory.GetCharSkill(3105)),	
                        new SingleCharData(3204, 70, -1, 0, CharFactory.GetCharSkill(3204), CharFactory.GetCharSkill(3104)),	
                        new SingleCharData(1203, 70, -1, 0, CharFactory.GetCharSkill(1203), CharFactory.GetCharSkill(1103)),	
                        new SingleCharData(2205, 70, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 1, 2, 3, 0, 0, 0};
                    doubleChar   = new int[] { 6, 6, 2, 10, 9, 8, 1, 3, 4};
                    break;
                }
            case 64:
                {
                    
                    // Case 64 holds the largest double value among the free stages, 15, next to a
                    // 14 in the same array.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(207, 90, -1, 0, CharFactory.GetCharSkill(207), CharFactory.GetCharSkill(107)),	
                        new SingleCharData(205, 90, -1, 0, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105)),	
                        new SingleCharData(202, 90, -1, 0, CharFactory.GetCharSkill(202), CharFactory.GetCharSkill(102)),	
                        new SingleCharData(206, 90, -1, 0, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(106))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 1, 1, 0, 2, 3, 2, 2, 2};
                    doubleChar   = new int[] { 3, 3, 2, 14, 1, 15, 2, 4, 1};
                    break;
                }
            case 65:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1207, 90, -1, 0, CharFactory.GetCharSkill(1207), CharFactory.GetCharSkill(1107)),	
                        new SingleCharData(1205, 90, -1, 0, CharFactory.GetCharSkill(1205), CharFactory.GetCharSkill(1105)),	
                        new SingleCharData(1202, 90, -1, 0, CharFactory.GetCharSkill(1202), CharFactory.GetCharSkill(1102)),	
                        new SingleCharData(1206, 90, -1, 0, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 1, 2, 3, 1, 2, 3};
                    doubleChar   = new int[] { 2, 4, 8, 10, 9, 8, 7, 4, 1};
                    break;
                }
            case 66:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2207, 90, -1, 0, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2107)),	
                        new SingleCharData(2203, 90, -1, 0, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2103)),	
                        new SingleCharData(2204, 90, -1, 0, CharFactory.GetCharSkill(2204), CharFactory.GetCharSkill(2104)),	
                        new SingleCharData(2201, 90, -1, 0, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2101))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 1, 1, 1, 0, 2, 3, 1, 1, 1};
                    doubleChar   = new int[] { 2, 3, 5, 14, 4, 14, 1, 2, 3};
                    break;
                }
            case 67:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3207, 90, -1, 0, CharFactory.GetCharSkill(3207), CharFactory.GetCharSkill(3107)),	
                        new SingleCharData(3205, 90, -1, 0, CharFactory.GetCharSkill(3205), CharFactory.GetCharSkill(3105)),	
                        new SingleCharData(2206, 90, -1, 0, CharFactory.GetCharSkill(2206), CharFactory.GetCharSkill(2106)),	
                        new SingleCharData(2202, 90, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 2, 3, 2, 1, 1, 1};
                    doubleChar   = new int[] { 4, 3, 6, 14, 14, 5, 1, 2, 3};
                    break;
                }
            case 68:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(215, 100, -1, 0, CharFactory.GetCharSkill(215), CharFactory.GetCharSkill(115)),	
                        new SingleCharData(201, 100, -1, 0, CharFactory.GetCharSkill(201), CharFactory.GetCharSkill(101)),	
                        new SingleCharData(207, 100, -1, 0, CharFactory.GetCharSkill(207), CharFactory.GetCharSkill(107)),	
                        new SingleCharData(215, 100, -1, 0, CharFactory.GetCharSkill(214), CharFactory.GetCharSkill(114))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 1, 1, 1, 1, 2, 1};
                    doubleChar   = new int[] { 7, 8, 9, 5, 8, 7, 1, 6, 3};
                    break;
                }
            case 69:
                {
                    
                    // The third and fourth entries are identical in every argument. The tables
                    // treat the lineup as an ordered list in which an id may repeat; stage 10008
                    // at level 7 and SP stage 30012 also repeat ids.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1215, 100, -1, 0, CharFactory.GetCharSkill(1215), CharFactory.GetCharSkill(1115)),	
                        new SingleCharData(1207, 100, -1, 0, CharFactory.GetCharSkill(1207), CharFactory.GetCharSkill(1107)),	
                        new SingleCharData(1204, 100, -1, 0, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104)),	
                        new SingleCharData(1204, 100, -1, 0, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 0, 0, 3, 1, 2, 0, 0, 0};
                    doubleChar   = new int[] { 10, 7, 6, 2, 8, 1, 4, 6, 7};
                    break;
                }
            case 70:
                {
                    
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(2215, 100, -1, 0, CharFactory.GetCharSkill(2215), CharFactory.GetCharSkill(2115)),	
                        new SingleCharData(2205, 100, -1, 0, CharFactory.GetCharSkill(2205), CharFactory.GetCharSkill(2105)),	
                        new SingleCharData(2201, 100, -1, 0, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2101)),	
                        new SingleCharData(2202, 100, -1, 0, CharFactory.GetCharSkill(2202), CharFactory.GetCharSkill(2102))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 0, 3, 1, 2, 0, 1, 0};
                    doubleChar   = new int[] { 5, 10, 6, 2, 9, 1, 4, 6, 5};
                    break;
                }
            case 71:
                {
                    
                    // Case 71 is the last indexed free stage. Index 72 and everything above it, up
                    // to 9999, reach the default case below.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(3215, 100, -1, 0, CharFactory.GetCharSkill(3215), CharFactory.GetCharSkill(3115)),	
                        new SingleCharData(3203, 100, -1, 0, CharFactory.GetCharSkill(3203), CharFactory.GetCharSkill(3103)),	
                        new SingleCharData(3211, 100, -1, 0, CharFactory.GetCharSkill(3211), CharFactory.GetCharSkill(3111)),	
                        new SingleCharData(3208, 100, -1, 0, CharFactory.GetCharSkill(3208), CharFactory.GetCharSkill(3108))	
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 1, 3, 3, 0, 3, 2, 0, 3};
                    doubleChar   = new int[] { 5, 10, 6, 2, 11, 1, 4, 6, 5};
                    break;
                }
            default:
                {
                    
                    // The default case passes literal numbers as the fifth argument, not
                    // GetCharSkill results. It also covers negative indices, because CreateStage
                    // sends every index below 10000 here.
                    SingleCharData[] charData = new SingleCharData[]
                    {
                        new SingleCharData(1000, 1, -1, 0, 1, -1),
                        new SingleCharData(1002, 1, -1, 0, 22, -1),
                        new SingleCharData(3000, 1, -1, 0, 21, -1),
                        new SingleCharData(3001, 1, -1, 0, 3, -1)
                    };
                    
                    charInfo = charData;
                    
                    positionChar = new int[] { 0, 2, 1, 1, 0, 1, 3, 1, 2};
                    doubleChar   = new int[] {  2, 2, 2, 3, 1, 1, 1, 3, 3};
                    
                    break;
                }  
        }
        
        // Initalize receives only the character entries. The two arrays are stored afterwards, by
        // reference, straight into the public fields, so the formation holds exactly the literals
        // chosen in the switch.
        data.Initalize(charInfo);
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
        
        return data;
    }
    
    /**
     * Serves 10000 to 19999, but only 10000 to 10009 have tables. stageLevel is turned into bkLv,
     * which every entry receives as its fourth argument. For 10006 to 10009, stageLevel also
     * selects among alternative lineups.
     */
    private static BattleFormation CreateMainStage(int stageIDX, int stageLevel)
    {
        // bkLv is ten times the level, capped at 100. Level 0 gives 0, level 4 gives 40, level 9
        // gives 90, and levels 10 and 25 both give 100. Negative levels are not clamped, so level
        // -1 gives -10. From level 214748365 upward, the multiplication overflows int and wraps,
        // so the cap does not apply reliably.
        int bkLv = stageLevel * 10;
        // For levels that do not overflow, bkLv is a multiple of ten, so this test is true exactly
        // when bkLv is 100 or more. Assigning 100 then changes the value only for level 11 and up,
        // and every level from 10 onward builds the same formation.
        if (99 < bkLv)
             bkLv = 100;
        
        BattleFormation data = new BattleFormation();
        
        // These nine-slot defaults are what an index without a case keeps. For example,
        // CreateStage(10010, 0) falls through the switch, so Initalize receives nine null entries
        // and both arrays stay all zero. CreateMultiStage, CreateSpStage and CreateExtraStage
        // start from the same shape.
        int[] positionChar = new int[9];
        int[] doubleChar = new int[9];
        
        SingleCharData[] charData = new SingleCharData[9];
        
        switch (stageIDX)
        {
            case 10000:
                {
                    // CreateStage(10000, 2) gives bkLv 20, so all four entries get 20 as their
                    // fourth argument alongside a fixed second argument of 10. StageImage(10000,
                    // 2) returns 4, the id of the third entry rather than the first.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(0, 10, -1, bkLv, CharFactory.GetCharSkill(0), -1),
                        new SingleCharData(1, 10, -1, bkLv, CharFactory.GetCharSkill(1), -1),
                        new SingleCharData(4, 10, -1, bkLv, CharFactory.GetCharSkill(4), -1),
                        new SingleCharData(1001, 10, -1, bkLv, CharFactory.GetCharSkill(1001), -1)
                    };
                    positionChar = new int[] { 0, 2, 1, 2, 2, 2, 1, 3, 2 };
                    doubleChar = new int[] { 2, 3, 2, 4, 4, 4, 2, 3, 2 };
                    break;
                }
            case 10001:
                {
                    // The second argument is fixed at 20 for every level. Only the fourth
                    // argument, bkLv, changes with stageLevel for this index. StageImage answers
                    // 1001 here, the fourth entry's id.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2, 20, -1, bkLv, CharFactory.GetCharSkill(2), -1),
                        new SingleCharData(1000, 20, -1, bkLv, CharFactory.GetCharSkill(1000), -1),
                        new SingleCharData(3000, 20, -1, bkLv, CharFactory.GetCharSkill(3000), -1),
                        new SingleCharData(1001, 20, -1, bkLv, CharFactory.GetCharSkill(1001), -1)
                    };
                    positionChar = new int[] { 0, 3, 2, 1, 3, 2, 1, 3, 0 };
                    doubleChar = new int[] { 4, 3, 5, 2, 3, 1, 5, 3, 2 };
                    break;
                }
            case 10002:
                {
                    // The two-lookup entries pair the id with the id minus 100: 100 with 0, and
                    // 2101 with 2001. Those two take 5 as their second argument, while the -1
                    // entries take 25. StageImage answers 2101, the second entry's id.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(100, 5, -1, bkLv, CharFactory.GetCharSkill(100), CharFactory.GetCharSkill(0)),
                        new SingleCharData(2101, 5, -1, bkLv, CharFactory.GetCharSkill(2101), CharFactory.GetCharSkill(2001)),
                        new SingleCharData(3003, 25, -1, bkLv, CharFactory.GetCharSkill(3003), -1),
                        new SingleCharData(2003, 25, -1, bkLv, CharFactory.GetCharSkill(2003), -1)
                    };
                    positionChar = new int[] { 0, 1, 1, 1, 0, 2, 3, 3, 3 };
                    doubleChar = new int[] { 2, 5, 4, 3, 4, 5, 3, 2, 1 };
                    break;
                }
            case 10003:
                {
                    // Here the order of the two lookups is the reverse of the previous case. The
                    // fifth argument uses the id minus 100 (3102 gives 3002), and the sixth uses
                    // the id itself.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3102, 20, -1, bkLv, CharFactory.GetCharSkill(3002), CharFactory.GetCharSkill(3102)),
                        new SingleCharData(3100, 15, -1, bkLv, CharFactory.GetCharSkill(3000), CharFactory.GetCharSkill(3100)),
                        new SingleCharData(3103, 15, -1, bkLv, CharFactory.GetCharSkill(3003), CharFactory.GetCharSkill(3103)),
                        new SingleCharData(3104, 20, -1, bkLv, CharFactory.GetCharSkill(3004), CharFactory.GetCharSkill(3104))
                    };
                    positionChar = new int[] { 0, 0, 0, 1, 0, 2, 3, 2, 0 };
                    doubleChar = new int[] { 7, 2, 1, 3, 2, 5, 3, 4, 5 };
                    break;
                }
            case 10004:
                {
                    // Each entry passes the same GetCharSkill result twice, for both the fifth and
                    // the sixth argument. The second arguments vary per entry, from 35 to 45.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1108, 45, -1, bkLv, CharFactory.GetCharSkill(1108), CharFactory.GetCharSkill(1108)),
                        new SingleCharData(1104, 35, -1, bkLv, CharFactory.GetCharSkill(1104), CharFactory.GetCharSkill(1104)),
                        new SingleCharData(2106, 40, -1, bkLv, CharFactory.GetCharSkill(2106), CharFactory.GetCharSkill(2106)),
                        new SingleCharData(3106, 38, -1, bkLv, CharFactory.GetCharSkill(3106), CharFactory.GetCharSkill(3106))
                    };
                    positionChar = new int[] { 1, 1, 1, 2, 0, 2, 3, 1, 3 };
                    doubleChar = new int[] { 3, 2, 4, 1, 12, 2, 2, 3, 4 };
                    break;
                }
            case 10005:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(205, 15, -1, bkLv, CharFactory.GetCharSkill(205), CharFactory.GetCharSkill(105)),
                        new SingleCharData(200, 10, -1, bkLv, CharFactory.GetCharSkill(200), CharFactory.GetCharSkill(100)),
                        new SingleCharData(2102, 50, -1, bkLv, CharFactory.GetCharSkill(2102), CharFactory.GetCharSkill(2002)),
                        new SingleCharData(1105, 50, -1, bkLv, CharFactory.GetCharSkill(1105), CharFactory.GetCharSkill(1105))
                    };
                    positionChar = new int[] { 0, 2, 3, 1, 0, 2, 0, 2, 1 };
                    doubleChar = new int[] { 7, 4, 3, 4, 7, 2, 5, 1, 2 };
                    break;
                }
            case 10006:
                {
                    // stageLevel, not bkLv, chooses the branch. Levels below 5, including negative
                    // ones, get the first lineup, and level 5 and up get the second. StageImage
                    // makes the same split, answering 2203 or 3208.
                    if (stageLevel < 5)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(2203, 35, -1, bkLv, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2103)),
                            new SingleCharData(2204, 35, -1, bkLv, CharFactory.GetCharSkill(2204), CharFactory.GetCharSkill(2104)),
                            new SingleCharData(1200, 30, -1, bkLv, CharFactory.GetCharSkill(1200), CharFactory.GetCharSkill(1100)),
                            new SingleCharData(203, 30, -1, bkLv, CharFactory.GetCharSkill(203), CharFactory.GetCharSkill(103))
                        };
                        positionChar = new int[] { 1, 0, 1, 2, 0, 2, 3, 0, 3 };
                        doubleChar = new int[] { 3, 7, 4, 1, 6, 3, 2, 9, 1 };
                    }
                    else
                    {
                        // This lineup passes literal numbers for the fifth and sixth arguments
                        // instead of GetCharSkill lookups. Its ids and both arrays match stage
                        // 10007's branch for levels 1 to 4, which uses lookups. Its second
                        // argument 90+bkLv is 140 at level 5 and 190 at any level of 10 or more.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(3208, 90+bkLv, -1, bkLv, 101, 101),
                            new SingleCharData(3206, 90+bkLv, -1, bkLv, 101, 101),
                            new SingleCharData(3204, 90+bkLv, -1, bkLv, 165, 51),
                            new SingleCharData(3209, 90+bkLv, -1, bkLv, 165, 51)
                        };
                        positionChar = new int[] { 3, 1, 1, 0, 0, 0, 2, 2, 3 };
                        doubleChar = new int[] { 3, 5, 9, 6, 11, 1, 4, 5, 11 };
                    }
                    break;
                }
            case 10007:
                {
                    // There are four variants: level 0; levels 1 to 4, which also take any
                    // negative level because only the == 0 test comes before; levels 5 and 6; and
                    // 7 upward. Traced with level 6: bkLv is 60, the second argument is 150, and
                    // the third branch is chosen. StageImage follows the first two tests and
                    // answers 1219 for both later variants.
                    if (stageLevel == 0)
                    {
                        // The level-0 lineup uses fixed second arguments of 50 and 55, while every
                        // other branch of this stage uses 90+bkLv. At level 0, bkLv is 0, so the
                        // fourth argument is also 0.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1202, 50, -1, bkLv, CharFactory.GetCharSkill(1202), CharFactory.GetCharSkill(1102)),
                            new SingleCharData(1204, 55, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104)),
                            new SingleCharData(1205, 50, -1, bkLv, CharFactory.GetCharSkill(3200), CharFactory.GetCharSkill(3100)),
                            new SingleCharData(207, 50, -1, bkLv, CharFactory.GetCharSkill(207), CharFactory.GetCharSkill(207))
                        };
                        positionChar = new int[] { 1, 2, 3, 0, 0, 0, 3, 0, 3 };
                        doubleChar = new int[] { 5, 5, 6, 10, 9, 8, 2, 2, 1 };
                    }
                    else if (stageLevel < 5)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(3208, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(3208), CharFactory.GetCharSkill(3108)),
                            new SingleCharData(3206, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(1210), CharFactory.GetCharSkill(2206)),
                            new SingleCharData(3204, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(1210), CharFactory.GetCharSkill(2206)),
                            new SingleCharData(3209, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(3209), CharFactory.GetCharSkill(3209))
                        };
                        positionChar = new int[] { 3, 1, 1, 0, 0, 0, 2, 2, 3 };
                        doubleChar = new int[] { 3, 5, 9, 6, 11, 1, 4, 5, 11 };
                    }
                    else if( stageLevel == 5 || stageLevel == 6 )
                    {
                        // Levels 5 and 6 share this branch and differ only through bkLv: 50 gives
                        // second argument 140, and 60 gives 150.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1219, 90+bkLv, -1, bkLv, 131, 131),
                            new SingleCharData(1214, 90+bkLv, -1, bkLv, 100, 100),
                            new SingleCharData(3211, 90+bkLv, -1, bkLv, 98, 45),
                            new SingleCharData(1210, 90+bkLv, -1, bkLv, 131, 131)
                        };
                        positionChar = new int[] { 3, 3, 1, 0, 0, 0, 1, 3, 2 };
                        doubleChar = new int[] { 3, 8, 9, 10, 6, 1, 4, 5, 15 };
                    }
                    else
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1219, 90+bkLv, -1, bkLv, 120, 131),
                            new SingleCharData(1214, 90+bkLv, -1, bkLv, 37, 37),
                            new SingleCharData(3218, 90+bkLv, -1, bkLv, 98, 45),
                            new SingleCharData(1210, 90+bkLv, -1, bkLv, 131, 131)
                        };
                        positionChar = new int[] { 1, 1, 1, 0, 0, 0, 1, 3, 1 };
                        doubleChar = new int[] { 3, 3, 3, 7, 8, 9, 4, 12, 2 };
                    }
                    break;
                }
            case 10008:
                {
                    // This stage has six variants: 0, 1, 2 to 4 (plus any negative level), 5 and
                    // 6, 7, and 8 upward. With level 1, bkLv is 10, so the second argument is 100.
                    // StageImage answers 3204 for level 0, 2208 below 5 and 1217 otherwise,
                    // matching each branch's first id.
                    if (stageLevel == 0)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(3204, 70, -1, bkLv, CharFactory.GetCharSkill(3204), CharFactory.GetCharSkill(3104)),
                            new SingleCharData(3200, 70, -1, bkLv, CharFactory.GetCharSkill(3200), CharFactory.GetCharSkill(3100)),
                            new SingleCharData(3201, 70, -1, bkLv, CharFactory.GetCharSkill(3201), CharFactory.GetCharSkill(3101)),
                            new SingleCharData(3202, 70, -1, bkLv, CharFactory.GetCharSkill(3202), CharFactory.GetCharSkill(3102))
                        };
                        positionChar = new int[] { 0, 1, 2, 3, 0, 3, 1, 2, 0 };
                        doubleChar = new int[] { 11, 4, 5, 6, 9, 1, 2, 3, 8 };
                    }
                    else if (stageLevel == 1)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(2208, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(2208)),
                            new SingleCharData(2209, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2109)),
                            new SingleCharData(2211, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2211), CharFactory.GetCharSkill(2111)),
                            new SingleCharData(2201, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2101))
                        };
                        positionChar = new int[] { 0, 0, 0, 1, 1, 3, 2, 2, 3 };
                        doubleChar = new int[] { 2, 4, 8, 6, 10, 1, 4, 5, 10 };
                    }
                    else if (stageLevel < 5)
                    {                   
                        // Levels 2 to 4 keep the ids and doubleChar of the level 1 lineup but
                        // reorder positionChar and change the lookup ids. With level 3, bkLv 30
                        // gives second argument 120.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(2208, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(2208)),
                            new SingleCharData(2209, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(2208)),
                            new SingleCharData(2211, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(206)),
                            new SingleCharData(2201, 90+bkLv, -1, bkLv, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2209))
                        };
                        positionChar = new int[] { 0, 0, 0, 3, 2, 3, 1, 1, 1 };
                        doubleChar = new int[] { 2, 4, 8, 6, 10, 1, 4, 5, 10 };
                    }
                    else if (stageLevel == 5 || stageLevel == 6)
                    {   
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 98, 130),
                            new SingleCharData(1214, 90+bkLv, -1, bkLv, 140, 130),
                            new SingleCharData(3211, 90+bkLv, -1, bkLv, 130, 130),
                            new SingleCharData(1205, 90+bkLv, -1, bkLv, 98, 99)
                        };
                        // The branches for levels 5 and 6, level 7, and 8 upward all use the same
                        // positionChar contents and differ in doubleChar and in the entries.
                        positionChar = new int[] { 0, 3, 1, 2, 3, 2, 1, 3, 0 };
                        doubleChar = new int[] { 3, 12, 7, 10, 11, 1, 6, 10, 2 };
                    }
                    else if (stageLevel == 7)
                    {   
                        // All four entries share id 1217 and differ only in their literal fifth
                        // and sixth arguments. At level 7, bkLv is 70, so each has second argument
                        // 160 and fourth argument 70.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 150, 150),
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 142, 142),
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 150, 150),
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 142, 155)
                        };
                        positionChar = new int[] { 0, 3, 1, 2, 3, 2, 1, 3, 0 };
                        doubleChar = new int[] { 12, 3, 1, 10, 4, 1, 13, 4, 6 };
                    }
                    else
                    {   
                        // This branch takes level 8 and up. Level 8 gives second argument 170 and
                        // level 9 gives 180. From level 10 on, the cap on bkLv fixes it at 190
                        // with fourth argument 100.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1217, 90+bkLv, -1, bkLv, 148, 130),
                            new SingleCharData(2208, 90+bkLv, -1, bkLv, 148, 100),
                            new SingleCharData(2208, 90+bkLv, -1, bkLv, 148, 100),
                            new SingleCharData(3212, 90+bkLv, -1, bkLv, 148, 56)
                        };
                        positionChar = new int[] { 0, 3, 1, 2, 3, 2, 1, 3, 0 };
                        doubleChar = new int[] { 3, 3, 10, 10, 4, 1, 13, 13, 2 };
                    }
                    break;
                }
            case 10009:
                {
                    // Each of levels 0 to 7 has its own branch, tested with ==. The final else
                    // therefore serves level 8 and up and also any negative level.
                    if (stageLevel == 0)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 99, -1, bkLv, CharFactory.GetCharSkill(1208), CharFactory.GetCharSkill(1108)),
                            new SingleCharData(1204, 90, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104)),
                            new SingleCharData(1204, 90, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(1104)),
                            new SingleCharData(2201, 90, -1, bkLv, CharFactory.GetCharSkill(2201), CharFactory.GetCharSkill(2101))
                        };
                        positionChar = new int[] { 3, 1, 3, 3, 0, 3, 3, 2, 3 };
                        doubleChar = new int[] { 4, 2, 1, 3, 15, 2, 7, 6, 5 };
                    }
                    else if (stageLevel == 1)
                    {
                        // From level 1 on, the second arguments are literal numbers (109, 119,
                        // 129, 139, then 149 for levels 5 to 7 and the final branch) instead of
                        // being computed from bkLv. They will not follow a change to bkLv's
                        // formula, although the fourth argument does.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 109, -1, bkLv, CharFactory.GetCharSkill(1208), CharFactory.GetCharSkill(1204)),
                            new SingleCharData(1204, 100, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(205)),
                            new SingleCharData(1204, 100, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(205)),
                            new SingleCharData(2203, 100, -1, bkLv, CharFactory.GetCharSkill(2107), CharFactory.GetCharSkill(2103))
                        };
                        positionChar = new int[] { 3, 1, 3, 3, 0, 3, 3, 2, 3 };
                        doubleChar = new int[] { 4, 2, 1, 3, 15, 2, 7, 6, 5 };
                    }
                    else if (stageLevel == 2)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 119, -1, bkLv, CharFactory.GetCharSkill(1208), CharFactory.GetCharSkill(2210)),
                            new SingleCharData(2203, 119, -1, bkLv, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(2208)),
                            new SingleCharData(2203, 119, -1, bkLv, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(2208)),
                            new SingleCharData(1210, 119, -1, bkLv, CharFactory.GetCharSkill(3209), CharFactory.GetCharSkill(3209))
                        };
                        positionChar = new int[] { 1, 1, 1, 3, 0, 3, 2, 2, 2 };
                        doubleChar = new int[] { 10, 10, 10, 1, 5, 1, 10, 10, 10 };
                    }                  
                    else if (stageLevel == 3)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 129, -1, bkLv, CharFactory.GetCharSkill(1208), CharFactory.GetCharSkill(1208)),
                            new SingleCharData(1211, 129, -1, bkLv, CharFactory.GetCharSkill(1211), CharFactory.GetCharSkill(1211)),
                            new SingleCharData(1206, 129, -1, bkLv, CharFactory.GetCharSkill(1211), CharFactory.GetCharSkill(1211)),
                            new SingleCharData(207, 129, -1, bkLv, CharFactory.GetCharSkill(1204), CharFactory.GetCharSkill(206))
                        };
                        positionChar = new int[] { 1, 2, 1, 3, 1, 0, 2, 1, 2 };
                        doubleChar = new int[] { 4, 3, 1, 18, 2, 18, 4, 3, 3 };
                    }
                    else if (stageLevel == 4)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 139, -1, bkLv, CharFactory.GetCharSkill(1208), CharFactory.GetCharSkill(2210)),
                            new SingleCharData(2209, 139, -1, bkLv, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2206)),
                            new SingleCharData(2201, 139, -1, bkLv, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2206)),
                            new SingleCharData(3203, 139, -1, bkLv, CharFactory.GetCharSkill(3203), CharFactory.GetCharSkill(209))
                        };
                        positionChar = new int[] { 1, 2, 1, 3, 3, 0, 2, 1, 2 };
                        doubleChar = new int[] { 6, 3, 1, 4, 5, 20, 9, 7, 7 };
                    }
                    else if (stageLevel == 5)
                    {
                        // From level 5 on, this stage passes literal numbers in the fifth and
                        // sixth slots instead of GetCharSkill results. The first entry's sixth
                        // argument differs from its fifth.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 149, -1, bkLv, 56, 45),
                            new SingleCharData(1210, 149, -1, bkLv, 110, 110),
                            new SingleCharData(1204, 149, -1, bkLv, 100, 100),
                            new SingleCharData(1210, 149, -1, bkLv, 110, 110)
                        };
                        positionChar = new int[] { 1, 1, 2, 0, 3, 3, 1, 1, 2 };
                        doubleChar = new int[] { 2, 1, 7, 20, 5, 2, 9, 7, 7 };
                    }
                    else if (stageLevel == 6)
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 149, -1, bkLv, 156, 147),
                            new SingleCharData(3211, 149, -1, bkLv, 110, 110),
                            new SingleCharData(3220, 149, -1, bkLv, 100, 100),
                            new SingleCharData(2208, 149, -1, bkLv, 110, 110)
                        };
                        positionChar = new int[] { 1, 1, 2, 0, 3, 3, 1, 1, 2 };
                        doubleChar = new int[] { 2, 1, 7, 20, 5, 2, 9, 7, 7 };
                    }
                    else if (stageLevel == 7)
                    {
                        // The level 7 lineup matches level 6 except for the first entry's fifth
                        // argument, 157 instead of 156. The two levels also differ through bkLv,
                        // 70 against 60.
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(1208, 149, -1, bkLv, 157, 147),
                            new SingleCharData(3211, 149, -1, bkLv, 110, 110),
                            new SingleCharData(3220, 149, -1, bkLv, 100, 100),
                            new SingleCharData(2208, 149, -1, bkLv, 110, 110)
                        };

                        positionChar = new int[] { 1, 1, 2, 0, 3, 3, 1, 1, 2 };
                        doubleChar = new int[] { 2, 1, 7, 20, 5, 2, 9, 7, 7 };
                    }
                    else
                    {
                        charData = new SingleCharData[]
                        {
                            new SingleCharData(3222, 149, -1, bkLv, 98, 45),
                            new SingleCharData(3205, 149, -1, bkLv, 87, 100),
                            new SingleCharData(3208, 149, -1, bkLv, 100, 100),
                            new SingleCharData(2208, 149, -1, bkLv, 110, 100)
                        };
                        positionChar = new int[] { 1, 1, 2, 3, 0, 3, 2, 1, 1 };
                        doubleChar = new int[] { 2, 1, 7, 9, 20, 9, 9, 7, 7 };
                    }
                    break;
                }
        }
        
        // Here charData is whatever the switch left. For an unlisted index that is the nine-null
        // array, and the two zero-filled arrays are stored as well.
        data.Initalize(charData);
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
        
        return data;
    }
    
    /**
     * Only 20000 has a lineup. Every other index from 20001 to 29999 returns the nine-null entries
     * with zero-filled arrays, because the if has no else.
     */
    private static BattleFormation CreateMultiStage(int stageIDX)
    {
        BattleFormation data = new BattleFormation();

        int[] positionChar = new int[9];
        int[] doubleChar = new int[9];
        
        SingleCharData[] charData = new SingleCharData[9];

        if (stageIDX == 20000)
        {
            // The fifth arguments are literal numbers, and every entry takes 10 as its second
            // argument and 0 as its fourth. StageImage answers 206 for this index, a number not
            // used as an id in this lineup, so the image and the lineup are set independently.
            charData = new SingleCharData[]
            {
                new SingleCharData(0, 10, -1, 0, 11, -1),
                new SingleCharData(1, 10, -1, 0, 2, -1),
                new SingleCharData(4, 10, -1, 0, 121, -1),
                new SingleCharData(1001, 10, -1, 0, 13, -1)
            };
            positionChar = new int[] { 0, 2, 1, 4, 4, 4, 1, 3, 2};
            doubleChar = new int[] { 2, 3, 2, 4, 4, 4, 2, 3, 2};
        }
        data.Initalize(charData);
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
        
        return data;
    }

    /**
     * stageIDX is not read. CreateStage only sends 31000 here, and any call would build the same
     * formation. All four entries pass -1 for the fifth and sixth arguments, with second argument
     * 1 and fourth argument 10.
     */
    private static BattleFormation CreateBonusStage(int stageIDX)
    {
        BattleFormation data = new BattleFormation();

        SingleCharData[] charData = new SingleCharData[]{
            new SingleCharData(0, 1, -1, 10, -1, -1),
            new SingleCharData(1, 1, -1, 10, -1, -1),
            new SingleCharData(2, 1, -1, 10, -1, -1),
            new SingleCharData(3, 1, -1, 10, -1, -1)
        };

        data.Initalize(charData);
        // These contents are the same as SP stage 30000's tables, but they are separate literals,
        // so editing one does not change the other.
        int[] positionChar = new int[] { 2, 0, 3, 3, 0, 3, 1, 0, 3 };
        int[] doubleChar = new int[] { 13, 8, 4, 4, 10, 1, 13, 9, 2 };
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
                
        return data;
    }

    /**
     * Serves 30000 to 39999 except 31000, which CreateStage diverts to the bonus builder. Only
     * 30000 to 30019 have tables, and the rest get the nine-null, zero-array fallback. As in the
     * free stages, the first ids come in blocks of four that step by 1000, and StageImage repeats
     * them.
     */
    private static BattleFormation CreateSpStage(int stageIDX)
    {
        BattleFormation data = new BattleFormation();

        int[] positionChar = new int[9];
        int[] doubleChar = new int[9];
        
        SingleCharData[] charData = new SingleCharData[9];

        switch (stageIDX)
        {
            case 30000:
                {
                    // The second and fourth arguments rise in tiers. 30000 to 30003 use 100 and
                    // 10. 30004 uses 100 and 15, and 30005 to 30007 use 115 and 15. 30008 to 30011
                    // use 130 and 30. 30012 to 30015 use 150 and 50, and 30016 to 30019 use 175
                    // and 50.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(212, 100, -1, 10, CharFactory.GetCharSkill(212), CharFactory.GetCharSkill(212)),
                        new SingleCharData(206, 100, -1, 10, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(206)),
                        new SingleCharData(207, 100, -1, 10, CharFactory.GetCharSkill(207), CharFactory.GetCharSkill(207)),
                        new SingleCharData(209, 100, -1, 10, CharFactory.GetCharSkill(209), CharFactory.GetCharSkill(209))
                    };
                    positionChar = new int[] { 2, 0, 3, 3, 0, 3, 1, 0, 3 };
                    doubleChar = new int[] { 13, 8, 4, 4, 10, 1, 13, 9, 2 }; 
                    break;
                }
            case 30001:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1212, 100, -1, 10, CharFactory.GetCharSkill(1212), CharFactory.GetCharSkill(113)),
                        new SingleCharData(1205, 100, -1, 10, CharFactory.GetCharSkill(1206), CharFactory.GetCharSkill(1106)),
                        new SingleCharData(1210, 100, -1, 10, CharFactory.GetCharSkill(1106), CharFactory.GetCharSkill(1106)),
                        new SingleCharData(1204, 100, -1, 10, CharFactory.GetCharSkill(3209), CharFactory.GetCharSkill(3209))
                    };
                    positionChar = new int[] { 1, 0, 3, 1, 2, 0, 1, 0, 3 };
                    doubleChar = new int[] { 12, 10, 2, 9, 10, 1, 12, 10, 2 }; 
                    break;
                }
            case 30002:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2212, 100, -1, 10, CharFactory.GetCharSkill(2212), CharFactory.GetCharSkill(2112)),
                        new SingleCharData(2207, 100, -1, 10, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2209)),
                        new SingleCharData(2203, 100, -1, 10, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2203)),
                        new SingleCharData(2209, 100, -1, 10, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2203))
                    };
                    positionChar = new int[] { 0, 0, 2, 1, 1, 0, 0, 0, 3 };
                    doubleChar = new int[] { 2, 10, 11, 1, 14, 1, 2, 11, 15 }; 
                    break;
                }
            case 30003:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3212, 100, -1, 10, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(3212)),
                        new SingleCharData(3207, 100, -1, 10, CharFactory.GetCharSkill(2208), CharFactory.GetCharSkill(3207)),
                        new SingleCharData(3209, 100, -1, 10, CharFactory.GetCharSkill(3210), CharFactory.GetCharSkill(3210)),
                        new SingleCharData(3201, 100, -1, 10, CharFactory.GetCharSkill(3212), CharFactory.GetCharSkill(207))
                    }; 
                    positionChar = new int[] { 0, 2, 2, 1, 1, 1, 0, 0, 3 };
                    doubleChar = new int[] { 6, 10, 11, 1, 14, 1, 2, 15, 14 }; 
                    break;
                }
            case 30004:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(214, 100, -1, 15, CharFactory.GetCharSkill(214), CharFactory.GetCharSkill(3215)),
                        new SingleCharData(3213, 100, -1, 15, CharFactory.GetCharSkill(3213), CharFactory.GetCharSkill(3213)),
                        new SingleCharData(211, 100, -1, 15, CharFactory.GetCharSkill(211), CharFactory.GetCharSkill(211)),
                        new SingleCharData(209, 100, -1, 15, CharFactory.GetCharSkill(209), CharFactory.GetCharSkill(209))
                    };
                    positionChar = new int[] { 1, 1, 1, 1, 0, 2, 2, 2, 2 };
                    doubleChar = new int[] { 9, 8, 7, 4, 22, 1, 10, 9, 8 }; 
                    break;
                }
            case 30005:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1214, 115, -1, 15, CharFactory.GetCharSkill(1214), CharFactory.GetCharSkill(1214)),
                        new SingleCharData(1215, 115, -1, 15, CharFactory.GetCharSkill(1115), CharFactory.GetCharSkill(215)),
                        new SingleCharData(1210, 115, -1, 15, CharFactory.GetCharSkill(1210), CharFactory.GetCharSkill(1213)),
                        new SingleCharData(2203, 115, -1, 15, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2207))
                    };
                    positionChar = new int[] { 1, 0, 1, 1, 0, 1, 2, 3, 2 };
                    doubleChar = new int[] { 7, 9, 8, 4, 7, 5, 2, 20, 5 }; 
                    break;
                }
            case 30006:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2214, 115, -1, 15, CharFactory.GetCharSkill(2214), CharFactory.GetCharSkill(2214)),
                        new SingleCharData(3203, 115, -1, 15, CharFactory.GetCharSkill(3203), CharFactory.GetCharSkill(2206)),
                        new SingleCharData(3208, 115, -1, 15, CharFactory.GetCharSkill(3206), CharFactory.GetCharSkill(2206)),
                        new SingleCharData(2209, 115, -1, 15, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2209))
                    };
                    positionChar = new int[] { 1, 0, 1, 0, 0, 2, 1, 3, 3 };
                    doubleChar = new int[] { 8, 5, 1, 5, 5, 12, 10, 8, 9 }; 
                    break;
                }
            case 30007:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3214, 115, -1, 15, CharFactory.GetCharSkill(3214), CharFactory.GetCharSkill(3214)),
                        new SingleCharData(3211, 115, -1, 15, CharFactory.GetCharSkill(3210), CharFactory.GetCharSkill(3210)),
                        new SingleCharData(2201, 115, -1, 15, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2207)),
                        new SingleCharData(3208, 115, -1, 15, CharFactory.GetCharSkill(2209), CharFactory.GetCharSkill(2209))
                    };
                    positionChar = new int[] { 1, 0, 1, 0, 0, 2, 3, 3, 3 };
                    doubleChar = new int[] { 10, 6, 8, 7, 8, 13, 1, 7, 6 }; 
                    break;
                }
            case 30008:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(216, 130, -1, 30, CharFactory.GetCharSkill(216), CharFactory.GetCharSkill(216)),
                        new SingleCharData(1214, 130, -1, 30, CharFactory.GetCharSkill(1214), CharFactory.GetCharSkill(1214)),
                        new SingleCharData(1205, 130, -1, 30, CharFactory.GetCharSkill(1205), CharFactory.GetCharSkill(214)),
                        new SingleCharData(2203, 130, -1, 30, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2203))
                    };
                    positionChar = new int[] { 0, 0, 0, 1, 1, 1, 2, 3, 3 };
                    // 30008 uses the same doubleChar contents as 30007 but its own positionChar.
                    doubleChar = new int[] { 10, 6, 8, 7, 8, 13, 1, 7, 6 }; 
                    break;
                }
            case 30009:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1216, 130, -1, 30, CharFactory.GetCharSkill(1216), CharFactory.GetCharSkill(2206)),
                        new SingleCharData(2206, 130, -1, 30, CharFactory.GetCharSkill(1203), CharFactory.GetCharSkill(2206)),
                        new SingleCharData(1210, 130, -1, 30, CharFactory.GetCharSkill(1211), CharFactory.GetCharSkill(1211)),
                        new SingleCharData(1213, 130, -1, 30, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2203))
                    };
                    positionChar = new int[] { 3, 3, 3, 0, 0, 0, 1, 1, 2 };
                    doubleChar = new int[] { 2, 1, 1, 10, 10, 10, 11, 12, 10 };
                    break;
                }
            case 30010:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2216, 130, -1, 30, CharFactory.GetCharSkill(2216), CharFactory.GetCharSkill(2116)),
                        new SingleCharData(3211, 130, -1, 30, CharFactory.GetCharSkill(3211), CharFactory.GetCharSkill(3214)),
                        new SingleCharData(2203, 130, -1, 30, CharFactory.GetCharSkill(3214), CharFactory.GetCharSkill(3214)),
                        new SingleCharData(3211, 130, -1, 30, CharFactory.GetCharSkill(3212), CharFactory.GetCharSkill(3212))
                    };
                    positionChar = new int[] { 3, 3, 3, 1, 0, 1, 2, 2, 2 };
                    doubleChar = new int[] { 6, 5, 4, 1, 10, 2, 11, 12, 10 };
                    break;
                }
            case 30011:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3216, 130, -1, 30, CharFactory.GetCharSkill(3216), CharFactory.GetCharSkill(3201)),
                        new SingleCharData(2213, 130, -1, 30, CharFactory.GetCharSkill(2213), CharFactory.GetCharSkill(2215)),
                        new SingleCharData(2201, 130, -1, 30, CharFactory.GetCharSkill(2215), CharFactory.GetCharSkill(2215)),
                        new SingleCharData(2206, 130, -1, 30, CharFactory.GetCharSkill(2214), CharFactory.GetCharSkill(2214))
                    };
                    positionChar = new int[] { 3, 0, 0, 1, 1, 1, 0, 0, 2 };
                    doubleChar = new int[] {7, 1, 4, 7, 10, 6, 10, 9, 3};
                    break;
                }
            case 30012:
                {
                    // The first two entries are identical, id 219 with the same lookups. The list
                    // keeps both, as the free-stage case 69 does.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(219, 150, -1, 50, CharFactory.GetCharSkill(219), CharFactory.GetCharSkill(119)),
                        new SingleCharData(219, 150, -1, 50, CharFactory.GetCharSkill(219), CharFactory.GetCharSkill(119)),
                        new SingleCharData(211, 150, -1, 50, CharFactory.GetCharSkill(211), CharFactory.GetCharSkill(211)),
                        new SingleCharData(206, 150, -1, 50, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(206))
                    };
                    positionChar = new int[] { 0, 2, 0, 2, 2, 3, 1, 2, 1 };
                    doubleChar = new int[] { 9, 2, 8, 2, 1, 15, 8, 2, 7 };
                    break;
                }
            case 30013:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1219, 150, -1, 50, CharFactory.GetCharSkill(1219), CharFactory.GetCharSkill(1219)),
                        new SingleCharData(1219, 150, -1, 50, CharFactory.GetCharSkill(1219), CharFactory.GetCharSkill(1119)),
                        new SingleCharData(1210, 150, -1, 50, CharFactory.GetCharSkill(1210), CharFactory.GetCharSkill(1210)),
                        new SingleCharData(1208, 150, -1, 50, CharFactory.GetCharSkill(206), CharFactory.GetCharSkill(1208))
                    };
                    positionChar = new int[] { 0, 0, 0, 2, 2, 3, 1, 1, 1 };
                    doubleChar = new int[] { 9, 2, 8, 2, 1, 20, 8, 2, 7 };
                    break;
                }
            case 30014:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2219, 150, -1, 50, CharFactory.GetCharSkill(2219), CharFactory.GetCharSkill(1119)),
                        new SingleCharData(2219, 150, -1, 50, CharFactory.GetCharSkill(2214), CharFactory.GetCharSkill(2214)),
                        new SingleCharData(2203, 150, -1, 50, CharFactory.GetCharSkill(2203), CharFactory.GetCharSkill(2203)),
                        new SingleCharData(2207, 150, -1, 50, CharFactory.GetCharSkill(2207), CharFactory.GetCharSkill(2207))
                    };
                    positionChar = new int[] { 0, 0, 0, 2, 2, 3, 1, 1, 1 };
                    doubleChar = new int[] { 7, 2, 9, 2, 1, 14, 5, 3, 9 };
                    break;
                }
            case 30015:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3219, 150, -1, 50, CharFactory.GetCharSkill(3219), CharFactory.GetCharSkill(3119)),
                        new SingleCharData(3214, 150, -1, 50, CharFactory.GetCharSkill(3214), CharFactory.GetCharSkill(3214)),
                        new SingleCharData(3214, 150, -1, 50, CharFactory.GetCharSkill(3214), CharFactory.GetCharSkill(3214)),
                        new SingleCharData(3210, 150, -1, 50, CharFactory.GetCharSkill(3120), CharFactory.GetCharSkill(3120))
                    };
                    positionChar = new int[] { 2, 2, 3, 0, 0, 0, 1, 1, 3 };
                    doubleChar = new int[] { 6, 6, 1, 10, 12, 4, 7, 7, 1 };
                    break;
                }
            case 30016:
                {
                    // From 30016 on, the fifth and sixth arguments are literal numbers instead of
                    // GetCharSkill results. 30015 and 30016 share their positionChar contents.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(221, 175, -1, 50, 146, 142),
                        new SingleCharData(2215, 175, -1, 50, 142, 142),
                        new SingleCharData(1215, 175, -1, 50, 142, 142),
                        new SingleCharData(3215, 175, -1, 50, 142, 142)
                    };
                    positionChar = new int[] { 2, 2, 3, 0, 0, 0, 1, 1, 3 };
                    doubleChar = new int[] { 8, 5, 1, 13, 11, 6, 8, 9, 1 };
                    break;
                }
            case 30017:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1221, 175, -1, 50, 147, 53),
                        new SingleCharData(1217, 175, -1, 50, 124, 124),
                        new SingleCharData(3212, 175, -1, 50, 130, 130),
                        new SingleCharData(2216, 175, -1, 50, 130, 130)
                    };
                    positionChar = new int[] { 2, 2, 3, 0, 1, 3, 1, 1, 3 };
                    doubleChar = new int[] { 8, 10, 1, 18, 6, 4, 8, 15, 1 };
                    break;
                }
            case 30018:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2221, 175, -1, 50, 148, 131),
                        new SingleCharData(2201, 175, -1, 50, 148, 131),
                        new SingleCharData(3207, 175, -1, 50, 56, 111),
                        new SingleCharData(3208, 175, -1, 50, 111, 111)
                    };
                    positionChar = new int[] { 0, 2, 1, 0, 3, 1, 0, 2, 1 };
                    doubleChar = new int[] { 15, 15, 1, 8, 6, 4, 8, 2, 12 };
                    break;
                }
            case 30019:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3221, 175, -1, 50, 149, 140),
                        new SingleCharData(3221, 175, -1, 50, 149, 131),
                        new SingleCharData(2207, 175, -1, 50, 111, 111),
                        new SingleCharData(3219, 175, -1, 50, 156, 111)
                    };
                    positionChar = new int[] { 0, 2, 0, 2, 0, 3, 1, 2, 1 };
                    doubleChar = new int[] { 18, 2, 1, 5, 6, 4, 8, 4, 18 };
                    break;
                }
        }

        data.Initalize(charData);
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
        
        return data;
    }
    
    /**
     * Serves 40000 and everything above. Only 40000 to 40009 have tables, and any other index
     * returns the nine-null, zero-array fallback.
     */
    private static BattleFormation CreateExtraStage(int stageIDX)
    {
        BattleFormation data = new BattleFormation();

        int[] positionChar = new int[9];
        int[] doubleChar = new int[9];
        
        SingleCharData[] charData = new SingleCharData[9];

        switch (stageIDX)
        {
            case 40000:
                {
                    // Every entry's second argument is written as its fourth argument plus 100,
                    // both compile-time constants. 40000 gives 140 and 40, 40005 gives 165 and 65,
                    // and 40009 gives 175 and 75. The fourth argument rises by 5 per index up to
                    // 40007 and then stays at 75.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3209, 40+100, -1, 40, 91, 91),
                        new SingleCharData(3207, 40+100, -1, 40, 101, 101),
                        new SingleCharData(3201, 40+100, -1, 40, 65, 65),
                        new SingleCharData(3212, 40+100, -1, 40, 13, -1)
                    };
                    positionChar = new int[] { 1, 1, 2, 0, 0, 0, 1, 1, 2 };
                    doubleChar = new int[] { 6, 7, 1, 7, 4, 4, 6, 7, 2 };
                    break;
                }
            case 40001:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1213, 45+100, -1, 45, 93, 82),
                        new SingleCharData(3207, 45+100, -1, 45, 63, 63),
                        new SingleCharData(3201, 45+100, -1, 45, 63, 63),
                        new SingleCharData(3212, 45+100, -1, 45, 13, -1)                        
                    };
                    positionChar = new int[] { 1, 0, 2, 0, 0, 0, 1, 0, 2 };
                    doubleChar = new int[] { 2, 7, 1, 8, 15, 8, 6, 7, 2 };
                    break;
                }
            case 40002:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2210, 50+100, -1, 50, 52, 52),
                        new SingleCharData(2214, 50+100, -1, 50, 64, 54),
                        new SingleCharData(2209, 50+100, -1, 50, 64, 54),
                        new SingleCharData(2207, 50+100, -1, 50, 64, 54)
                    };
                    positionChar = new int[] { 1, 1, 3, 0, 0, 0, 2, 2, 3 };
                    doubleChar = new int[] { 2, 7, 1, 8, 7, 8, 6, 7, 5 };
                    break;
                }
            case 40003:
                {
                    // Three entries are the same id with the same literal numbers. StageImage
                    // answers 213 for this index, matching the first entry.
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(213, 55+100, -1, 55, 85, 94),
                        new SingleCharData(213, 55+100, -1, 55, 85, 94),
                        new SingleCharData(213, 55+100, -1, 55, 85, 94),
                        new SingleCharData(1208, 55+100, -1, 55, 99, 100)
                    };
                    positionChar = new int[] { 3, 0, 3, 3, 1, 3, 3, 2, 3 };
                    doubleChar = new int[] { 2, 1, 1, 8, 2, 8, 6, 3, 7 };
                    break;
                }
            case 40004:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3213, 60+100, -1, 60, 84, 84),
                        new SingleCharData(207, 60+100, -1, 60, 94, 94),
                        new SingleCharData(1214, 60+100, -1, 60, 84, 84),
                        new SingleCharData(1208, 60+100, -1, 60, 99, 100)
                    };
                    positionChar = new int[] { 2, 0, 0, 2, 1, 0, 2, 2, 0 };
                    doubleChar = new int[] { 2, 1, 5, 7, 8, 7, 5, 3, 6 };
                    break;
                }
            case 40005:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1209, 65+100, -1, 65, 59, 49),
                        new SingleCharData(2203, 65+100, -1, 65, 56, 78),
                        new SingleCharData(2203, 65+100, -1, 65, 46, 46),
                        new SingleCharData(2203, 65+100, -1, 65, 46, 46)
                    };
                    positionChar = new int[] { 1, 2, 1, 1, 0, 1, 1, 3, 1 };
                    doubleChar = new int[] { 2, 5, 1, 6, 15, 6, 7, 8, 3 };
                    break;
                }
            case 40006:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(217, 70+100, -1, 70, 114, 109),
                        new SingleCharData(3212, 70+100, -1, 70, 69, 45),
                        new SingleCharData(1212, 70+100, -1, 70, 59, 49),
                        new SingleCharData(212, 70+100, -1, 70, 56, 49)
                    };
                    positionChar = new int[] { 0, 0, 2, 0, 0, 1, 0, 0, 3 };
                    doubleChar = new int[] { 7, 6, 11, 9, 6, 1, 7, 7, 1 };
                    break;
                }
            case 40007:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(1217, 75+100, -1, 75, 115, 59),
                        new SingleCharData(3212, 75+100, -1, 75, 37, 40),
                        new SingleCharData(1205, 75+100, -1, 75, 37, 50),
                        new SingleCharData(212, 75+100, -1, 75, 37, 40)
                    };
                    positionChar = new int[] { 0, 1, 3, 0, 1, 2, 0, 1, 3 };
                    doubleChar = new int[] { 10, 6, 7, 12, 6, 1, 8, 7, 6 };
                    break;
                }
            case 40008:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(2217, 75+100, -1, 75, 56, 116),
                        new SingleCharData(2203, 75+100, -1, 75, 112, 112),
                        new SingleCharData(2203, 75+100, -1, 75, 25, 25),
                        new SingleCharData(212, 75+100, -1, 75, 37, 40)
                    };
                    // 40008 shares its doubleChar contents with 40007 but lays positions out in
                    // three runs of 0, 1 and 2.
                    positionChar = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2 };
                    doubleChar = new int[] { 10, 6, 7, 12, 6, 1, 8, 7, 6 };
                    break;
                }
            case 40009:
                {
                    charData = new SingleCharData[]
                    {
                        new SingleCharData(3217, 75+100, -1, 75, 27, 117),
                        new SingleCharData(2203, 75+100, -1, 75, 27, 51),
                        new SingleCharData(2203, 75+100, -1, 75, 27, 100),
                        new SingleCharData(212, 75+100, -1, 75, 27, 100)
                    };
                    positionChar = new int[] { 3, 3, 3, 1, 0, 1, 2, 2, 2 };
                    doubleChar = new int[] { 1, 6, 6, 7, 18, 8, 1, 6, 6 };
                    break;
                }
        }
        
        // The same closing steps as the other builders. For an index outside 40000 to 40009,
        // Initalize receives nine nulls and the stored arrays are all zero.
        data.Initalize(charData);
        data._positionChar = positionChar;
        data._doubleChar = doubleChar;
        
        return data;
    }

    // **********************************************
    // 스테이지 정보.
    // **********************************************
    public static int BigStageImage(int stageIDX)
    {
        // Only indices 0 to 3 have their own ids, each 227 plus 1000 times the index, so 2 gives
        // 2227. Every other index, including all of 10000 and up, gets 27. The method takes no
        // stageLevel and reads none of the formation tables.
        int id;

        switch (stageIDX)
        {
            case 0:
                id = 227;
                break;
            case 1:
                id = 1227;
                break;
            case 2:
                id = 2227;
                break;
            case 3:
                id = 3227;
                break;
            default:
                id = 27;
                break;
        }

        return id;
    }

    /**
     * Returns a number that, for free indices 0 to 71, SP 30000 to 30019, extra 40000 to 40009,
     * bonus 31000 and main 10003 to 10009 at levels 0 and up, equals the first argument of the
     * first SingleCharData that the matching builder creates. The lineups and this table are
     * edited separately, so a change to one needs a matching change to the other.
     */
    public static int StageImage(int stageIDX, int stageLevel)
    {
        int id;

        switch (stageIDX)
        {
            // The free-stage answers follow the same four-step pattern as the tables: each block
            // of four indices gives a base id, then base+1000, base+2000 and base+3000. For
            // example, 20 to 23 give 100, 1100, 2100 and 3100.
            case 0:                         id =    0;      break;
            case 1:                         id = 1000;      break;
            case 2:                         id = 2000;      break;
            case 3:                         id = 3000;      break;
            case 4:                         id =    1;      break;
            case 5:                         id = 1001;      break;
            case 6:                         id = 2001;      break;
            case 7:                         id = 3001;      break;
            case 8:                         id =    2;      break;
            case 9:                         id = 1002;      break;
            case 10:                        id = 2002;      break;
            case 11:                        id = 3002;      break;
            case 12:                        id =    3;      break;
            case 13:                        id = 1003;      break;
            case 14:                        id = 2003;      break;
            case 15:                        id = 3003;      break;
            case 16:                        id =    4;      break;
            case 17:                        id = 1004;      break;
            case 18:                        id = 2004;      break;
            case 19:                        id = 3004;      break;
            case 20:                        id =  100;      break;
            case 21:                        id = 1100;      break;
            case 22:                        id = 2100;      break;
            case 23:                        id = 3100;      break;
            case 24:                        id =  102;      break;
            case 25:                        id = 1102;      break;
            case 26:                        id = 2102;      break;
            case 27:                        id = 3102;      break;
            case 28:                        id =  103;      break;
            case 29:                        id = 1103;      break;
            case 30:                        id = 2103;      break;
            case 31:                        id = 3103;      break;
            case 32:                        id =  105;      break;
            case 33:                        id = 1105;      break;
            case 34:                        id = 2105;      break;
            case 35:                        id = 3105;      break;
            case 36:                        id =  106;      break;
            case 37:                        id = 1106;      break;
            case 38:                        id = 2106;      break;
            case 39:                        id = 3106;      break;
            case 40:                        id =  108;      break;
            case 41:                        id = 1108;      break;
            case 42:                        id = 2108;      break;
            case 43:                        id = 3108;      break;
            case 44:                        id =  201;      break;
            case 45:                        id = 1201;      break;
            case 46:                        id = 2201;      break;
            case 47:                        id = 3201;      break;
            case 48:                        id =  202;      break;
            case 49:                        id = 1202;      break;
            case 50:                        id = 2202;      break;
            case 51:                        id = 3202;      break;
            case 52:                        id =  206;      break;
            case 53:                        id = 1206;      break;
            case 54:                        id = 2206;      break;
            case 55:                        id = 3206;      break;
            case 56:                        id =  204;      break;
            case 57:                        id = 1204;      break;
            case 58:                        id = 2204;      break;
            case 59:                        id = 3204;      break;
            case 60:                        id =  205;      break;
            case 61:                        id = 1205;      break;
            case 62:                        id = 2205;      break;
            case 63:                        id = 3205;      break;
            case 64:                        id =  207;      break;
            case 65:                        id = 1207;      break;
            case 66:                        id = 2207;      break;
            case 67:                        id = 3207;      break;
            case 68:                        id =  215;      break;
            case 69:                        id = 1215;      break;
            case 70:                        id = 2215;      break;
            case 71:                        id = 3215;      break;
            // For main stages 10000 to 10002 the answer is another entry's id rather than the
            // first: the third entry (4), the fourth (1001) and the second (2101). From 10003 on
            // it is the first entry's id.
            case 10000:                     id =    4;      break;
            case 10001:                     id = 1001;      break;
            case 10002:                     id = 2101;      break;
            case 10003:                     id = 3102;      break;
            case 10004:                     id = 1108;      break;
            case 10005:                     id =  205;      break;
            // These branches repeat the stageLevel tests of CreateMainStage for the same index.
            // StageImage(10006, 7) reaches the else and returns 3208, the first id of the level 5
            // and up lineup.
            case 10006:
                if (stageLevel < 5)     id = 2203;else          id = 3208; break;
            case 10007:
                // Traced: level 3 fails the == 0 test and passes < 5, giving 3208. Level 6 falls
                // to 1219, which also covers level 7 and up because both later lineups lead with
                // 1219.
                if (stageLevel == 0)    id = 1202;              else if (stageLevel < 5)    id = 3208;  else id = 1219; break;
            case 10008:
                // Level 1 and levels 2 to 4 are separate lineups in CreateMainStage, but both lead
                // with 2208, so one < 5 test serves them here. The same holds for 1217 at level 5
                // and above.
                if (stageLevel == 0)    id = 3204;              else if (stageLevel < 5)    id = 2208;  else id = 1217; break;
            case 10009:
                // Levels 0 to 7 each have their own lineup in CreateMainStage, and each of them
                // leads with 1208, so one < 8 test covers them all here.
                if (stageLevel < 8)     id = 1208;              else id = 3222; break;
            // 20000 is the only multi-stage index with an answer. Every other index from 20001 to
            // 29999 falls to the default below.
            case 20000:                     id =  206;      break;
            // The bonus index returns 0, the first id of its lineup. This is the same value as
            // free index 0 and the default, so a result of 0 alone does not identify the stage.
            case 31000:                     id =    0;      break;
            // The SP answers step through the first ids in blocks of four, such as 214, 1214, 2214
            // and 3214 for 30004 to 30007, the same way the free stages do.
            case 30000:                     id =  212;      break;
            case 30001:                     id = 1212;      break;
            case 30002:                     id = 2212;      break;
            case 30003:                     id = 3212;      break;
            case 30004:                     id =  214;      break;
            case 30005:                     id = 1214;      break;
            case 30006:                     id = 2214;      break;
            case 30007:                     id = 3214;      break;
            case 30008:                     id =  216;      break;
            case 30009:                     id = 1216;      break;
            case 30010:                     id = 2216;      break;
            case 30011:                     id = 3216;      break;
            case 30012:                     id =  219;      break;
            case 30013:                     id = 1219;      break;
            case 30014:                     id = 2219;      break;
            case 30015:                     id = 3219;      break;
            case 30016:                     id =  221;      break;
            case 30017:                     id = 1221;      break;
            case 30018:                     id = 2221;      break;
            case 30019:                     id = 3221;      break;
            // Each extra-stage answer is the first id of that index's lineup. These do not follow
            // the four-step pattern; for example 40000 gives 3209 and 40001 gives 1213.
            case 40000:                     id = 3209;      break;
            case 40001:                     id = 1213;      break;
            case 40002:                     id = 2210;      break;
            case 40003:                     id =  213;      break;
            case 40004:                     id = 3213;      break;
            case 40005:                     id = 1209;      break;
            case 40006:                     id =  217;      break;
            case 40007:                     id = 1217;      break;
            case 40008:                     id = 2217;      break;
            case 40009:                     id = 3217;      break;
            // Any index without a case, including negatives, 72 to 9999 and unlisted main, SP or
            // extra indices, returns 0.
            default:                        id =    0;      break;
        }

        return id;
    }
}
