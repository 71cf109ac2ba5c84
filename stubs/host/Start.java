// The start (stubs/host), not a test: runs the app in its host, Robolectric. It starts the app-list
// server, points ServerUrls at it, launches the manifest's launcher activity, waits until its list
// has loaded, prints the texts that the screen shows and writes target/start.png.
// Run: mvn -q test -Dtest=host.Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		try (AppListServer server = AppListServer.startForApp()) {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			View root = activity.getWindow().getDecorView();
			for (int i = 0; i < 200 && !loaded(root); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(20);
			}
			print(root);
			Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screen));
			try (FileOutputStream png = new FileOutputStream("target/start.png")) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, png);
			}
			System.out.println("screenshot: target/start.png");
		}
	}

	/** True once a list shows rows and every image in the screen has arrived. */
	private static boolean loaded(View view) {
		if (view instanceof ImageView)
			return ((ImageView) view).getDrawable() != null;
		boolean loaded = !(view instanceof AdapterView) || ((AdapterView<?>) view).getChildCount() > 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			loaded &= loaded(((ViewGroup) view).getChildAt(i));
		return loaded;
	}

	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}
