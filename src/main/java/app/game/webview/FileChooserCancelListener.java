/*
 * Answers the web page's pending file request with null when the source sheet is dismissed before
 * any option is tapped.
 */
package app.game.webview;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片来源选择弹出窗，回退监听器
 */
public class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    public final GameWebViewFragment fragment;
    public final AtomicBoolean clicked;

    public FileChooserCancelListener(GameWebViewFragment fragment, AtomicBoolean clicked) {
        this.fragment = fragment;
        this.clicked = clicked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The click listeners set this shared flag before cancelling the sheet, so a chosen option
        // is not also answered with null.
        if (!clicked.get()) {
            if (fragment.filePathCallback != null) {
                fragment.filePathCallback.onReceiveValue(null);
            }
        }
    }
}
