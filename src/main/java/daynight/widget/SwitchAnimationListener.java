package daynight.widget;

/**
 * This {@code Interface} serves as an interface to indicate events relating to the switch animation.
 *
 * <p>A {@code SwitchAnimationListener} defines an interface to announce the start/end of the 'sliding animation' and its progress.</p>
 */
public interface SwitchAnimationListener {
    /**
     * Invoked when the "Day-Night" Switch animation has started running.
     */
    void onSwitchStart();

    /**
     * Show the progress of the "Day-Night" animation.
     * @param progress The value of the current progress.
     */
    void onSwitchProgress(float progress);

    /**
     * Invoked when the "Day-Night" Switch animation has stopped running.
     */
    void onSwitchEnd();
}
