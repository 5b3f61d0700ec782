/*
 * Tracks, for each package in a fixed list, whether it is installed and whether its bonus was
 * granted, and persists both flags in SharedPreferences under keys built from the list index.
 */
package Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Apkのデータ管理
 */
public class AxesInstallInfo
{
	public static String PRIFIX_APK = "apd";
	public static String PRIFIX_INSTALLED = "ins";
	public static String PRIFIX_GOTBONUS = "bns";
	// チェックするApkのパッケージ名
	public static String[] CHECK_INSTALL_APK_LIST = {
			"jp.talvavio.SoftDevelopTeam.Power100k",
			"jp.talvavio.SoftDevelopTeam.Encounter",
			"jp.talvavio.SoftDevelopTeam.TapSummoner",
			"jp.talvavio.SoftDevelopTeam.VictoryRatio",
			"jp.talvavio.SoftDevelopTeam.BraveMarch",
			"jp.talvavio.SoftDevelopTeam.OnesideKill",
			"jp.talvavio.SoftDevelopTeam.MonsterParade",
			"jp.talvavio.SoftDevelopTeam.UnionAttack" };
	public boolean isInstalled;
	public boolean isGetBouns;

	/**
	 * ApkがInstallされているかチェック
	 * 
	 * @param number
	 * @param context
	 * @return
	 */
	static public boolean CheckApkInstall(int number, Context context)
	{
		try
		{
			// createPackageContext throws NameNotFoundException when the package is not installed;
			// an index outside the list throws ArrayIndexOutOfBoundsException, which is not
			// caught.
			context.createPackageContext(CHECK_INSTALL_APK_LIST[number], Context.CONTEXT_RESTRICTED);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
		catch (SecurityException e)
		{
			return false;
		}
		return true;
	}

	/**
	 * 保存したデータをロードする。
	 * 
	 * @param ppre
	 * @param number
	 */
	public void LoadData(SharedPreferences ppre, int number)
	{
		if (ppre == null)
		{
			return;
		}
		// For index 3 the keys are apd3ins and apd3bns, and both default to false when absent.
		String primain = PRIFIX_APK + String.valueOf(number);
		this.isInstalled = ppre.getBoolean(primain + PRIFIX_INSTALLED, false);
		this.isGetBouns = ppre.getBoolean(primain + PRIFIX_GOTBONUS, false);
	}

	/**
	 * データを保存する。
	 * 
	 * @param ppre
	 * @param number
	 */
	public void SaveData(SharedPreferences.Editor ppre, int number)
	{
		if (ppre == null)
		{
			return;
		}
		String primain = PRIFIX_APK + String.valueOf(number);
		// Only writes into the editor; the caller must still commit or apply it.
		ppre.putBoolean(primain + PRIFIX_INSTALLED, isInstalled);
		ppre.putBoolean(primain + PRIFIX_GOTBONUS, isGetBouns);
	}
}
