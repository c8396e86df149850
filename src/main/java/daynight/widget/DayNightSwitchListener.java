package daynight.widget;

import c.h.a.g;
import c.h.a.i;

import com.mahfa.dnswitch.DayNightSwitch;

/**
 * Listener for any change in the 'day-night switch' animation.
 */
public class DayNightSwitchListener implements i.g {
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
    public void a(i animation) {
        g[] values = animation.q; // array consists of all values to be animated
        // The cast yields null when the animator holds no values, and unboxing that null into the
        // float field throws before the listener or redraw runs.
        switchView.g = (Float) (values != null && values.length > 0 ? values[0].a() : null);
        SwitchAnimationListener listener = switchView.k;
        // The listener is optional; without one the switch still redraws.
        if (listener != null) listener.onSwitchProgress(switchView.g);
        switchView.invalidate(); // re-draw the switch according to the new progress value
    }
}
