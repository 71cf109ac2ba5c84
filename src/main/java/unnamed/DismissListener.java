/*
 * Dialog button handler that closes the dialog for any button pressed; the which argument is not
 * examined.
 */
package unnamed;

import android.content.DialogInterface;

import valnofen.xx.total.video.convertor.ConvertTaskHost;

public class DismissListener implements DialogInterface.OnClickListener
{
    public DismissListener(ConvertTaskHost host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private final ConvertTaskHost host;
}
