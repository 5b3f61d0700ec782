package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import static org.junit.Assert.assertTrue;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class StartTest {

	@Test
	public void logoThenTitleThenTapReachesTheBattleMenu() {
		GameHost host = GameHost.start();
		assertTrue(host.waitMode(Gamemode.Title, 5000));
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		host.stop();
	}
}
