/*
 * An EditText that lets one registered listener see each key event before the input method
 * receives it. The listener is only notified, and its result never changes what super.onKeyPreIme
 * returns.
 */
package com.game.ui.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public OnKeyPreImeListener keyPreImeListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyPreImeListener != null) {
            keyPreImeListener.onKeyPreIme2(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces any earlier listener, and null turns notification off.
     */
    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        this.keyPreImeListener = listener;
    }

    public interface OnKeyPreImeListener {
        void onKeyPreIme2(int keyCode, KeyEvent event);
    }
}
