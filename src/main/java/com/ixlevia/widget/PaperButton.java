/*
 * Draws a rounded, shadowed button with centred text and an animated ripple, and reports a click
 * when a touch is released without having left the view. onTouchEvent records the touch point and
 * a start time, and moves a three-value state between normal, pressed and releasing. onDraw reads
 * that state and the elapsed time to size the ripple and set the shadow strength, calling
 * postInvalidate every frame until the release animation ends. Attributes read in the constructor
 * set up three paints; the setters update the matching paint and redraw.
 */
package com.ixlevia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import valnofen.xx.total.video.convertor.R;

public class PaperButton extends View {

    private static final String logTag = PaperButton.class.getSimpleName();

    /**
     * Values of state: a touch-down sets PRESSED, a release sets WILL_RELEASE, and onDraw returns
     * to NORMAL once the release fade has run.
     */
    private static final int STATE_NORMAL = 0x01;
    private static final int STATE_PRESSED = 0x02;
    private static final int STATE_WILL_RELEASE = 0x03;

    /**
     * Length in milliseconds of both the ripple growth while pressed and the fade after release.
     */
    private static final int DURATION = 200;

    private int state = STATE_NORMAL;
    private long startTime;
    private boolean moved;
    private Point touchPoint = new Point();
    private RectF bounds;
    /**
     * The view's frame in parent coordinates, captured at touch-down and used to decide whether a
     * move has left the view.
     */
    private Rect touchBounds;

    private Path clipPath;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The drawn rounded rectangle is inset by this amount on each side, leaving a margin around
     * the shape where the shadow is drawn.
     */
    private int padding = getResources().getDimensionPixelSize(R.dimen.paper_padding);

    private int cornerRadius;

    private int color;
    private int shadowColor;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;

    private int textColor;
    private CharSequence text;
    private int textSize;

    public PaperButton(Context context) {
        this(context, null);
    }

