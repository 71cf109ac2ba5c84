/*
 * Keeps a list cell's icon and title views in its tag for reuse when the cell is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AppListHolder {

	public ImageView icon;
	public TextView nameText;

}
