/*
 * Opens MainActivity, Album or the store page from buttons, and shows a grid of other apps listed
 * by a server. When a network is connected, onCreate starts a HostLoadTask with this activity.
 * fetchAppList posts the package name and parses the reply into VideoInfo entries stored through
 * VideoInfo.setVideos, and populateGrid attaches an AppListAdapter. A grid tap opens a
 * confirmation dialog for the chosen app.
 */
package valnofen.xx.total.video.convertor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OpenStoreClickListener;
import unnamed.DialogDismissListener;
import unnamed.VideoInfo;
import unnamed.HostLoadTask;
import unnamed.AppListAdapter;
import unnamed.ServerUrls;

public class NextActivity extends Activity implements OnItemClickListener {
	GridView gridView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		gridView=(GridView) findViewById(R.id.adGrid);
		gridView.setOnItemClickListener(this);
		// When there is no connection, onCreate sets no adapter on the grid.
		if(isNetworkAvailable())
			new HostLoadTask(this).execute();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, so both null and an
	 * unconnected network count as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netInfo = cm.getActiveNetworkInfo(); 
		if ( null != netInfo && netInfo.isConnected() ) { 
			return true; 
		} 
		return false; 
	}
	public void setStart(View v)
	{
		Intent i=new Intent(NextActivity.this, MainActivity.class);
		startActivity(i);

	}


	public void setVideo(View v)
	{
		Intent i=new Intent(NextActivity.this,Album.class);
		startActivity(i);

	}

	public void topBtn(View view)
	{
		switch(view.getId())
		{
		case R.id.rate_app:
			try 
			{
				// If no activity handles the market: URI, startActivity throws
				// ActivityNotFoundException and the web page for the same package opens instead.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}
			catch (ActivityNotFoundException e) 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			break;
			
		case R.id.gift_app:
			if(isNetworkAvailable())
			{
				Intent i = new Intent(this, DialogHost.class);
				startActivity(i);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
			}
			
		}
		}

	@Override
	public void onBackPressed() {
		// Finishes after starting ConvertTaskHost, so this screen is not left on the back stack.
		Intent i=new Intent(NextActivity.this, ConvertTaskHost.class);
		startActivity(i);
		finish();

	}
	/**
	 * Performs blocking network I/O on the calling thread, so it must not run on the main thread,
	 * where the platform rejects network access.
	 */
	public void fetchAppList()
	{
		int success;
		ArrayList<VideoInfo> datalist = new ArrayList<VideoInfo>();
		String url = ServerUrls.mainUrl;
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		try {
			List<NameValuePair> data = new ArrayList<NameValuePair>(3);
			VideoInfo m;
			data.add(new BasicNameValuePair("pid", getApplicationContext().getPackageName()));
			post.setEntity(new UrlEncodedFormEntity(data));
			HttpResponse response = client.execute(post);
			String retSrc = EntityUtils.toString(response.getEntity());
			JSONObject jsonObject = new JSONObject(retSrc);
			success = jsonObject.getInt("success");
			// Entries are read only when success equals 1. A missing field throws JSONException,
			// which is caught and ignored like the network errors.
			if (success == 1) {
				JSONArray result = jsonObject.getJSONArray("app_list");
				for(int i=0;i<result.length();i++)
				{
					JSONObject app = result.getJSONObject(i);
					String app_name = app.getString("app_name");  
					String package_name = app.getString("package_name"); 
					String icon=app.getString("infinity_icon");
					Log.i("app_name", app_name);
					Log.i("app_icon", icon);
					m=new VideoInfo();
					m.setTitle(app_name);
					m.setPackageName(package_name);
					m.setThumbnail(icon);
					datalist.add(m);

					// The same growing list is passed on every pass, so if a later entry fails to
					// parse, the entries read before it are already stored.
					VideoInfo.setVideos(datalist);

				}
			}

		} catch (ClientProtocolException e) {
			
		} catch (IOException e) {
			
		} catch (JSONException e) {
			
		}
	}

	public void populateGrid()
	{
		AppListAdapter m=new AppListAdapter(getApplicationContext());
		gridView.setAdapter(m);
	}

	/**
	 * setCancelable(false) stops back presses and outside taps from closing the dialog. Yes hands
	 * the package name to OpenStoreClickListener, and No goes to DialogDismissListener.
	 */
	private void confirmOpenStore(String app_name,String package_name)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(app_name);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
		.setMessage("Are you sure, you want to open "+app_name+" in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes",new OpenStoreClickListener(this,package_name))
		.setNegativeButton("No",new DialogDismissListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the shared VideoInfo list, so that list must be in the adapter's order.
		confirmOpenStore(((VideoInfo) VideoInfo.getVideos().get(position)).getTitle(),((VideoInfo) VideoInfo.getVideos().get(position)).getPackageName());

	}
}
