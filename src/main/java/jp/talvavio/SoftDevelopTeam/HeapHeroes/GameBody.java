/*
 * Owns the running game mode, which starts as the Logo mode, and replaces it with one built by
 * ModeFactory when the current mode reports that it wants to change. The switch happens only
 * inside ModeChange, and each mode created there receives the same resources, general data and
 * system info.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.content.res.Resources;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode.ModeBase;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode.ModeFactory;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class GameBody {
   
   ModeBase _nowmode;
   Resources _resource;
   GameSystemInfo _sysInfo;
   Generaldata _GeneralData;
   
   /**
    * Constructor
    */
   public GameBody(Resources resource,GameSystemInfo sysInfo) {
      _resource=resource;
      _sysInfo=sysInfo;
      _nowmode = ModeFactory.CreateMode(Gamemode.Logo,_resource,_GeneralData,_sysInfo);
      _GeneralData = new Generaldata();
   }
   
   public ModeBase GetNowMode(){
      return _nowmode;
   }
   
   /**
    * change GameMode.
    */
   public void ModeChange(){
      
      if(_nowmode.IsChangeMode()){
         // The next mode is read from the old mode before the old mode is replaced.
         _nowmode=ModeFactory.CreateMode(_nowmode.GetNextMode(),_resource,_GeneralData,_sysInfo);
      }
   }
   
   
}
