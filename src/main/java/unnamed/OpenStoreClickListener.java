package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Yes button of the "open in Play Store?" question: opens the store page of the package.
 */
public class OpenStoreClickListener implements DialogInterface.OnClickListener {

	final Activity host;
	final String packageName;

	public OpenStoreClickListener(Activity host, String packageName) {
		this.host = host;
		this.packageName = packageName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
