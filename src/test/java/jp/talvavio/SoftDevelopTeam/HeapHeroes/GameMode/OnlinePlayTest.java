package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.BattleFormation;
import Data.SingleCharData;

import NorraFen.CreateStageRequest;
import NorraFen.ResultUpdateRequest;
import NorraFen.UserStageInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.net.ServerSocket;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stageserver.StageServer;

/**
 * Online play against the stage server stand-in on a free loopback port. The game's
 * URLs stay as they are: the JVM's http.proxyHost/http.proxyPort send them to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class OnlinePlayTest {

	StageServer server;
	GameHost host;

	@Before
	public void setUp() throws Exception {
		server = StageServer.Start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.GetPort()));
	}

	@After
	public void tearDown() {
		if (host != null) host.stop();
		server.Stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** A formation of four level-N characters, as the game encodes it. */
	static byte[] formation(int level) {
		BattleFormation f = new BattleFormation();
		for (int i = 0; i < 4; i++) f._battleChar[i] = new SingleCharData(i * 1000, level, 0, 0, -1, -1);
		f._positionChar = new int[]{0, 1, 2, 3, 0, 1, 2, 3, 0};
		return f.ToByteArray();
	}

	/** Posts a stage with the game's own request, as ResultMode does after a net win; returns its id. */
	static int postStage(String name, byte[] forces) {
		BattleFormation f = new BattleFormation();
		f.CreateDataForByteArray(forces);
		CreateStageRequest request = new CreateStageRequest("http://stage-server.example/vb/addstage_t.php");
		request.SetData(name, f.GetPow(), forces);
		request.run();
		return request.GetSendedId();
	}

	/** A field of a stage the stand-in holds (power, forcedata, loseCount, battleCount, ...). */
	<T> T stageField(int id, String field) {
		List<?> stages = ReflectionHelpers.getField(server, "_stages");
		return ReflectionHelpers.getField(stages.get(id - 1), field);
	}

	Generaldata data() {
		return host.body.GetNowMode()._GaneralData;
	}

	SharedPreferences prefs() {
		return host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE);
	}

	/** Starts the game, goes to MenuBattle and opens the net menus (story step 5) with a strong team. */
	Generaldata startAtBattleMenu() {
		host = GameHost.startAtBattleMenu();
		Generaldata g = data();
		g._playerHoldData._mainStageStep = 5;
		g._playerHoldData._isSpeedx3 = true;
		for (int i = 0; i < 4; i++) g._playerHoldData._pinfo._store.GetCharctorforPosition(i)._charLevel = 200;
		return g;
	}

	/** Lets MainMode's timer run out at once and waits until a tap moves on (battle start read). */
	void finishFormation() {
		MainMode main = (MainMode) host.body.GetNowMode();
		main._lastFormationFrame = 1;
		long end = System.currentTimeMillis() + 15000;
		while (!(main._modeFlow == 4 && main._isReadedHttp) && System.currentTimeMillis() < end) host.waitFor(50);
	}

	/** Puts the game on the net result screen of a won battle on the given stage, with the player's team. */
	void openWonNetResult(Generaldata g, int stageId) {
		BattleFormation mine = new BattleFormation();
		mine.Initalize(g._playerHoldData._pinfo._store.GetNowSelectParties());
		g._gameParameter._playerFormation = mine.ToByteArray();
		g._gameParameter._netBattleStage = new UserStageInfo();
		g._gameParameter._netBattleStage.stageId = stageId;
		g._gameParameter._winloseState = 0;
		host.body.GetNowMode().SetNextMode(Gamemode.MenuNetResult);
		host.body.GetNowMode().SetChangeMode(true);
		assertTrue(host.waitMode(Gamemode.MenuNetResult, 3000));
	}

	void waitSendShown(ResultMode result) {
		long end = System.currentTimeMillis() + 5000;
		while (result.sendFlow != 3 && System.currentTimeMillis() < end) host.waitFor(50);
		assertEquals(3, result.sendFlow);
	}

	// MenuBattle -> Network -> beginner -> stage row -> MenuNetMain -> MenuNetBattle -> MenuNetResult.
	@Test
	public void fightsAStageReadFromTheServer() {
		int id = postStage("abcd", formation(1));
		Generaldata g = startAtBattleMenu();
		host.tap(56, 268);
		assertTrue(host.waitMode(Gamemode.MenuNetEnter, 3000));
		host.tap(160, 88);
		assertTrue(host.waitMode(Gamemode.MenuNetStageSelect, 3000));
		host.waitFor(500);
		NetStageSelectMode select = (NetStageSelectMode) host.body.GetNowMode();
		assertTrue(select._isReadedHttp);
		assertEquals(id, select._detectStages.get(0).stageId);
		host.tap(160, 92);
		assertTrue(host.waitMode(Gamemode.MenuNetMain, 3000));
		finishFormation();
		assertEquals(1, (int) stageField(id, "battleCount"));
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuNetBattle, 3000));
		MainModeBattle battle = (MainModeBattle) host.body.GetNowMode();
		long end = System.currentTimeMillis() + 30000;
		while (!(battle._modeFlow == 4 && battle._isReadedHttp) && System.currentTimeMillis() < end) host.waitFor(100);
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuNetResult, 3000));

		assertEquals(0, g._gameParameter._winloseState);
		assertEquals(1, (int) stageField(id, "loseCount"));
		assertEquals(4, prefs().getInt(PlayerHoldData.HOLDDATA_HEAD + PlayerHoldData.HOLDDATA_NET_KEY, -1));
		assertEquals(1, prefs().getInt("rcdnw", -1));
		assertEquals(1, prefs().getInt("rcdnrk", -1));
		assertTrue(g._playerHoldData._netData.IsContainStage(id));
	}

	// The stage list turns pages of four: four stages make one page, and a fifth a second.
	@Test
	public void stageListPagesHoldFourStages() {
		for (int i = 0; i < 5; i++) postStage("abcd", formation(1));
		startAtBattleMenu();
		host.tap(56, 268);
		assertTrue(host.waitMode(Gamemode.MenuNetEnter, 3000));
		host.tap(160, 88);
		assertTrue(host.waitMode(Gamemode.MenuNetStageSelect, 3000));
		host.waitFor(500);
		NetStageSelectMode select = (NetStageSelectMode) host.body.GetNowMode();
		host.tap(272, 312);
		assertEquals(1, select._nowPage);
		host.tap(272, 312);
		assertEquals(0, select._nowPage);
		select._detectStages.remove(4);
		host.tap(272, 312);
		assertEquals(0, select._nowPage);
	}

	// MenuNetEnter -> search -> digits -> Search -> result -> MenuNetMain -> MenuNetBattle.
	@Test
	public void searchesAStageByIdAndFightsIt() {
		postStage("abcd", formation(1));
		byte[] wanted = formation(2);
		int id = postStage("efgh", wanted);
		Generaldata g = startAtBattleMenu();
		host.tap(56, 268);
		assertTrue(host.waitMode(Gamemode.MenuNetEnter, 3000));
		host.tap(160, 308);
		assertTrue(host.waitMode(Gamemode.MenuNetSearch, 3000));
		host.tap(160, 152);
		host.tap(256, 96);
		host.waitFor(500);
		host.tap(160, 296);
		assertTrue(host.waitMode(Gamemode.MenuNetMain, 3000));
		assertEquals(id, g._gameParameter._netBattleStage.stageId);
		assertEquals(4, g._playerHoldData._battleKey);
		finishFormation();
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuNetBattle, 3000));

		assertArrayEquals(wanted, g._gameParameter._enemyStageFormation);
		assertEquals(1, (int) stageField(id, "battleCount"));
		assertEquals(0, (int) stageField(1, "battleCount"));
	}

	// MenuNetResult (win) -> Send -> the server's new id is saved; Tweet carries it.
	@Test
	public void uploadsTheFormationAfterAWinAndSavesItsId() {
		int foughtId = postStage("abcd", formation(1));
		Generaldata g = startAtBattleMenu();
		openWonNetResult(g, foughtId);
		ResultMode result = (ResultMode) host.body.GetNowMode();
		host.tap(72, 372);
		waitSendShown(result);

		int id = foughtId + 1;
		assertTrue(result._isSuccessCmd);
		assertEquals(id, result._sendStageID);
		assertEquals(id, prefs().getInt("nlf0nd", -1));
		BattleFormation sent = new BattleFormation();
		sent.CreateDataForByteArray(g._gameParameter._playerFormation);
		assertEquals(sent.GetPow(), (int) stageField(id, "power"));
		assertEquals(new CreateStageRequest("").ByteText2String(g._gameParameter._playerFormation), stageField(id, "forcedata"));
		host.tap(72, 372);
		host.waitFor(200);
		Intent tweet = shadowOf(host.activity).getNextStartedActivity();
		assertTrue(tweet.getData().toString().contains("「" + id + "」"));
	}

	// MenuNetEnter -> T3 -> row: the uploaded stage's win/lose counts pay net rank.
	@Test
	public void collectsTheRewardsOfAnUploadedStage() {
		int id = postStage("axes", formation(1));
		UserStageInfo stage = new UserStageInfo();
		stage.stageId = id;
		for (int result : new int[]{1, 0, 0}) {
			ResultUpdateRequest finish = new ResultUpdateRequest("http://battle-server.example/heapheroes/vb/stagebattle_finish_ex.php");
			finish.SetData(stage, result);
			finish.run();
		}
		Generaldata g = startAtBattleMenu();
		g._playerHoldData._netData.AddSendStage(id);
		g._playerHoldData._netData._sendRef[0]._sendTime -= 4 * 3600 * 1000L;
		host.tap(56, 268);
		assertTrue(host.waitMode(Gamemode.MenuNetEnter, 3000));
		host.tap(280, 368);
		assertTrue(host.waitMode(Gamemode.WatchSendStage, 3000));
		host.waitFor(500);
		host.tap(160, 92);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuNetEnter, 3000));

		// One loss and two wins of the stage: 1 + 2 * 2 rank, 2 sent-stage wins.
		assertEquals(5, prefs().getInt("rcdnrk", -1));
		assertEquals(2, prefs().getInt("rcdswc", -1));
		assertTrue(prefs().getBoolean("nlf0gpz", false));
	}

	// A request with no server listening: the upload fails, the dialog offers a retry, nothing is recorded.
	@Test
	public void failedUploadRecordsNothingAndOffersARetry() throws Exception {
		int foughtId = postStage("abcd", formation(1));
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		Generaldata g = startAtBattleMenu();
		openWonNetResult(g, foughtId);
		ResultMode result = (ResultMode) host.body.GetNowMode();
		host.tap(72, 372);
		waitSendShown(result);

		assertFalse(result._isSuccessCmd);
		assertEquals(-1, result._sendStageID);
		assertTrue(g._playerHoldData._netData.IsSendableStage());
		host.tap(160, 200);
		assertEquals(0, result.sendFlow);
		assertEquals(Gamemode.MenuNetResult, host.mode());
	}
}
