/*
 * Caches a cell's icon and title views so rebinding skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AppGridHolder {

	public ImageView icon;
	public TextView nameText;

}
