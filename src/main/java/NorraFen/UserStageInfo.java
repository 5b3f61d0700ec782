/*
 * Holds one stage record as parsed from the server and derives values from it: letter indices of a
 * four-letter name, a bonus flag, a jewel reward, and a check of the stored power against the
 * force data.
 */
package NorraFen;

import Data.BattleFormation;

public class UserStageInfo {

    public int stageId;
    public String usrname = "";
    public int power = 0;
    public int winCount = 0;
    public int loseCount = 0;
    public int drawCount = 0;
    public byte[] forcedata;

    public UserStageInfo () {
        // -1 marks an id not yet read; the parsers set 0 for an unparsable one.
        stageId = -1;
    }

    // 英小文字四文字の名前を文字ごとの番号(a=0～z=25)に変換します
    public int[] GetplayerName(){

        int[] result={0,0,0,0};
        // Any name that is not exactly four characters long yields all zeros.
        if(usrname.length()!=4)
            return result;

        char[] col = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};

        for(int i=0;i<4;++i){
            char input = usrname.charAt(i);

            for(int j=0;j<col.length;++j)
            {
                // Characters outside a to z keep 0, so "Abcd" maps the same as "abcd".
                if(input==col[j])
                    result[i] = j;
            }
        }
        return result;
    }

    public boolean IsBonusStage(){

        boolean result=false;
        if(loseCount < winCount)
            result = true;

        return result;
    }

    public boolean IsRightData(){
        boolean result= false;
        BattleFormation Formation = new BattleFormation();
        // The formation is rebuilt from forcedata. More than 120 army counts rejects the data;
        // otherwise the stored power must equal the power the formation computes.
        Formation.CreateDataForByteArray(forcedata);

        if(120<Formation.GetArmyCounts())
            return false;

        if(power == Formation.GetPow())
            result = true;

        return result;
    }

    public int GetBonusJewel(){
        int bonus = 1;
        if(IsBonusStage())
            bonus = 2;

        // Example: power 120000 with 5 wins and 2 losses falls in the below-200000 tier worth 5,
        // which the bonus doubles to 10; exactly 50000 already lands in the second tier.
        if(power<50000)
            return 1*bonus;
        else if(power<100000)
            return 2*bonus;
        else if(power<200000)
            return 5*bonus;
        else if(power<300000)
            return 10*bonus;
        else
            return 20*bonus;
    }
}
