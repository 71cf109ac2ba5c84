/*
 * On click, opens a dialog whose seek bar mirrors the music stream volume. It stores the system
 * AudioManager on the activity and attaches a VolumeSeekListener that changes the volume live and
 * closes the dialog on release. The inflater, dialog view and dialog are kept on the activity and
 * replaced on each click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import valnofen.xx.total.video.convertor.R;
import valnofen.xx.total.video.convertor.Video_preview;

public class VolumeClickListener implements View.OnClickListener
{
    public VolumeClickListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        activity.dialogView = activity.layoutInflater.inflate(R.layout.volume_xml, null);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        
        builder.setView(activity.dialogView);
        
        SeekBar volumeControl = (SeekBar)activity.dialogView.findViewById(R.id.seekBar12);
        
        Video_preview.setAudioManager(activity, (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE));
        
        // Max is the stream's highest volume index, so seek bar progress maps one-to-one to volume
        // steps; for example, with a max of 15, progress 7 is index 7.
        volumeControl.setMax(Video_preview.getAudioManager(activity).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeControl.setProgress(Video_preview.getAudioManager(activity).getStreamVolume(AudioManager.STREAM_MUSIC));
        
        volumeControl.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        
        activity.volumeDialog = builder.create();
        activity.volumeDialog.show();
    }
    
    final Video_preview activity;
}
