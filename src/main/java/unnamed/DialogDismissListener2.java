/*
 * Dialog button handler that only dismisses the dialog; the held DialogHost is not used by the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import valnofen.xx.total.video.convertor.DialogHost;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final DialogHost host;

	public DialogDismissListener2(DialogHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
