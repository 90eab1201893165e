package app.game.webview;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文件选择器模式：点击后触发文件选择
 */
public final class FileChooserClickListener implements View.OnClickListener {
    /**
     * Fields are fixed at construction and passed unchanged to openFileChooser, which uses request
     * code 3.
     */
    public final GameWebViewFragment fragment;
    public final AtomicBoolean clicked;
    public final BottomSheetDialog dialog;

    public final String mimeType;
    public final String[] mimeTypes;
    public final boolean multiple;

    public FileChooserClickListener(GameWebViewFragment f, AtomicBoolean c, BottomSheetDialog d, String mt, String[] mts, boolean multi) {
        this.fragment = f;
        this.clicked = c;
        this.dialog = d;
        this.mimeType = mt;
        this.mimeTypes = mts;
        this.multiple = multi;
    }

    @Override
    public void onClick(View v) {
        GameWebViewFragment f = fragment;
        AtomicBoolean c = clicked;
        BottomSheetDialog d = dialog;
        String mt = mimeType;
        String[] mts = mimeTypes;
        boolean multi = multiple;
        // The flag is set before cancel so the shared cancel listener skips reporting null. The
        // chooser result reports instead.
        c.set(true);
        d.cancel();
        f.openFileChooser(mt, mts, multi);
    }
}
