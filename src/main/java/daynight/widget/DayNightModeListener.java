package daynight.widget;

/**
 * Told when the user flips the 'day-night switch'.
 */
public interface DayNightModeListener {
    /**
     * @param isNight true when the switch now shows night, false for day.
     */
    void onSwitch(boolean isNight);
}
