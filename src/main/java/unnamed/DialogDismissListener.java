/*
 * Dialog button handler that only dismisses the dialog; the held NextActivity is not used by the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import valnofen.xx.total.video.convertor.NextActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

	final NextActivity host;

	public DialogDismissListener(NextActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
