/*
 * Handles a tap on the file option of the source sheet. It marks the shared flag, dismisses the
 * sheet and starts the fragment's document picker with the stored type filters and multiple-pick
 * setting.
 */
package app.game.webview;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文件选择器模式：点击后触发文件选择
 */
public final class FileChooserClickListener implements View.OnClickListener {
    public final GameWebViewFragment fragment;
    public final AtomicBoolean clicked;
    public final BottomSheetDialog dialog;

    public final String mimeType;
    public final String[] mimeTypes;
    public final boolean multiple;

    public FileChooserClickListener(GameWebViewFragment fragment, AtomicBoolean clicked, BottomSheetDialog dialog,
            String mimeType, String[] mimeTypes, boolean multiple) {
        this.fragment = fragment;
        this.clicked = clicked;
        this.dialog = dialog;
        this.mimeType = mimeType;
        this.mimeTypes = mimeTypes;
        this.multiple = multiple;
    }

    @Override
    public void onClick(View v) {
        // Set before cancelling so that a cancel listener sharing this flag does not also answer
        // the page with null.
        clicked.set(true);
        dialog.cancel();
        fragment.openFileChooser(mimeType, mimeTypes, multiple);
    }
}