    public PaperButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by their index in the PaperButton styleable array
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PaperButton);
        color = ta.getColor(R.styleable.PaperButton_paper_color, getResources().getColor(R.color.paper_button_color));
        shadowColor = ta.getColor(R.styleable.PaperButton_paper_shadow_color, getResources().getColor(R.color.paper_button_shadow_color));
        cornerRadius = ta.getDimensionPixelSize(R.styleable.PaperButton_paper_corner_radius, getResources().getDimensionPixelSize(R.dimen.paper_button_corner_radius));
        text = ta.getText(R.styleable.PaperButton_paper_text);
        textSize = ta.getDimensionPixelSize(R.styleable.PaperButton_paper_text_size, getResources().getDimensionPixelSize(R.dimen.paper_text_size));
        textColor = ta.getColor(R.styleable.PaperButton_paper_text_color, getResources().getColor(R.color.paper_text_color));
        String fontAssetName = ta.getString(R.styleable.PaperButton_paper_font);
        if (fontAssetName != null)
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssetName));

        // When these attributes are absent, shadow blur and offset default to 8, 0 and 4 pixels.
        shadowRadius = ta.getFloat(R.styleable.PaperButton_paper_shadow_radius, 8);
        shadowDx = ta.getFloat(R.styleable.PaperButton_paper_shadow_dx, 0);
        shadowDy = ta.getFloat(R.styleable.PaperButton_paper_shadow_dy, 4);
        ta.recycle();

        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, adjustAlpha(shadowColor, 0.1f));

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The ripple uses the fill colour with its HSV brightness cut by 10%, so it shows as a
        // darker circle over the face.
        ripplePaint.setColor(darken(color));

        // setWillNotDraw(false) makes sure onDraw is called; the software layer is used because
        // older platform levels don't draw shadow layers on shapes with hardware acceleration.
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Only alpha is scaled and RGB stays the same; for example, alpha 255 with factor 0.1 gives
     * round(25.5) = 26.
     */
    private int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Scales only the HSV brightness by 0.9, so a brightness of 1.0 becomes 0.9 while hue and
     * saturation stay the same.
     */
    private int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.9f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        fillPaint.setColor(this.color);
        invalidate();
    }

    /**
     * onDraw resets the shadow layer before each draw, using this colour with its alpha scaled for
     * the press state, so the unscaled layer set here is replaced before anything is painted.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, this.shadowColor);
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = null;
        clipPath = null;
    }

    /**
     * Computed from the size at the first call after each size change and reused on later draws.
     */
    private RectF getRectF() {
        if (bounds == null) {
            bounds = new RectF();
            bounds.left = padding;
            bounds.top = padding;
            bounds.right = getWidth() - padding;
            bounds.bottom = getHeight() - padding;
        }
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Saved at touch-down so the later move check compares against the frame as it was
                // when the touch began.
                touchBounds = new Rect(getLeft(), getTop(), getRight(), getBottom());
                touchPoint.set(Math.round(event.getX()), Math.round(event.getY()));
                state = STATE_PRESSED;
                startTime = System.currentTimeMillis();
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the view, so adding getLeft and getTop puts
                // them in touchBounds' parent coordinates. Leaving the frame once marks the
                // gesture as moved, so a later release gives no click.
                if (!touchBounds.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())) {
                    moved = true;
                    state = STATE_NORMAL;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Restarting the clock here makes the 200 ms fade start at the lift, however
                    // long the press lasted.
                    state = STATE_WILL_RELEASE;
                    startTime = System.currentTimeMillis();
                    invalidate();
                    // performClick runs any attached click listener right away, while the fade is
                    // still animating.
                    performClick();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                state = STATE_NORMAL;
                invalidate();
                break;
        }
        // Returning true for ACTION_DOWN makes the framework send the rest of the gesture here;
        // unlisted actions change nothing but are consumed too.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = 0;
        int layerShadowColor = adjustAlpha(shadowColor, 0.1f);
        long time = System.currentTimeMillis() - startTime;
        switch (state) {
            case STATE_NORMAL:
                layerShadowColor = adjustAlpha(shadowColor, 0.1f);
                break;
            case STATE_PRESSED:
                ripplePaint.setAlpha(0xff);
                if (time < DURATION) {
                    // The radius grows linearly from 0 to half the width. With width 300 and 100
                    // ms elapsed, 300*100/2/200 = 75 in long division, and the shadow alpha factor
                    // is 0.1 + 0.3*100/200 = 0.25.
                    radius = Math.round(getWidth() * time / 2L / DURATION);
                    layerShadowColor = adjustAlpha(shadowColor, 0.1f + 0.3f * time / DURATION);
                } else {
                    radius = getWidth() / 2;
                    layerShadowColor = adjustAlpha(shadowColor, 0.4f);
                }
                // Frames keep being requested for as long as the button is held, even after the
                // ripple has reached full size.
                postInvalidate();
                break;
            case STATE_WILL_RELEASE:
                if (time < DURATION) {
                    // Ripple alpha falls from 255 to 0 while its radius goes from half the width
                    // to the full width. At 100 ms with width 300, alpha is 25500/200 = 127, the
                    // radius is 150 + 75 = 225, and the shadow factor is 0.25.
                    int alpha = Math.round((255 * (DURATION - time)) / DURATION);
                    ripplePaint.setAlpha(alpha);
                    radius = getWidth() / 2;
                    radius += Math.round(getWidth() * time / 2L / DURATION);
                    layerShadowColor = adjustAlpha(shadowColor, 0.1f + 0.3f * (DURATION - time) / DURATION);
                } else {
                    // The postInvalidate below still gives one more frame, drawn in the normal
                    // state, and the normal case posts no further frames.
                    state = STATE_NORMAL;
                    ripplePaint.setAlpha(0);
                    layerShadowColor = adjustAlpha(shadowColor, 0.1f);
                }
                postInvalidate();
                break;
        }
        fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, layerShadowColor);
        canvas.drawRoundRect(getRectF(), cornerRadius, cornerRadius, fillPaint);
        canvas.save();
        if (state == STATE_PRESSED || state == STATE_WILL_RELEASE) {
            // Built again after a size change from the cached bounds; it keeps the ripple inside the
            // rounded shape.
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.addRoundRect(getRectF(), cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        // In the normal state radius stays 0 and no clip is applied.
        canvas.drawCircle(touchPoint.x, touchPoint.y, radius, ripplePaint);
        canvas.restore();
        if (text != null && text.length() > 0) {
            // Centres the text vertically: ascent is negative, so with ascent -30 and descent 8
            // the baseline sits 11 pixels below the middle. The CENTER alignment centres it
            // horizontally on width/2.
            int y = (int) (getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            canvas.drawText(text.toString(), getWidth() / 2, y, textPaint);
        }
    }
}
