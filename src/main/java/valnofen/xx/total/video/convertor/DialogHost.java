/*
 * Fetches the gift list and shows it in a grid the same way ConvertTaskHost does, but with AppItem
 * instead of VideoInfo, and also holds the two helpers both screens share. onCreate starts
 * DialogLoadTask, loadData fills the static AppItem list from fetchAppList, and showResults
 * attaches the adapter. A tap passes the item at that position to confirmOpenStore, with
 * DialogDismissListener2 as the No action.
 */
package valnofen.xx.total.video.convertor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppItem;
import unnamed.AppListAdapter2;
import unnamed.DialogDismissListener2;
import unnamed.DialogLoadTask;
import unnamed.OpenStoreClickListener;
import unnamed.ServerUrls;

/**
 * The gift screen: lists the apps from ServerUrls.giftUrl; tapping one asks before opening it in
 * the store.
 */
public class DialogHost extends Activity implements OnItemClickListener {
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_grid);
		gridView = (GridView) findViewById(R.id.gv_apps);
		gridView.setOnItemClickListener(this);
		new DialogLoadTask(this).execute();
	}

	/**
	 * Does blocking network I/O, so it must not run on the main thread.
	 */
	public void loadData() {
		ArrayList<AppItem> items = new ArrayList<AppItem>();
		JSONArray apps = fetchAppList(this, ServerUrls.giftUrl);
		// The null check in the loop condition turns a failed fetch into an empty item list.
		for (int i = 0; apps != null && i < apps.length(); i++) {
			AppItem item = new AppItem();
			item.setTitle(apps.optJSONObject(i).optString("app_name"));
			item.setPackageName(apps.optJSONObject(i).optString("package_name"));
			item.setImageUrl(apps.optJSONObject(i).optString("infinity_icon"));
			items.add(item);
		}
		AppItem.setItems(items);
	}

	public void showResults() {
		gridView.setAdapter(new AppListAdapter2(getApplicationContext()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position doubles as an index into AppItem's static list.
		AppItem item = (AppItem) AppItem.getItems().get(position);
		confirmOpenStore(this, item.getTitle(), item.getPackageName(), new DialogDismissListener2(this));
	}

	/**
	 * Posts the package name as "pid", as NextActivity.fetchAppList does, and returns "app_list"
	 * when "success" is 1, else null.
	 */
	static JSONArray fetchAppList(Context context, String url) {
		HttpPost post = new HttpPost(url);
		try {
			List<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("pid", context.getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(data));
			// The whole response body must be one JSON object; a body that fails to parse throws
			// JSONException and the method returns null.
			JSONObject reply = new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()));
			// getInt throws JSONException when "success" is missing, and any other value, such as
			// 0, falls through to the null return.
			if (reply.getInt("success") == 1)
				return reply.getJSONArray("app_list");
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		// IOException covers both the network call and the form encoding, so both caught failures
		// and a refusal end here.
		return null;
	}

	/**
	 * The question of NextActivity: Yes opens the app's store page, No runs the given listener.
	 */
	static void confirmOpenStore(Activity host, String appName, String packageName, DialogInterface.OnClickListener no) {
		new AlertDialog.Builder(host)
		.setTitle(appName)
		.setMessage("Are you sure, you want to open " + appName + " in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes", new OpenStoreClickListener(host, packageName))
		.setNegativeButton("No", no)
		.create().show();
	}
}
