/*
 * Fetches the app list from the list endpoint and shows it in a grid. onCreate wires the grid and
 * starts a background task. runTask turns each JSON entry into a VideoInfo kept in the static
 * VideoInfo list, and onTaskDone sets the grid's adapter. A tap looks the app up in that list by
 * position and asks, through DialogHost.confirmOpenStore, whether to open its store page.
 */
package valnofen.xx.total.video.convertor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.AppGridAdapter;
import unnamed.BackgroundTask;
import unnamed.DismissListener;
import unnamed.ServerUrls;
import unnamed.VideoInfo;

/**
 * The exit screen: lists the apps from ServerUrls.listUrl; tapping one asks before opening it in
 * the store. Back leaves the app.
 */
public class ConvertTaskHost extends Activity implements OnItemClickListener {
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_grid);
		gridView = (GridView) findViewById(R.id.gv_apps);
		gridView.setOnItemClickListener(this);
		new BackgroundTask(this).execute();
	}

	/**
	 * Does blocking network I/O, so it must not run on the main thread.
	 */
	public void runTask() {
		ArrayList<VideoInfo> apps = new ArrayList<VideoInfo>();
		JSONArray list = DialogHost.fetchAppList(this, ServerUrls.listUrl);
		// A null list from a failed or refused fetch ends the loop at once, so an empty list is
		// stored rather than the old one being kept.
		for (int i = 0; list != null && i < list.length(); i++) {
			VideoInfo app = new VideoInfo();
			app.setTitle(list.optJSONObject(i).optString("app_name"));
			app.setPackageName(list.optJSONObject(i).optString("package_name"));
			app.setThumbnail(list.optJSONObject(i).optString("infinity_icon"));
			apps.add(app);
		}
		VideoInfo.setVideos(apps);
	}

	public void onTaskDone() {
		gridView.setAdapter(new AppGridAdapter(getApplicationContext()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is used directly as an index into the static list that runTask filled.
		VideoInfo app = (VideoInfo) VideoInfo.getVideos().get(position);
		DialogHost.confirmOpenStore(this, app.getTitle(), app.getPackageName(), new DismissListener(this));
	}
}
