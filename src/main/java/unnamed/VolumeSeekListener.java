/*
 * Applies each seek bar change straight to the music stream volume, then closes the volume dialog
 * when the touch ends.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import valnofen.xx.total.video.convertor.Video_preview;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    VolumeSeekListener(VolumeClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Flags 0 shows no system volume panel and plays no sound; this uses the AudioManager that
        // VolumeClickListener stored before it attached this listener.
        Video_preview.getAudioManager(owner.activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        owner.activity.volumeDialog.dismiss();
    }

    final VolumeClickListener owner;
};
