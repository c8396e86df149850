package daynight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The 'day-night switch': a click flips it between day and night, slides the sun over to the moon
 * (or back) for the set duration, and tells its {@link DayNightModeListener}.
 */
public class DayNightSwitch extends View {
    float progress; // 0 = day, 1 = night (set by DayNightSwitchListener)
    SwitchAnimationListener animationListener; // read by DayNightSwitchListener; the app sets none

    private boolean isNight;
    private int duration = 500;
    private DayNightModeListener listener;
    private final Drawable nightBackground, clouds, moon, sun;
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // mutate gives each drawable its own state, so the alpha and bounds set in onDraw leave
        // other users of the same image unchanged.
        nightBackground = context.getDrawable(DrawableIds.dark_background).mutate();
        clouds = context.getDrawable(DrawableIds.img_clouds).mutate();
        moon = context.getDrawable(DrawableIds.img_moon).mutate();
        sun = context.getDrawable(DrawableIds.img_sun).mutate();
        dayPaint.setColor(Color.rgb(0x81, 0xD4, 0xFA));
    }

    /** Length of the slide in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Shows day or night at once, without telling the listener. */
    public void setIsNight(boolean isNight) {
        // The animation listener is not involved, so no slide plays.
        this.isNight = isNight;
        progress = isNight ? 1 : 0;
        invalidate();
    }

    public void setListener(DayNightModeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        isNight = !isNight;
        // Starting from the current progress lets a click during a slide reverse it from where it
        // is.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, isNight ? 1 : 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new DayNightSwitchListener(this));
        animator.start();
        // The listener is told at once, not when the slide ends. It must be set before the first
        // click, since it is called without a check.
        listener.onSwitch(isNight);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // A radius of half the height gives round ends.
        canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, dayPaint);
        nightBackground.setBounds(0, 0, w, h);
        // The night background fades in as the clouds and sun fade out, all driven by progress.
        nightBackground.setAlpha((int) (255 * progress));
        nightBackground.draw(canvas);
        clouds.setBounds(w / 2, h / 4, w - h / 4, h * 3 / 4);
        clouds.setAlpha((int) (255 * (1 - progress)));
        clouds.draw(canvas);
        int pad = h / 10, knob = h - 2 * pad;
        // The knob runs from pad to w - pad - knob. For example, w 200 and h 100 give pad 10, knob
        // 80, and left 10 at day and 110 at night.
        int left = pad + (int) ((w - knob - 2 * pad) * progress);
        sun.setBounds(left, pad, left + knob, pad + knob);
        sun.setAlpha((int) (255 * (1 - progress)));
        sun.draw(canvas);
        moon.setBounds(left, pad, left + knob, pad + knob);
        moon.setAlpha((int) (255 * progress));
        moon.draw(canvas);
    }
}
