package daynight.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import daynight.widget.DayNightSwitch;

/**
 * Listener for any change in the 'day-night switch' animation.
 */
public class DayNightSwitchListener implements ValueAnimator.AnimatorUpdateListener {
    public final DayNightSwitch switchView; // The actual day-night switch View

    /**
     * Listener constructor.
     * @param dns The 'day-night switch' {@code View}.
     */
    public DayNightSwitchListener(DayNightSwitch dns) {
        switchView = dns;
    }

    /**
     * This method will be initiated each time there is a change in the sliding animation.
     * @param animation the animator whose value has changed.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PropertyValuesHolder[] values = animation.getValues(); // array consists of all values to be animated
        // The cast yields null when the animator holds no values, and unboxing that null into the
        // float field throws before the listener or redraw runs.
        switchView.progress = (Float) (values != null && values.length > 0 ? animation.getAnimatedValue() : null);
        SwitchAnimationListener listener = switchView.animationListener;
        // The listener is optional; without one the switch still redraws.
        if (listener != null) listener.onSwitchProgress(switchView.progress);
        switchView.invalidate(); // re-draw the switch according to the new progress value
    }
}
