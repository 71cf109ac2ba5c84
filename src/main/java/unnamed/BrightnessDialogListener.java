/*
 * On click, builds a dialog whose seek bar starts at the current system screen brightness. Its
 * BrightnessSeekListener writes the chosen value and closes the dialog. The inflater, dialog view
 * and dialog are stored on the activity, so each click replaces the previous ones.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import valnofen.xx.total.video.convertor.R;
import valnofen.xx.total.video.convertor.Video_preview;

public class BrightnessDialogListener implements View.OnClickListener
{
    public BrightnessDialogListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        activity.dialogView = activity.layoutInflater.inflate(R.layout.brithness_xml, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(activity.dialogView);

        SeekBar brightnessControl = (SeekBar)activity.dialogView.findViewById(R.id.seekBar12);
        
        int brightness = 0;

        try
        {
            // If the setting is missing, the exception is only printed and the bar starts at 0.
            brightness = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }

        brightnessControl.setProgress(brightness);
        
        // Attached after setProgress, so the starting value does not reach the listener; the
        // listener gets this object so it can reach the activity.
        brightnessControl.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        
        activity.brightnessDialog = builder.create();
        activity.brightnessDialog.show();
    }
    
    final Video_preview activity;
}
