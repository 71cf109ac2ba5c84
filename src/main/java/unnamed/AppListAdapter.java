package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import valnofen.xx.total.video.convertor.R;

import java.util.ArrayList;

/**
 * Adapter over the list from VideoInfo.getVideos(), taken once at construction; later changes to
 * that list appear only if it is the same list object.
 */
public class AppListAdapter extends BaseAdapter {
	Context context;
	ArrayList items = VideoInfo.getVideos();
	ScaleAnimation pulseAnimation;

	LayoutInflater inflater;

	public AppListAdapter(Context ctx) {
		context = ctx;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the VideoInfo, so callers must index items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppListHolder viewHolder;
		if (convertView == null) {
			// Each new row gets its own pulse animation; recycled rows keep the one already
			// running.
			convertView = inflater.inflate(R.layout.ad_main_item, null);
			viewHolder = new AppListHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.appicon);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.appname);
			/*
			 * Pulse animation effect
			 */
			pulseAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// The animation is configured after it starts, which still applies because it runs on
			// the next frame: a 600 ms scale to 90% around the centre, reversing forever.
			convertView.startAnimation(pulseAnimation);
			pulseAnimation.setDuration(600);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppListHolder) convertView.getTag();
		}

		// Every entry in items must be a VideoInfo, or the cast throws.
		Picasso.with(context)
				.load(((VideoInfo) items.get(position)).getThumbnail())
				.into(viewHolder.icon);
		viewHolder.nameText.setText(((VideoInfo) items.get(position)).getTitle());

		return convertView;
	}

}
