/*
 * Shows or hides the player's top and bottom control bars on each touch of the view it is set on.
 * Each bar's visibility is flipped from its current value. AppState.controlsState only chooses
 * which slide animations run, and it flips between 0 and 1 each time. The animation direction
 * therefore alternates apart from whether a bar is appearing or disappearing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import valnofen.xx.total.video.convertor.R;
import valnofen.xx.total.video.convertor.Video_preview;

public class ControlsTouchListener implements View.OnTouchListener
{
    public ControlsTouchListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // State 0 plays slide_up on the bottom bar and top_slide_down on the top bar, then sets 1;
        // any other value plays slide_down and top_slide_up, then sets 0.
        if (AppState.controlsState == 0)
        {
            activity.bottomControls.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up));

            if (activity.bottomControls.getVisibility() == View.VISIBLE)
            {
                activity.bottomControls.setVisibility(View.GONE);
            }
            else
            {
                activity.bottomControls.setVisibility(View.VISIBLE);
            }

            activity.topControls.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.top_slide_down));

            if (activity.topControls.getVisibility() == View.VISIBLE)
            {
                activity.topControls.setVisibility(View.GONE);
            }
            else
            {
                activity.topControls.setVisibility(View.VISIBLE);
            }

            AppState.controlsState = 1;
        }
        else
        {
            activity.bottomControls.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down));

            if (activity.bottomControls.getVisibility() == View.VISIBLE)
            {
                activity.bottomControls.setVisibility(View.GONE);
            }
            else
            {
                activity.bottomControls.setVisibility(View.VISIBLE);
            }

            activity.topControls.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.top_slide_up));

            if (activity.topControls.getVisibility() == View.VISIBLE)
            {
                activity.topControls.setVisibility(View.GONE);
            }
            else
            {
                activity.topControls.setVisibility(View.VISIBLE);
            }

            AppState.controlsState = 0;
        }
        
        // False leaves the event unconsumed, so the view's own handling still runs; the toggle
        // happens for each event delivered here, not only for the first press.
        return(false);
    }

    final Video_preview activity;
}
