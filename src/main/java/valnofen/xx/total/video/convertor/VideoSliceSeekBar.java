/*
 * Maps values to x positions with toX and maps touches back to values with the inverse formula,
 * both inset by the handle radius so the circles stay inside the view. Setting a handle from code
 * goes through the same notify-and-redraw step as a drag, but only a drag clamps the value.
 */
package valnofen.xx.total.video.convertor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DimensionListener;

/**
 * A bar over 0..max with a left and a right handle that a drag moves, never closer than the min
 * gap, never outside the bar and not while the slice is blocked, and a marker at the playing
 * position. The listener hears (left, right) after each change of a handle.
 */
public class VideoSliceSeekBar extends View {

	private static final int NONE = -1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Ten density-independent pixels, for example 20 px at density 2; it sets both the circle size
	 * and the inset at each end of the bar.
	 */
	private final float handleRadius = 10 * getResources().getDisplayMetrics().density;
	private int maxValue = 100;
	private int leftProgress;
	private int rightProgress;
	private int progressMinDiff;
	/**
	 * -1 means no marker, and onDraw then skips the red line.
	 */
	private int playbackPosition = NONE;
	private boolean sliceBlocked;
	private boolean draggingLeft;
	private DimensionListener listener;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSeekBarChangeListener(DimensionListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	public void setSliceBlocked(boolean sliceBlocked) {
		this.sliceBlocked = sliceBlocked;
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public void setLeftProgress(int progress) {
		leftProgress = progress;
		handlesChanged();
	}

	public void setRightProgress(int progress) {
		rightProgress = progress;
		handlesChanged();
	}

	public void setPlaybackPosition(int position) {
		playbackPosition = position;
		invalidate();
	}

	public void clearPlaybackPosition() {
		setPlaybackPosition(NONE);
	}

	private void handlesChanged() {
		if (listener != null)
			listener.onRangeChanged(leftProgress, rightProgress);
		invalidate();
	}

	/**
	 * Example with a 220 px wide view at density 1 and maxValue 100: toX(50) = 10 + 200 * 50 / 100
	 * = 110.
	 */
	private float toX(int value) {
		return handleRadius + (getWidth() - 2 * handleRadius) * value / maxValue;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked)
			return false;
		// Inverse of toX: with the same view, x = 110 gives round(100 * 100 / 200) = 50, and a
		// touch left of the inset gives a negative value that the clamps below remove.
		int value = Math.round((event.getX() - handleRadius) * maxValue / (getWidth() - 2 * handleRadius));
		switch (event.getAction()) {
		// There is no break here: a press falls through to the move case, so the chosen handle
		// jumps to the finger at once. A touch exactly halfway between the handles picks the right
		// one, because the comparison is strict.
		case MotionEvent.ACTION_DOWN:
			// The nearer handle is the one that the drag moves.
			draggingLeft = Math.abs(event.getX() - toX(leftProgress)) < Math.abs(event.getX() - toX(rightProgress));
		// Example with maxValue 4000 and a min gap of 400: dragging the left handle to 3900 while
		// the right handle sits at 4000 stops it at 3600.
		case MotionEvent.ACTION_MOVE:
			if (draggingLeft)
				setLeftProgress(Math.max(0, Math.min(value, rightProgress - progressMinDiff)));
			else
				setRightProgress(Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff)));
		}
		// Returning true keeps the later move events coming; a blocked bar returns false above, so
		// the touch is not consumed.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Later draws cover earlier ones: the grey track, then the blue range, then the handles,
		// then the red marker on top.
		float y = getHeight() / 2f;
		paint.setStrokeWidth(handleRadius / 2);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
		paint.setColor(Color.rgb(0x29, 0x80, 0xb9));
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		canvas.drawCircle(toX(leftProgress), y, handleRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, handleRadius, paint);
		if (playbackPosition != NONE) {
			paint.setColor(Color.RED);
			canvas.drawLine(toX(playbackPosition), 0, toX(playbackPosition), getHeight(), paint);
		}
	}
}
