/*
 * Drives the home screen (NextActivity), the gift screen (DialogHost) and the exit screen
 * (ConvertTaskHost) under Robolectric, against a local app-list server that is started before each
 * test and closed after it. The grid tests first wait through loadedNames until the rows and their
 * icons have arrived. askAndAnswer then taps one row and declines the store question, taps another
 * and accepts, and returns the intent that the accepted answer started. The remaining tests cover
 * the home buttons, the fallback to the store web page, offline start-up and a reply that lists no
 * apps.
 */
package valnofen.xx.total.video.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.AppListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerUrls;
import unnamed.VideoInfo;

/** Home, gift and exit screens: app lists from the app-list server, the store question, the buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AppListServer server;

	@Before
	public void serve() throws Exception {
		// startForApp also points ServerUrls at this server, so it must run before any activity is
		// set up or the screens would fetch from elsewhere.
		server = AppListServer.startForApp();
	}

	@After
	public void stop() {
		// Stops this test's server; the empty-reply test closes its own second server through
		// try-with-resources.
		server.close();
	}

	/** The names in the grid, once it shows them and all of their icons have arrived. */
	private static List<String> loadedNames(GridView grid) throws InterruptedException {
		// Both conditions are needed: iconsLoaded alone is true for a grid with no children, so
		// the names would be read before any row exists.
		Device.runUntil(() -> grid.getChildCount() > 0 && iconsLoaded(grid));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText().toString());
		return names;
	}

	/**
	 * A child whose appicon still has no drawable means its icon has not arrived yet.
	 */
	private static boolean iconsLoaded(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++)
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.appicon)).getDrawable() == null)
				return false;
		return true;
	}

	/** Taps row `no` and answers No: nothing opens; then taps row `yes` and answers Yes. */
	private static Intent askAndAnswer(Activity screen, GridView grid, int no, int yes, String appAtNo) {
		// Position and id are both the row index; the question must name the app shown at row
		// `no`.
		grid.performItemClick(grid.getChildAt(no), no, no);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure, you want to open " + appAtNo + " in Play Store?", shadowOf(question).getMessage());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dismissal and anything it posted run before showing and
		// started activities are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		// Declining must start nothing; this also clears the way so the next read returns only the
		// intent from the Yes answer.
		assertNull(shadowOf(screen).getNextStartedActivity());

		grid.performItemClick(grid.getChildAt(yes), yes, yes);
		// The latest dialog is the one raised by the second tap, not the declined one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String startedClass(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeGridListsTheOtherAppsAndOpensOneInTheStoreOnYes() throws Exception {
		NextActivity home = Robolectric.setupActivity(NextActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.adGrid);
		// The names come from the page-filtered server reply, in catalogue order.
		assertEquals(List.of("Photo Lab", "Music Box"), loadedNames(grid));

		// Declines row 1 (Music Box) and then accepts row 0 (Photo Lab), so the store intent must
		// carry com.example.photolab.
		Intent store = askAndAnswer(home, grid, 1, 0, "Music Box");
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.photolab"), store.getData());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndBackOpensTheExitScreen() {
		NextActivity home = Robolectric.setupActivity(NextActivity.class);
		home.findViewById(R.id.start).performClick();
		// startedClass pops the next started intent, so each check sees only the click just made.
		assertEquals(MainActivity.class.getName(), startedClass(home));
		home.findViewById(R.id.my_videos).performClick();
		assertEquals(Album.class.getName(), startedClass(home));
		home.findViewById(R.id.rate_app).performClick();
		// Rate opens a market URI for the app's own package.
		assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadowOf(home).getNextStartedActivity().getData());
		home.findViewById(R.id.gift_app).performClick();
		assertEquals(DialogHost.class.getName(), startedClass(home));

		// Back on home starts the exit screen and finishes home.
		home.onBackPressed();
		assertEquals(ConvertTaskHost.class.getName(), startedClass(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateOpensTheStoreWebPageWhenNoStoreAppIsThere() {
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=valnofen.xx.total.video.convertor");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// Only the web URL resolves, to a browser; with checkActivities(true), starting an intent
		// that nothing resolves throws, so the market intent fails and the click must fall back to
		// this page.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		NextActivity home = Robolectric.setupActivity(NextActivity.class);

		home.findViewById(R.id.rate_app).performClick();
		assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void offlineTheHomeLoadsNothingAndGiftOnlyToasts() throws Exception {
		// With no active network the app treats the device as offline.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		NextActivity home = Robolectric.setupActivity(NextActivity.class);
		home.findViewById(R.id.gift_app).performClick();

		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		// The pause and the idle give any stray background fetch time to post its result; the
		// adapter staying null shows nothing was loaded.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((GridView) home.findViewById(R.id.adGrid)).getAdapter());
	}

	@Test
	public void aReplyWithSuccessZeroLeavesTheHomeGridEmpty() throws Exception {
		File onlyThisApp = folder.newFile();
		// The only catalogue line is this app's own package on page main; the server drops the
		// package sent as pid, so the list is empty and success is 0.
		Files.writeString(onlyThisApp.toPath(), "main\tTotal Video Convertor\tvalnofen.xx.total.video.convertor\town.png\n");
		VideoInfo.setVideos(new ArrayList());
		try (AppListServer empty = new AppListServer(onlyThisApp.toPath())) {
			// Only mainUrl is redirected; gift and list still point at the per-test server.
			ServerUrls.mainUrl = empty.url("main.php");
			NextActivity home = Robolectric.setupActivity(NextActivity.class);
			GridView grid = (GridView) home.findViewById(R.id.adGrid);
			// Waits on the adapter, not on children, since an empty adapter never produces a row.
			Device.runUntil(() -> grid.getAdapter() != null);
			assertNotNull(grid.getAdapter());
			assertEquals(0, grid.getAdapter().getCount());
		}
	}

	@Test
	public void giftScreenListsTheGiftAppsAndAsksTheSameQuestion() throws Exception {
		DialogHost gift = Robolectric.setupActivity(DialogHost.class);
		GridView grid = (GridView) gift.findViewById(R.id.gv_apps);
		assertEquals(List.of("Photo Lab", "Quick Notes"), loadedNames(grid));

		// Declines row 0 (Photo Lab) and accepts row 1 (Quick Notes).
		Intent store = askAndAnswer(gift, grid, 0, 1, "Photo Lab");
		assertEquals(Uri.parse("market://details?id=com.example.quicknotes"), store.getData());
	}

	@Test
	public void exitScreenListsItsAppsAsksTheSameQuestionAndBackLeaves() throws Exception {
		ConvertTaskHost exit = Robolectric.setupActivity(ConvertTaskHost.class);
		GridView grid = (GridView) exit.findViewById(R.id.gv_apps);
		assertEquals(List.of("Photo Lab", "Music Box"), loadedNames(grid));

		// Declines row 0 (Photo Lab) and accepts row 1, giving Music Box's store page.
		Intent store = askAndAnswer(exit, grid, 0, 1, "Photo Lab");
		assertEquals(Uri.parse("market://details?id=com.example.musicbox"), store.getData());
		exit.onBackPressed();
		assertTrue(exit.isFinishing());
	}
}
