package app.dorbeno.core.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.model.VocabularyCategory;
import com.dorbeno.app.model.VocabularyItem;
import com.dorbeno.app.model.WordItem;

/**
 * A model's text in one language: the model's field named by its language prefix and the language
 * code with its first letter upper case ("fi" -> lanFi, "fil" -> lanFil). A model with no field
 * for the code (the vocabulary has none for am, bn and lo) gives its English text.
 */
public class TextFormatter {

    private static final Map<Class<?>, String> PREFIXES = new HashMap<>();
    static {
        PREFIXES.put(ManagedObject.class, "lan");
        PREFIXES.put(DorbenoCategory.class, "catLan");
        PREFIXES.put(VocabularyItem.class, "vocLan");
        PREFIXES.put(VocabularyCategory.class, "catVoc");
        PREFIXES.put(WordItem.class, "headVoc");
    }

    public String formatText(Object model, String languageCode) {
        // The lookup matches the exact class only. An unlisted class gets a null prefix, finds no
        // field, and ends in the IllegalArgumentException below.
        String prefix = PREFIXES.get(model.getClass());
        // languageCode must be non-empty, since substring(0, 1) throws on "". Locale.ROOT stops
        // the "i" of "id" or "is" from becoming a dotted capital in a Turkish locale.
        String suffix = languageCode.substring(0, 1).toUpperCase(Locale.ROOT) + languageCode.substring(1);
        try {
            Field field;
            try {
                field = model.getClass().getDeclaredField(prefix + suffix);
            } catch (NoSuchFieldException e) {
                field = model.getClass().getDeclaredField(prefix + "En");
            }
            field.setAccessible(true);
            return (String) field.get(model);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(model.getClass().getSimpleName() + " has no text field", e);
        }
    }
}
