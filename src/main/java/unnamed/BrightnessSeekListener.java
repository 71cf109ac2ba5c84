/*
 * Remembers the seek bar position while it is dragged, applies it once as the system screen
 * brightness when the touch ends, then closes the dialog.
 */
package unnamed;

import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Toast;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener
{
    BrightnessSeekListener(BrightnessDialogListener owner)
    {
        this.owner = owner;
        
        progress = 0;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only this method updates the stored value; if no change is reported before release, the
        // 0 set in the constructor is what gets written.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // On newer Android versions this needs write-settings permission, and putInt throws
        // SecurityException without it; the brightness then stays as it was.
        try {
            Settings.System.putInt(owner.activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, progress);
        } catch (SecurityException e) {
            Toast.makeText(owner.activity, "Brightness needs the Modify system settings permission", Toast.LENGTH_LONG).show();
        }
        
        // Dismisses whether or not the write succeeded.
        owner.activity.brightnessDialog.dismiss();
    }

    int progress;
    final BrightnessDialogListener owner;
};
