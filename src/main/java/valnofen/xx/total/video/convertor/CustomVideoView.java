/*
 * VideoView that always measures to a fixed size, 800 by 700 pixels until setSize changes it.
 */
package valnofen.xx.total.video.convertor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	int width = 800;
    int height=700;
    public CustomVideoView(Context context) {
    	super(context);
    	}

    public CustomVideoView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	}

    public void setSize(int width, int height) {
	    this.height = height;
	    this.width = width;
	    // Fixes the surface buffer to the same size and requests a layout so onMeasure reports the
	    // new values.
	    getHolder().setFixedSize(width, height);
	    requestLayout();
	    invalidate(); 
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	setMeasuredDimension(width, height);
    	}
}
