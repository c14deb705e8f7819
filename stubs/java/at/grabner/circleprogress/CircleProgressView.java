// Stand-in for CircleProgressView (at.grabner.circleprogress, not served): draws its value (0-100) as an arc with the percent or a text in the centre.
package at.grabner.circleprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private int barColor = Color.rgb(90, 140, 220);
    private String text = "";
    private TextMode textMode = TextMode.PERCENT;
    private boolean unitVisible = true, showTextWhileSpinning = true;
    private AnimationState state = AnimationState.IDLE;
    private AnimationStateChangedListener listener;
    private ValueAnimator animator;

    /**
     * The attributes are ignored here, so XML settings such as cpv_value or colours have no
     * effect, unlike the library, which reads its cpv_ attributes in this constructor.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextMode(TextMode mode) {
        textMode = mode;
        invalidate();
    }

    public void setUnitVisible(boolean visible) {
        unitVisible = visible;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean show) {
        showTextWhileSpinning = show;
        invalidate();
    }

    public void setOnAnimationStateChangedListener(AnimationStateChangedListener l) {
        listener = l;
    }

    public void setValueAnimated(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(value, target);
        animator.setDuration(900);
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                setState(AnimationState.IDLE);
            }
        });
        setState(AnimationState.ANIMATING);
        animator.start();
    }

    private void setState(AnimationState s) {
        state = s;
        if (listener != null) listener.onAnimationStateChanged(s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF box = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(224, 224, 224));
        canvas.drawArc(box, 0, 360, false, paint);
        paint.setColor(barColor);
        canvas.drawArc(box, -90, 360f * Math.max(0f, Math.min(100f, value)) / 100f, false, paint);
        if (state == AnimationState.SPINNING && !showTextWhileSpinning) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5f);
        String shown = textMode == TextMode.TEXT ? text : Math.round(value) + (unitVisible ? "%" : "");
        canvas.drawText(shown, box.centerX(), box.centerY() + paint.getTextSize() / 3f, paint);
    }
}
