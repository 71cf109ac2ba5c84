/*
 * Shows converted videos found under the VideoConvertor folder on external storage in a grid, with
 * a banner and a full-screen ad around it. onCreate sets up the ads, then walks the folder through
 * listVideos, which fills videoNames as a side effect; that name list is what the grid adapter
 * receives. Back reloads the full-screen ad and returns to NextActivity.
 */
package valnofen.xx.total.video.convertor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequestData;
import unnamed.AdRequestBuilder;
import unnamed.AdSizes;
import unnamed.BannerAdView;
import unnamed.FullScreenAd;
import unnamed.AlbumPollTask;
import unnamed.VideoListAdapter;
import unnamed.AlbumBackClickListener;
import unnamed.VideoItemClickListener;
import unnamed.ServerUrls;

public class Album extends Activity {
	GridView outputGrid;
	List videoFiles;
	ArrayList<String> videoNames=new  ArrayList<String>();
	ImageButton okButton;
	private FullScreenAd interstitialAd;
	/**
	 * Static, so its value is shared across instances; listVideos collects files only while it is
	 * 1.
	 */
	public static int filterMode=1;
	AdRequestData adRequest;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		// Any exception during ad setup is swallowed so the grid is still built; interstitialAd
		// stays null if the failure came before it was assigned.
		try{
			BannerAdView adView = new BannerAdView(this);
			adView.setAdSize(AdSizes.BANNER_SIZE);
			adView.setAdUnitId(ServerUrls.bannerAdId);
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.adView);
			layout.addView(adView);

			adRequest = new AdRequestBuilder().build();
			adView.loadAd(adRequest);

			interstitialAd = new FullScreenAd(this);
			interstitialAd.setAdUnitId(ServerUrls.interstitialAdId);
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AlbumPollTask(this));
		}catch(Exception e){}
		okButton=(ImageButton) findViewById(R.id.btnOK);
		outputGrid=(GridView)findViewById(R.id.gv_output);
		okButton.setOnClickListener(new AlbumBackClickListener(this));
		File direct = new File(Environment.getExternalStorageDirectory() + "/VideoConvertor");
		if(direct.exists() && direct.isDirectory()){
			filterMode=1;
			// listVideos appends to videoNames, so the list is emptied before the walk.
			videoNames.clear();
			videoFiles=listVideos(direct);
			outputGrid.setAdapter(new VideoListAdapter(this ,getApplicationContext(), videoNames));

		}
		else{
			Toast.makeText(getApplicationContext(), "No Video Found", Toast.LENGTH_SHORT).show();	
		}
		outputGrid.setOnItemClickListener(new VideoItemClickListener(this));

	}


	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		if(interstitialAd!=null)
			interstitialAd.loadAd(adRequest);
		Intent intent=new Intent(getApplicationContext(),NextActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Recurses depth-first into subfolders and keeps files whose names start with one of five
	 * prefixes. Each kept name goes into videoNames in the same order as the returned list, so an
	 * index means the same video in both. A null from listFiles yields an empty list.
	 */
	private List listVideos(File dir)
	{

		ArrayList<File> list=new ArrayList<File>();

		File[] listFile=dir.listFiles();

			if(filterMode==1 && listFile!=null){
				for (File file:listFile) {
					if(file.isDirectory())
						list.addAll(listVideos(file));
					else
					{
						if(file.getName().startsWith("VideoConvertor")||file.getName().startsWith("convert")||file.getName().startsWith("compress")||file.getName().startsWith("split")||file.getName().startsWith("rotate"))
						{
							list.add(file);
							videoNames.add(file.getName());
						}
					}
				}
			}

		return list;
	}

	public static FullScreenAd getInterstitialAd(Album album) {
		return album.interstitialAd;
	}
}
