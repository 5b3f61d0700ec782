/*
 * Draws numbers and lowercase letters by cutting glyph cells out of one bitmap and placing each
 * through a throwaway FrameBase, which applies the screen scale. Digits 0 to 9 sit side by side in
 * one row per size, so a digit's source rectangle starts at its value times the cell width. The
 * digit loops emit the least significant digit first at drawPlace and step left, which
 * right-aligns the number on that point. Letters come from a fixed 16-pixel grid looked up by
 * GetCharRect, directly by char or by index into inputlist.
 */
package GameObjects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.TextType;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class BitmapNumber {

    int MICRO_PIC_STARTX    =    0;
    int MICRO_PIC_STARTY    =   48;
    int MICRO_TEXT_WIDTH    =    5;
    int MICRO_TEXT_HEIGHT   =    7;

    /**
     * Small digits are 8 by 16 cells from (0, 32); digit d spans x 8d to 8d+8.
     */
    int SMALL_PIC_STARTX    =    0;
    int SMALL_PIC_STARTY    =   32;
    int SMALL_TEXT_WIDTH    =    8;
    int SMALL_TEXT_HEIGHT   =   16;

    /**
     * Middle digits are 16 by 32 cells in the top row, so digit d spans x 16d to 16d+16 and y 0 to
     * 32.
     */
    int MIDDLE_PIC_STARTX   =    0;
    int MIDDLE_PIC_STARTY   =    0;
    int MIDDLE_TEXT_WIDTH   =   16;
    int MIDDLE_TEXT_HEIGHT  =   32;


    /**
     * Index order matches GetCharRect's grid, so DrawText and DrawBigText turn an index from 0 to
     * 25 into a letter cell.
     */
    char[] inputlist = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};

    Bitmap _bmpUse;

    public BitmapNumber(Bitmap bmpUse){
        _bmpUse = bmpUse;
    }
    /**
     * Only small and Middle are handled; any other TextType value draws nothing. An int number
     * reaches the int overload for small and is widened to long for Middle.
     */
    public void DrawNumber(Point drawPlace,int number,int numberSet,TextType numberSize,GameSystemInfo gsi,Canvas cv,Paint pa,boolean FullFlg) {
        switch(numberSize) {
            case small:
                DrawSmallNumber(drawPlace, number, numberSet, gsi, cv, pa,FullFlg);
                break;
            case Middle:
                DrawBigNumber(drawPlace,number,numberSet,gsi,cv,pa,FullFlg);
                break;
        }


    }

    public void DrawSmallNumber(Point drawPlace,int number,int numberSet,GameSystemInfo gsi,Canvas cv,Paint pa,boolean FullFlg) {


        //数値描画
        int cnt = 0;
        // Zero gives no loop iterations, so it is drawn only when FullFlg is set; without it, and
        // for any negative number, nothing is drawn.
        if(number == 0 && FullFlg) {
            Point Pi = new Point(drawPlace.x - SMALL_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(SMALL_TEXT_WIDTH,SMALL_TEXT_HEIGHT),new Rect(SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*number),SMALL_PIC_STARTY,SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*(number+1)),SMALL_PIC_STARTY + SMALL_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);
            return;
        }
        // Example with drawPlace.x 100 and number 305: 5 is drawn at x 100 from source x 40 to 48,
        // 0 at x 92 from 0 to 8, then 3 at x 84 from 24 to 32.
        while (number > 0) {

            int nextNum = number % 10;
            number = number / 10;


            Point Pi = new Point(drawPlace.x - SMALL_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(SMALL_TEXT_WIDTH,SMALL_TEXT_HEIGHT),new Rect(SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*nextNum),SMALL_PIC_STARTY,SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*(nextNum+1)),SMALL_PIC_STARTY + SMALL_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);

            cnt++;
        }

    }
    /**
     * Long counterpart of the method above; each digit is below 10, so the cast to int loses
     * nothing.
     */
    public void DrawSmallNumber(Point drawPlace,long number,int numberSet,GameSystemInfo gsi,Canvas cv,Paint pa,boolean FullFlg) {


        //数値描画
        int cnt = 0;
        if(number == 0 && FullFlg) {
            Point Pi = new Point(drawPlace.x - SMALL_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(SMALL_TEXT_WIDTH,SMALL_TEXT_HEIGHT),new Rect(SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*0),SMALL_PIC_STARTY,SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*(0+1)),SMALL_PIC_STARTY + SMALL_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);
            return;
        }
        while (number > 0) {

            long nextNum = number % 10;
            number = number / 10;


            Point Pi = new Point(drawPlace.x - SMALL_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(SMALL_TEXT_WIDTH,SMALL_TEXT_HEIGHT),new Rect(SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*(int)nextNum),SMALL_PIC_STARTY,SMALL_PIC_STARTX+(SMALL_TEXT_WIDTH*(((int)nextNum)+1)),SMALL_PIC_STARTY + SMALL_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);

            cnt++;
        }

    }
    /**
     * Steps 16 pixels left per digit and reads cells from the MIDDLE row at y 0; zero and negative
     * numbers behave as in DrawSmallNumber.
     */
    public void DrawBigNumber(Point drawPlace,long number,int numberSet,GameSystemInfo gsi,Canvas cv,Paint pa,boolean FullFlg) {


        //数値描画
        int cnt = 0;
        if(number == 0 && FullFlg) {
            Point Pi = new Point(drawPlace.x - MIDDLE_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(MIDDLE_TEXT_WIDTH,MIDDLE_TEXT_HEIGHT),new Rect(MIDDLE_PIC_STARTX+(MIDDLE_TEXT_WIDTH*0),MIDDLE_PIC_STARTY,MIDDLE_PIC_STARTX+(MIDDLE_TEXT_WIDTH*(0+1)),MIDDLE_PIC_STARTY + MIDDLE_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);
            return;
        }
        while (number > 0) {

            long nextNum = number % 10;
            number = number / 10;


            Point Pi = new Point(drawPlace.x - MIDDLE_TEXT_WIDTH*cnt,drawPlace.y);
            FrameBase fb = new FrameBase(Pi,new Point(MIDDLE_TEXT_WIDTH,MIDDLE_TEXT_HEIGHT),new Rect(MIDDLE_PIC_STARTX+(MIDDLE_TEXT_WIDTH*(int)nextNum),MIDDLE_PIC_STARTY,MIDDLE_PIC_STARTX+(MIDDLE_TEXT_WIDTH*(((int)nextNum)+1)),MIDDLE_PIC_STARTY + MIDDLE_TEXT_HEIGHT));
            fb.draw(_bmpUse,gsi,cv,pa);

            cnt++;
        }

    }

    /**
     * Draws one 16 by 16 letter cell at drawPlace; a char outside a to z falls back to the 'a'
     * cell.
     */
    public void DrawText(Point drawPlace,char nextText,GameSystemInfo gsi,Canvas cv,Paint pa) {


        //文字描画
        FrameBase fb =new FrameBase(drawPlace,new Point(16,16),GetCharRect(nextText));
        fb.draw(_bmpUse,gsi,cv,pa);

    }
    /**
     * nextTextNo must be from 0 to GetMaxCharNo(); anything else makes the inputlist lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    public void DrawText(Point drawPlace,int nextTextNo,GameSystemInfo gsi,Canvas cv,Paint pa) {


        //文字描画
        FrameBase fb =new FrameBase(drawPlace,new Point(16,16),GetCharRect(inputlist[nextTextNo]));
        fb.draw(_bmpUse,gsi,cv,pa);

    }
    /**
     * The source cell stays 16 by 16 while the destination is 32 by 32, so drawBitmap stretches
     * the letter to twice its size.
     */
    public void DrawBigText(Point drawPlace,int nextTextNo,GameSystemInfo gsi,Canvas cv,Paint pa) {


        //文字描画
        FrameBase fb =new FrameBase(drawPlace,new Point(32,32),GetCharRect(inputlist[nextTextNo]));
        fb.draw(_bmpUse,gsi,cv,pa);

    }


    /**
     * Letters a to t fill the row from y 80 to 96 and u to z start a new row at y 96, each 16
     * pixels wide; for example 'c' is x 32 to 48, and 'w', index 22, wraps to x 32 to 48 on the
     * lower row.
     */
    public Rect GetCharRect(char checkChar) {
        switch(checkChar) {
            case 'a':
                return new Rect(0,80,16,96);
            case 'b':
                return new Rect(16,80,32,96);
            case 'c':
                return new Rect(32,80,48,96);
            case 'd':
                return new Rect(48,80,64,96);
            case 'e':
                return new Rect(64,80,80,96);
            case 'f':
                return new Rect(80,80,96,96);
            case 'g':
                return new Rect(96,80,112,96);
            case 'h':
                return new Rect(112,80,128,96);
            case 'i':
                return new Rect(128,80,144,96);
            case 'j':
                return new Rect(144,80,160,96);
            case 'k':
                return new Rect(160,80,176,96);
            case 'l':
                return new Rect(176,80,192,96);
            case 'm':
                return new Rect(192,80,208,96);
            case 'n':
                return new Rect(208,80,224,96);
            case 'o':
                return new Rect(224,80,240,96);
            case 'p':
                return new Rect(240,80,256,96);
            case 'q':
                return new Rect(256,80,272,96);
            case 'r':
                return new Rect(272,80,288,96);
            case 's':
                return new Rect(288,80,304,96);
            case 't':
                return new Rect(304,80,320,96);
            case 'u':
                return new Rect(0,96,16,112);
            case 'v':
                return new Rect(16,96,32,112);
            case 'w':
                return new Rect(32,96,48,112);
            case 'x':
                return new Rect(48,96,64,112);
            case 'y':
                return new Rect(64,96,80,112);
            case 'z':
                return new Rect(80,96,96,112);
            // Uppercase letters, digits and any other char get the 'a' cell rather than an error.
            default:
                return new Rect(0,80,16,96);

        }

    }
    /**
     * Returns 25, the highest valid index for DrawText and DrawBigText.
     */
    public int GetMaxCharNo() {
        return inputlist.length-1;
    }
}
