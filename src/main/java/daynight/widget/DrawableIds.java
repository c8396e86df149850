package daynight.widget;

/**
 * This class provides access to the identifying integers of used {@code Drawable} resources.
 */
public final class DrawableIds {
    /**
     * Fixed resource identifiers; they must match the packaged drawables.
     */
    public static final int dark_background = 2131230881;
    public static final int img_clouds = 2131230992;
    public static final int img_moon = 2131230993;
    public static final int img_sun = 2131230994;
}
