/*
 * Keeps two rectangles in view coordinates. image is where the bitmap is drawn, scaled to fit and
 * centred; crop is the selection, held inside image. layoutImage recomputes both whenever the
 * bitmap, the aspect ratio or the view size changes, so any of these resets the selection.
 * ACTION_DOWN decides whether a corner or the inside was grabbed. Each ACTION_MOVE then resizes or
 * offsets crop, clamped to image. getCroppedImage turns crop back into bitmap pixels using the
 * ratio between the bitmap width and image's width.
 */
package com.qualelix.raltevia.cropImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it, dragging a corner resizes it (keeping the aspect ratio when one is set), and
 * getCroppedImage returns the part of the bitmap under it.
 */
public class CropImageView extends View {

    public enum Guidelines {OFF, ON}

    private Bitmap bitmap;
    /**
     * The bitmap's on-screen bounds after fitting. It stays empty until layoutImage runs with a
     * bitmap and a non-zero view size.
     */
    private final RectF image = new RectF();
    /**
     * The selection, in the same view coordinates as image.
     */
    private final RectF crop = new RectF();
    private Guidelines guidelines = Guidelines.OFF;
    /**
     * A ratio is applied only when both values are above zero; zero or negative values leave the
     * crop free.
     */
    private int aspectX, aspectY;
    private final Paint dim = new Paint(), line = new Paint();
    /**
     * 24dp grab distance around each corner. minSize is twice that, 48dp, and is the smallest side
     * a free resize allows.
     */
    private final float touchRadius, minSize;
    /**
     * -1: none, 0..3: the corner being dragged (top left, top right, bottom left, bottom right), 4: moving.
     */
    private int dragging = -1;
    /**
     * The previous pointer position, used for the deltas of a move drag.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 2 * touchRadius;
        dim.setColor(Color.argb(150, 0, 0, 0));
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        layoutImage();
    }

    /**
     * The crop rectangle mapped back to the bitmap's own pixels.
     */
    public Bitmap getCroppedImage() {
        // View-to-bitmap factor. One factor serves both axes because layoutImage scales uniformly.
        // Example: a 2000px-wide bitmap drawn 500px wide gives 4, so crop.left 100px right of
        // image.left becomes x = 400.
        float scale = bitmap.getWidth() / image.width();
        int x = Math.max(0, Math.round((crop.left - image.left) * scale));
        int y = Math.max(0, Math.round((crop.top - image.top) * scale));
        // The size is capped so rounding cannot reach past the bitmap's right or bottom edge. The
        // floor of 1 avoids a zero size, which createBitmap rejects.
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(crop.width() * scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(crop.height() * scale)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the bitmap into the view and starts with the largest centred rectangle of the ratio
     * that covers four fifths of it.
     */
    private void layoutImage() {
        // Before the first layout the view size is 0. onSizeChanged calls this again once the size
        // is known.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        // Fit-inside scale. Example: a 1000x800 view with a 2000x1000 bitmap gives min(0.5, 0.8) =
        // 0.5, so the image is 1000x500 with top at (800 - 500) / 2 = 150.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cw = w * 0.8f, ch = h * 0.8f;
        // With a ratio, the width is tried first at 80% and the height shrinks to fit. Example:
        // image 1000x500 at 1:1 gives cw 800 and ch 800. That exceeds 400, so ch = 400 and cw =
        // 400.
        if (aspectX > 0 && aspectY > 0) {
            ch = cw * aspectY / aspectX;
            if (ch > h * 0.8f) {
                ch = h * 0.8f;
                cw = ch * aspectX / aspectY;
            }
        }
        crop.set(image.centerX() - cw / 2, image.centerY() - ch / 2, image.centerX() + cw / 2, image.centerY() + ch / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, null, image, null);
        // Four strips dim everything inside image except crop: the full-width strips above and
        // below, then the left and right strips at crop's height.
        canvas.drawRect(image.left, image.top, image.right, crop.top, dim);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dim);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dim);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dim);
        canvas.drawRect(crop, line);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                // With guidelines on, lines are drawn at one and two thirds of crop's width and
                // height.
                float x = crop.left + crop.width() * i / 3, y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, line);
                canvas.drawLine(crop.left, y, crop.right, y, line);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = -1;
                // Corner index: even is left and odd is right; 0 and 1 are top, 2 and 3 are
                // bottom. When crop is small enough for grab areas to overlap, the last matching
                // corner wins because the loop keeps overwriting.
                for (int corner = 0; corner < 4; corner++) {
                    float cx = corner % 2 == 0 ? crop.left : crop.right, cy = corner < 2 ? crop.top : crop.bottom;
                    if (Math.abs(x - cx) <= touchRadius && Math.abs(y - cy) <= touchRadius)
                        dragging = corner;
                }
                // A touch inside crop but not near any corner starts a move.
                if (dragging < 0 && crop.contains(x, y))
                    dragging = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4)
                    move(x - lastX, y - lastY);
                else if (dragging >= 0)
                    resize(x, y);
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        // On ACTION_DOWN the event is claimed only when it hit a corner or crop; other actions
        // always return true.
        return dragging >= 0 || event.getAction() != MotionEvent.ACTION_DOWN;
    }

    private void move(float dx, float dy) {
        // The delta is clamped so crop stops at image's edges. Example: crop.left 10px right of
        // image.left and dx = -30 gives dx = -10.
        dx = Math.max(image.left - crop.left, Math.min(image.right - crop.right, dx));
        dy = Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, dy));
        crop.offset(dx, dy);
    }

    /**
     * The opposite corner stays put; the dragged one follows the finger inside the image.
     */
    private void resize(float x, float y) {
        // Signs of the dragged corner's direction from the anchor: -1 for a left or top corner, 1
        // for a right or bottom one.
        float sx = dragging % 2 == 0 ? -1 : 1, sy = dragging < 2 ? -1 : 1;
        // The anchor is the corner opposite the dragged one and does not move.
        float ax = sx < 0 ? crop.right : crop.left, ay = sy < 0 ? crop.bottom : crop.top;
        // Room from the anchor to image's edge on the dragged side; it caps the new width and
        // height.
        float maxW = sx < 0 ? ax - image.left : image.right - ax;
        float maxH = sy < 0 ? ay - image.top : image.bottom - ay;
        // Finger distance from the anchor in the drag direction. It is floored at minSize, which
        // also covers dragging past the anchor, where the distance turns negative.
        float w = Math.min(maxW, Math.max(minSize, (x - ax) * sx));
        float h = Math.min(maxH, Math.max(minSize, (y - ay) * sy));
        if (aspectX > 0 && aspectY > 0) {
            // The height follows the width at the ratio; if that does not fit, the width follows
            // the capped height instead. Example: 16:9 with w 320 gives h 180. With maxH 150, h
            // becomes 150 and w becomes about 266.7.
            h = w * aspectY / aspectX;
            if (h > maxH) {
                h = maxH;
                w = h * aspectX / aspectY;
            }
        }
        // min and max put left before right and top before bottom whichever side the anchor is on.
        crop.set(Math.min(ax, ax + sx * w), Math.min(ay, ay + sy * h), Math.max(ax, ax + sx * w), Math.max(ay, ay + sy * h));
    }
}
