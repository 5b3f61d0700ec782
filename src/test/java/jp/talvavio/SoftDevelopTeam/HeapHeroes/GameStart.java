package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The program's start on its host: runs GameMain under Robolectric for -Dseconds (default 10),
 * plays the timed steps of -Dtaps, e.g. "2000 tap 160 200; 4000 drag 100 100 200 100", where the
 * number is the time in ms from the start and the coordinates are in the 320x480 base, then pauses
 * and destroys the activity (which saves). The screen is written every 500 ms to target/screens/.
 * The saved preferences are kept in target/DataScores.properties, as a device keeps them, so the
 * next start loads them; delete that file for a first launch.
 * Run: mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class GameStart {

	@Test
	public void run() throws Exception {
		String[] steps = System.getProperty("taps", "").trim().isEmpty() ? new String[0] : System.getProperty("taps").split(";");
		long total = (long) (Double.parseDouble(System.getProperty("seconds", "10")) * 1000);
		File dir = new File("target/screens");
		File save = new File("target/DataScores.properties");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DataScores", Context.MODE_PRIVATE);
		LoadPreferences(save, prefs);
		GameHost host = GameHost.start();
		long begin = System.currentTimeMillis();
		int next = 0;
		int shot = 0;
		long nextShot = 500;
		while (System.currentTimeMillis() - begin < total) {
			long now = System.currentTimeMillis() - begin;
			if (next < steps.length) {
				String[] w = steps[next].trim().split("\\s+");
				if (Long.parseLong(w[0]) <= now) {
					next++;
					System.out.println(now + " ms: " + String.join(" ", w) + " in " + host.mode());
					if (w[1].equals("tap")) host.tap(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
					else host.drag(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
					continue;
				}
			}
			if (now >= nextShot) {
				host.screenshot(new File(dir, String.format("screen-%03d.png", shot++)));
				nextShot += 500;
			}
			host.waitFor(20);
		}
		System.out.println("ends in " + host.mode());
		host.stop();
		Properties kept = new Properties();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet())
			kept.setProperty(e.getKey(), e.getValue().getClass().getSimpleName() + ":" + e.getValue());
		try (FileOutputStream out = new FileOutputStream(save)) {
			kept.store(out, "DataScores");
		}
	}

	private static void LoadPreferences(File save, SharedPreferences prefs) throws IOException {
		if (!save.exists()) return;
		Properties kept = new Properties();
		try (FileInputStream in = new FileInputStream(save)) {
			kept.load(in);
		}
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : kept.stringPropertyNames()) {
			String[] v = kept.getProperty(key).split(":", 2);
			if (v[0].equals("Integer")) editor.putInt(key, Integer.parseInt(v[1]));
			else if (v[0].equals("Long")) editor.putLong(key, Long.parseLong(v[1]));
			else if (v[0].equals("Boolean")) editor.putBoolean(key, Boolean.parseBoolean(v[1]));
			else editor.putString(key, v[1]);
		}
		editor.commit();
	}
}
