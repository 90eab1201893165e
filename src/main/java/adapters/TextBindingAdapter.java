/*
 * Data-binding setter for a TextView that skips setText when the text already shown matches the
 * new value.
 */
package adapters;

import android.widget.TextView;

/**
 * Binding adapter for text attributes.
 */
public class TextBindingAdapter {
    /** Sets the text only when it differs, so an unchanged value does not relayout the view. */
    public static void setText(TextView view, String text) {
        CharSequence oldText = view.getText();
        // A null value counts as equal to empty text.
        if (text == null ? oldText.length() == 0 : text.contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
