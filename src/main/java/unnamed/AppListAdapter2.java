/*
 * Shows the same pulsing card grid, bound to the static AppItem list. A new cell is inflated from
 * ad_main_item, with a holder in its tag and a scale pulse, and a recycled cell reuses that
 * holder. Each bind loads the item's image URL with Picasso and sets its title.
 */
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

public class AppListAdapter2 extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList items;
	ScaleAnimation animation;

	public AppListAdapter2(Context ctx) {
		// Keeps the list reference taken at construction. A later AppItem.setItems replaces the
		// static field but not this field, so the adapter keeps showing the old list.
		this.items = AppItem.getItems();
		this.context = ctx;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AppListHolder holder = null;

		if (view == null) {
			view = inflater.inflate(R.layout.ad_main_item, null);

			holder = new AppListHolder();
			holder.icon = (ImageView) view.findViewById(R.id.appicon);
			holder.nameText = (TextView) view.findViewById(R.id.appname);

			// Endless pulsing scale around the item's center
			animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

			view.startAnimation(animation);
			animation.setDuration(600);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);

			view.setTag(holder);
		}else{
			holder = (AppListHolder) view.getTag();
		}
		
		// Runs on every bind, new or recycled, so a reused cell gets the current position's image
		// and title.
		Picasso.with(context)
				.load(((AppItem)items.get(position)).getImageUrl()).into(holder.icon);
		holder.nameText.setText(((AppItem)items.get(position)).getTitle());

		return view;
	}

}
