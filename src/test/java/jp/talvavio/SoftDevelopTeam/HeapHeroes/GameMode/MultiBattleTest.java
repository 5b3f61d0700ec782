package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.function.BooleanSupplier;

import Communication.ReadWriteCommunication;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameParameter;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

/**
 * Two-player battle over Bluetooth. Robolectric's Bluetooth shadows stand in for the
 * radio; the test answers the system's requests, broadcasts the found device, and carries bytes
 * between the two games' sockets. Native graphics keep the two loops at full rate over the long
 * run (the legacy canvas's text log of each draw grows with every frame).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class MultiBattleTest {

	@Test
	public void multiTapOpensTheMultiMenuOnceBluetoothIsOn() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(false);
		GameHost game = toBattleMenu();

		// Off: the tap asks the system to enable it; a refusal leaves the menu as it is.
		game.tap(264, 268);
		IntentForResult ask = nextRequest(game);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
		shadowOf(game.activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
		game.waitFor(300);
		assertEquals(Gamemode.MenuBattle, game.mode());

		game.tap(264, 268);
		ask = nextRequest(game);
		shadowOf(adapter).setEnabled(true);
		shadowOf(game.activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
		assertTrue(game.waitMode(Gamemode.MenuMultiEnter, 2000));

		// On: the tap opens the menu at once, with no request.
		game.tap(40, 368);
		assertTrue(game.waitMode(Gamemode.MenuBattle, 2000));
		game.tap(264, 268);
		assertTrue(game.waitMode(Gamemode.MenuMultiEnter, 1000));
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		game.stop();
	}

	@Test
	public void hostAndClientFightEachOtherAndAgreeOnTheOutcome() throws Exception {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		GameHost host = toBattleMenu();
		GameHost client = toBattleMenu();
		// Both players watch battles at the fastest speed.
		host.body.GetNowMode()._GaneralData._playerHoldData._isSpeedx3 = true;
		client.body.GetNowMode()._GaneralData._playerHoldData._isSpeedx3 = true;
		host.tap(264, 268);
		client.tap(264, 268);
		assertTrue(host.waitMode(Gamemode.MenuMultiEnter, 2000));
		assertTrue(client.waitMode(Gamemode.MenuMultiEnter, 2000));

		// Host: Create, Connect; the system asks to make it discoverable, then its server listens.
		host.tap(160, 96);
		host.tap(160, 232);
		assertTrue(host.waitMode(Gamemode.MenuMultiHostMenu, 2000));
		IntentForResult discoverable = nextRequest(host);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.intent.getAction());
		shadowOf(host.activity).receiveResult(discoverable.intent, 60, null);
		GameSystemInfo hostSys = sys(host);
		waitUntil(host, () -> hostSys._server != null, 2000);

		// Client: Join, Connect; discovery finds the host, which is listed and tapped.
		client.tap(160, 160);
		client.tap(160, 232);
		assertTrue(client.waitMode(Gamemode.MenuMultiClientMenu, 2000));
		GameSystemInfo clientSys = sys(client);
		waitUntil(client, () -> clientSys._devfound != null, 2000);
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		BluetoothDevice hostDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(hostDevice).setName("HOST");
		client.activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, hostDevice));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, clientSys._devfound.GetDevices().size());
		client.tap(160, 96);
		waitUntil(client, () -> clientSys._client != null && clientSys._client.IsCreatedRWIO(), 2000);

		// The radio: the host's server accepts the client, and bytes go both ways.
		BluetoothSocket clientSocket = ReflectionHelpers.getField(clientSys._client, "_socket");
		BluetoothServerSocket server = ReflectionHelpers.getField(hostSys._server, "_socket");
		BluetoothSocket hostSocket = shadowOf(server).deviceConnected(ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"));
		Radio radio = new Radio(hostSocket, clientSocket);
		radio.start();
		assertTrue(host.waitMode(Gamemode.MenuMultiPartySelect, 3000));
		assertTrue(client.waitMode(Gamemode.MenuMultiPartySelect, 3000));

		// Both ready (T3), then the formation screens; their timers are cut short.
		host.tap(280, 368);
		client.tap(280, 368);
		assertTrue(host.waitMode(Gamemode.MenuMultiGameMain, 3000));
		assertTrue(client.waitMode(Gamemode.MenuMultiGameMain, 3000));
		((MainMode) host.body.GetNowMode())._lastFormationFrame = 10;
		((MainMode) client.body.GetNowMode())._lastFormationFrame = 10;
		waitUntil(host, () -> ((MainMode) host.body.GetNowMode())._modeFlow == 4, 15000);
		waitUntil(client, () -> ((MainMode) client.body.GetNowMode())._modeFlow == 4, 15000);
		host.tap(160, 200);
		client.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuMultiGameBattle, 3000));
		assertTrue(client.waitMode(Gamemode.MenuMultiGameBattle, 3000));

		// The battle plays out on both sides; a tap on each leads to the results.
		waitUntil(host, () -> ((MainModeBattle) host.body.GetNowMode())._modeFlow == 4, 60000);
		waitUntil(client, () -> ((MainModeBattle) client.body.GetNowMode())._modeFlow == 4, 60000);
		host.tap(160, 200);
		client.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuMultiResult, 3000));
		assertTrue(client.waitMode(Gamemode.MenuMultiResult, 3000));

		// Both fought the same two formations (host's as player, client's as enemy) to one outcome.
		GameParameter hp = host.body.GetNowMode()._GaneralData._gameParameter;
		GameParameter cp = client.body.GetNowMode()._GaneralData._gameParameter;
		assertNotNull(hp._enemyStageFormation);
		assertArrayEquals(hp._playerFormation, cp._playerFormation);
		assertArrayEquals(hp._enemyStageFormation, cp._enemyStageFormation);
		assertTrue("host " + hp._winloseState + " client " + cp._winloseState,
				hp._winloseState == 2 ? cp._winloseState == 2 : hp._winloseState + cp._winloseState == 1);
		assertEquals(hp._vswincnt, cp._vslosecnt);
		assertEquals(hp._vsdrawcnt, cp._vsdrawcnt);

		// OK on both: back to the party screen for another round.
		host.tap(160, 372);
		client.tap(160, 372);
		assertTrue(host.waitMode(Gamemode.MenuMultiPartySelect, 3000));
		assertTrue(client.waitMode(Gamemode.MenuMultiPartySelect, 3000));

		// Leaving with T0 closes the host's link and its reader, and returns to the battle menu.
		ReadWriteCommunication hostComm = hostSys._comm;
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 2000));
		assertNull(hostSys._comm);
		assertNull(hostSys._server);
		assertTrue(closed(hostSocket));
		hostComm.join(3000);
		assertFalse(hostComm.isAlive());
		// The client's reader ends with the dropped link, and it goes back to the battle menu itself.
		assertTrue(client.waitMode(Gamemode.MenuBattle, 2000));
		assertFalse(clientSys._comm.isAlive());

		radio.join(3000);
		host.stop();
		client.stop();
	}

	private static GameHost toBattleMenu() {
		GameHost game = GameHost.startAtBattleMenu();
		return game;
	}

	private static GameSystemInfo sys(GameHost game) {
		return game.body.GetNowMode()._sysInfo;
	}

	/** The next activity the game started for a result (asked from its loop thread). */
	private static IntentForResult nextRequest(GameHost game) {
		long end = System.currentTimeMillis() + 2000;
		IntentForResult next;
		while ((next = shadowOf(game.activity).getNextStartedActivityForResult()) == null && System.currentTimeMillis() < end) {
			game.waitFor(20);
		}
		assertNotNull(next);
		return next;
	}

	private static void waitUntil(GameHost game, BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) game.waitFor(20);
		assertTrue(condition.getAsBoolean());
	}

	private static boolean closed(BluetoothSocket socket) {
		Object state = ReflectionHelpers.getField(Shadow.extract(socket), "state");
		return state.toString().equals("CLOSED");
	}

	/**
	 * The radio's part: carries what each socket writes to the other's input, and when either end
	 * closes, ends both inputs as a dropped link does.
	 */
	private static class Radio extends Thread {
		private final BluetoothSocket a;
		private final BluetoothSocket b;

		Radio(BluetoothSocket a, BluetoothSocket b) {
			this.a = a;
			this.b = b;
			setDaemon(true);
		}

		@Override
		public void run() {
			ShadowBluetoothSocket sa = Shadow.extract(a);
			ShadowBluetoothSocket sb = Shadow.extract(b);
			try {
				while (!closed(a) && !closed(b)) {
					carry(sa.getOutputStreamSink(), sb.getInputStreamFeeder());
					carry(sb.getOutputStreamSink(), sa.getInputStreamFeeder());
					Thread.sleep(5);
				}
				sa.getInputStreamFeeder().close();
				sb.getInputStreamFeeder().close();
			} catch (IOException | InterruptedException e) {
				throw new RuntimeException(e);
			}
		}

		private static void carry(PipedInputStream from, PipedOutputStream to) throws IOException {
			int n = from.available();
			if (n == 0) return;
			byte[] buf = new byte[n];
			n = from.read(buf, 0, n);
			to.write(buf, 0, n);
			to.flush();
		}
	}
}
