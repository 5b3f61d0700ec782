/*
 * Maps numeric skill IDs to 9-slot position masks over a 3x3 formation grid, where slot = row * 3
 * + column, and sorts the same IDs into boolean and integer classes. GetActivate and GetTarget
 * each allocate a zeroed int[9] and use a switch to pick one private helper, which sets the chosen
 * slots to 1. An ID that no case matches returns the untouched all-zero mask. The helpers read
 * BattleFormation's _positionChar, _doubleChar and GetCharCounts but never write to the formation.
 * GetTarget first asks IsSkillTargetEnemy which formation to hand on as the target.
 */
package Factory;

import Data.BattleFormation;
import Data.SingleCharData;

/**
 * Holds no state, so its static methods need no setup and can be called in any order.
 */
public class SkillFactory {
    /**
     * Builds the mask of slots where a skill activates. Grouped IDs pick one of four rules. One
     * marks a force's slots only when its character count is exactly 1, 2, 3 or 4. One marks the
     * caster's slot alone. One marks every slot holding aForceIndex. One marks the caster's slot
     * once its _doubleChar reaches 4, 5, 6, 10 or 15.
     */
    public static int[] GetActivate(SingleCharData aSingleChar, int aForceIndex, int aSelfPosition, int aSkillId, BattleFormation aMyFormation, BattleFormation aTargetFormation)
    {
        // Nine slots match the 3x3 grid, so aSelfPosition must lie in 0..8, or the helpers that
        // index by it throw ArrayIndexOutOfBoundsException.
        int[] result = new int[9];
        switch (aSkillId)
        {
            case 45: case 46: case 47: case 48: case 49: case 50: case 85:
            case 108: GetActivateForceNumbers(aSingleChar, aForceIndex, 1, aMyFormation, result); break;
            case 63: case 64: case 65: case 130: GetActivateForceNumbers(aSingleChar, aForceIndex, 2, aMyFormation, result); break;
            case 52: case 58: case 83: case 131: case 178: GetActivateForceNumbers(aSingleChar, aForceIndex, 3, aMyFormation, result); break;
            case 66: case 84: GetActivateForceNumbers(aSingleChar, aForceIndex, 4, aMyFormation, result); break;
            case 51: case 53: case 54: case 55: case 56: case 59: case 60: case 61: case 62:
            case 67: case 68: case 69: case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77:
            case 78: case 79: case 80: case 81: case 82:
            case 94: case 95: case 96: case 97: case 98:
            case 102: case 103: case 104: case 105: case 107:
            case 109: case 110: case 111: case 112: case 113:
            case 116: case 118: case 119: case 120: case 121: case 126:
            case 127: case 128: case 129: case 134: case 135: case 136: case 137: case 138: case 139:
            case 140: case 141: case 142: case 143: case 144: case 145: case 148: case 150: case 151:
            case 152: case 153: case 154: case 158: case 159:
            case 160: case 161: case 162: case 163: case 165: case 166: case 167:
            case 168: case 169: case 170: case 171: case 172: case 173: case 174: case 175: case 176:
            case 177: case 179: case 180: case 181: case 182: case 183: case 184: case 185: case 194: case 195:
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
            case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18:
            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38:
            case 39: case 40: case 41: GetActivateSelfPosition(aSingleChar, aSelfPosition, aMyFormation, result); break;
            case 86: case 87: case 88: case 89: case 132: case 196: GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            case 115: GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            case 133: GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            case 164: GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            case 186: case 187: case 188: case 189: case 190: case 191: case 192: case 193:
            case 146: case 155: case 156: case 157: case 117: case 197:
                GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            // The last argument is the minimum _doubleChar value at the caster's slot; for ID 147
            // the caster needs at least 10, for 149 at least 15.
            case 90: case 91: case 92: case 93: GetActivateSelfPositionForForceNo(aSingleChar, aSelfPosition, 4, aMyFormation, result); break;
            case 99: case 100: GetActivateSelfPositionForForceNo(aSingleChar, aSelfPosition, 6, aMyFormation, result); break;
            case 101: case 114: GetActivateSelfPositionForForceNo(aSingleChar, aSelfPosition, 5, aMyFormation, result); break;
            case 147: GetActivateSelfPositionForForceNo(aSingleChar, aSelfPosition, 10, aMyFormation, result); break;
            case 149: GetActivateSelfPositionForForceNo(aSingleChar, aSelfPosition, 15, aMyFormation, result); break;
        }
        return result;
    }
    private static void GetActivateSelfPositionForForceNo(SingleCharData aSingleChar, int aSelfPosition, int aNo, BattleFormation aMyFormation, int[] aResult)
    {
        // The comparison is inclusive: with aNo 4, a _doubleChar value of 4 or 5 marks the slot,
        // while 3 leaves it 0.
        if (aNo <= aMyFormation._doubleChar[aSelfPosition])
            aResult[aSelfPosition] = 1;
    }
    /**
     * Marks only the caster's own slot, with no condition to meet.
     */
    private static void GetActivateSelfPosition(SingleCharData aSingleChar, int aSelfPosition, BattleFormation aMyFormation, int[] aResult)
    {
        aResult[aSelfPosition] = 1;
    }
    private static void GetActivateVerticalLine(SingleCharData aSingleChar, int aSelfPosition, BattleFormation aMyFormation, int[] aResult)
    {
        // The remainder is the column. Position 4 gives column 1, marking slots 1, 4 and 7. Any
        // remainder other than 0 or 1 falls into the last branch.
        int tResult = aSelfPosition % 3;
        if (tResult == 0)
        {
            aResult[0] = 1; aResult[3] = 1; aResult[6] = 1;
        }
        else if (tResult == 1)
        {
            aResult[1] = 1; aResult[4] = 1; aResult[7] = 1;
        }
        else
        {
            aResult[2] = 1; aResult[5] = 1; aResult[8] = 1;
        }
    }
    private static void GetActivateHorizontalLine(SingleCharData aSingleChar, int aSelfPosition, BattleFormation aMyFormation, int[] aResult)
    {
        // Integer division gives the row. Position 7 gives row 2, marking slots 6, 7 and 8. Any
        // row other than 0 or 1 falls into the last branch.
        int tResult = aSelfPosition / 3;
        if (tResult == 0)
        {
            aResult[0] = 1; aResult[1] = 1; aResult[2] = 1;
        }
        else if (tResult == 1)
        {
            aResult[3] = 1; aResult[4] = 1; aResult[5] = 1;
        }
        else
        {
            aResult[6] = 1; aResult[7] = 1; aResult[8] = 1;
        }
    }
    private static void GetActivateAllPosition(SingleCharData aSingleChar, int aSelfPosition, BattleFormation aMyFormation, int[] aResult)
    {
        // Marks every slot, whatever the caster's position.
        for (int i = 0; i < aResult.length; i++)
            aResult[i] = 1;
    }
    private static void GetActivateForceForColor(SingleCharData aSingleChar, int aForceIndex, BattleFormation aMyFormation, int[] aResult)
    {
        for (int i = 0; i < aResult.length; i++)
        {
            // A slot is marked only when the value stored there equals aForceIndex, so slots
            // holding other forces stay 0.
            if (aMyFormation._positionChar[i] == aForceIndex)
                aResult[i] = 1;
        }
    }
    private static void GetActivateForceNumbers(SingleCharData aSingleChar, int aForceIndex, int aNum, BattleFormation aMyFormation, int[] aResult)
    {
        // The count must equal aNum exactly, not merely reach it. With aNum 2 and a count of 3, no
        // slot is marked, even though the force occupies slots.
        int tNum = aMyFormation.GetCharCounts(aForceIndex);
        if (tNum == aNum)
        {
            for (int i = 0; i < aResult.length; i++)
            {
                if (aMyFormation._positionChar[i] == aForceIndex)
                    aResult[i] = 1;
            }
        }
    }
    private static void GetActivateArowndPosition(SingleCharData aSingleChar, int aSelfPosition, BattleFormation aMyFormation, int[] aResult)
    {
        // Marks the orthogonal neighbours only, leaving out the caster's slot and the diagonals.
        // Position 4 marks 3, 5, 1 and 7. Corner position 0 marks just 1 and 3, because the edge
        // checks skip slots that would fall off the grid.
        int tResult1 = aSelfPosition % 3;
        if (tResult1 != 0)
            aResult[aSelfPosition - 1] = 1;
        if (tResult1 != 2)
            aResult[aSelfPosition + 1] = 1;
        // The same variable is reused for the row, so the up and down checks use row 0 and row 2
        // as the edges.
        tResult1 = aSelfPosition / 3;
        if (tResult1 != 0)
            aResult[aSelfPosition - 3] = 1;
        if (tResult1 < 2)
            aResult[aSelfPosition + 3] = 1;
    }
    //获取技能的目标
    public static int[] GetTarget(SingleCharData aSingleChar, int aForceIndex, int aSelfPosition, int aSkillId, BattleFormation aMyFormation, BattleFormation aTargetFormation)
    {
        int[] result = new int[9];
        //如果不是对敌方技能，目标为己方阵型
        if (!SkillFactory.IsSkillTargetEnemy(aSkillId))
        {
            // Reassigning the parameter only changes this method's local reference; the caller's
            // variable is not affected.
            aTargetFormation = aMyFormation;
        }
        // Most branches read aMyFormation whatever the target side. Only the caster-slot group and
        // ID 149 receive aTargetFormation.
        switch (aSkillId)
        {
            case 45: case 46: case 47: case 48: case 49: case 50: case 85:
            case 108: 
                GetActivateForceNumbers(aSingleChar, aForceIndex, 1, aMyFormation, result); break;
            case 86: case 87: case 88: case 89: case 178:
                GetActivateForceForColor(aSingleChar, aForceIndex, aMyFormation, result); break;
            case 110: case 111: case 112: case 113: case 118: case 119: case 120: case 121:
            case 138: case 139: case 140: case 141: case 142: case 143: case 144: case 145:
                GetActivateVerticalLine(aSingleChar, aSelfPosition, aMyFormation, result); break;
            case 126: case 127: case 128: case 134: case 135: case 136: case 137:
            case 150: case 151: case 152: case 153: case 154:
                GetActivateHorizontalLine(aSingleChar, aSelfPosition, aMyFormation, result); break;
            case 18: case 19: case 20: case 21: case 22: case 23:
            case 24: case 25: case 26: case 27: case 28: case 29:
            case 30: case 31: case 32: case 33: case 34: case 35: case 36:
            case 37: case 38: case 39: case 40: case 41:
            case 60: case 61: case 62: case 63: case 64: case 65: case 66:
            case 78: case 79: case 80: case 83: case 84:
            case 94: case 95: case 96: case 97: case 130:
            case 158: case 159: case 160: case 161:
            case 166: case 167: case 168: case 169: case 170: case 171: case 172: case 173: 
            case 182: case 183: case 184: case 185:
            case 188: case 189: case 190: case 191: case 192: case 193:
            case 196: case 197: GetActivateAllPosition(aSingleChar, aSelfPosition, aMyFormation, result); break;
            case 6: case 7: case 8: case 9: case 10: 
            case 11: case 77: GetActivateArowndPosition(aSingleChar, aSelfPosition, aMyFormation, result); break;
            case 0: case 1: case 2: case 3: case 4: case 5: case 12: case 13: case 14:
            case 15: case 16: case 17: case 51: case 53: case 54: case 55: case 56: case 59:
            case 67: case 68: case 69: case 70: case 71: case 72: case 73: case 74: case 75: case 76:
            case 81: case 82: case 90: case 91: case 92: case 93: case 98:
            case 100: case 101: case 102: case 103: case 104: case 105: case 107: case 109: case 114:
            case 116: case 147: case 148: case 162: case 163: case 165: case 175: case 176: case 177:
            case 179: case 180: case 181: case 186: case 187: case 194: case 195: GetActivateSelfPosition(aSingleChar, aSelfPosition, aTargetFormation, result); break;
            // IsSkillTargetEnemy(149) returns true, so this branch marks the enemy formation's
            // slots holding aForceIndex. GetActivate handles the same ID with a _doubleChar
            // threshold of 15 instead.
            case 149: GetActivateForceForColor(aSingleChar, aForceIndex, aTargetFormation, result); break;
        }
        return result;
    }
    /**
     * Returns the ID unchanged, so a skill's kind and its ID are the same number.
     */
    public static int GetSkillKind(int aSkillId)
    {
        return aSkillId;
    }
    /**
     * Returns 2 for 158–161, 4 for 175–177 and 6 for 174. Both break groups fall through to return
     * 0, and every other ID gets 1. For example, 52 gives 0, 160 gives 2 and 10 gives 1.
     */
    public static int IsCheckMulti(int aSkillId)
    {
        switch (aSkillId)
        {
            case 45: case 46: case 47: case 48: case 49: case 50:
            case 63: case 64: case 65: case 66:
            case 83: case 84: case 85: case 86: case 87: case 88: case 89:
            case 130: case 131: case 132: case 133:
            case 155: case 156: case 157:
            case 178:
            case 186: case 187: case 188: case 189: case 190: case 191:
            case 192: case 193: case 196: case 197: break;
            case 158: case 159: case 160: case 161: return 2;
            case 175: case 176: case 177: return 4;
            case 174: return 6;
            case 52: case 58: case 108: case 115: case 117: case 146: case 164: break;
            default: return 1;
        }
        // Reached only through the two break groups; every other path has already returned.
        return 0;
    }
    //是否是地格技能
    public static boolean IsFieldSkill(int aSkillId)
    {
        // Only these seven IDs return true, and all other values, including negative ones, return
        // false. Each of the seven also gets 0 from IsCheckMulti.
        switch (aSkillId)
        {
            case 115: case 117: case 132: case 133: 
            case 155: case 156: case 157:
                return true;
        }
        return false;
    }
    public static boolean IsPassive(int aSkillId)
    {
        // None of these nine IDs appears in GetActivate's or GetTarget's switch, so both methods
        // return an all-zero mask for a passive skill.
        switch (aSkillId)
        {
            case 42: case 43: case 44: case 57: case 106: case 122: case 123:
            case 124: case 125: return true;
        }
        return false;
    }
    //技能效果是否是对敌方技能
    public static boolean IsSkillTargetEnemy(int aSkillId)
    {
        // The listed IDs return false, so GetTarget aims them at the caster's own formation. Any
        // unlisted ID, including one unknown elsewhere, defaults to true. For example, 49 returns
        // true while its neighbours 48 and 50 return false.
        switch (aSkillId)
        {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6:
            case 7: case 8: case 9: case 10: case 11: case 18: case 19: case 20:
            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
            case 29: case 42: case 43: case 44: case 45: case 46: case 47:
            case 48: case 50: case 51: case 52: case 53: case 55: case 56:
            case 57: case 58: case 59: case 60: case 61: case 62: case 63:
            case 64: case 65: case 66: case 67: case 68: case 69: case 76:
            case 77: case 78: case 79: case 80: case 90: case 91: case 92:
            case 93: case 100: case 101: case 102: case 103: case 104: case 105:
            case 106: case 107: case 108: case 110: case 111: case 112: case 113:
            case 115: case 116: case 117: case 126: case 127: case 128: case 129:
            case 130: case 132: case 133: case 138: case 139: case 140: case 141:
            case 158: case 159: case 160: case 161: case 162: case 163: case 165:
            case 166: case 167: case 168: case 169: case 170: case 171: case 172:
            case 173: case 174: case 175: case 176: case 177: case 178: case 179:
            case 180: case 181: case 182: case 183: case 184: case 185: case 186:
            case 187: case 188: case 190: case 191: case 192: case 193: case 194:
            case 195: case 196: return false;
            // A second case group with the same false result as the list above it.
            case 82: case 98: case 147: case 154: return false;
            default: return true;
        }
    }
}
