package app.dorbeno.ui;

import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.util.TextFormatter;

/**
 * Tap on a category's name; does the same as the image listener.
 */
public class DorbenoCategoryTextListener extends DorbenoCategoryImageListener {

    /**
     * Adds no behaviour, so tapping the name and tapping the image open the same category screen.
     */
    public DorbenoCategoryTextListener(DorbenoCategoryAdapter adapter, DorbenoCategory category, TextFormatter translator) {
        super(adapter, category, translator);
    }
}
