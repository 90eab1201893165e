/*
 * Handles a tap on the camera or gallery option of the source sheet. Each tap marks the shared
 * flag, dismisses the sheet and starts the given intent from the fragment, so the result arrives
 * in the fragment's onActivityResult. Mode 0 first creates a cache file and sets its FileProvider
 * Uri as the camera's output, answering the page with null if the file cannot be made.
 */
package app.game.webview;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片来源选择：拍照或相册的点击监听器
 */
public final class ImageSourceClickListener implements View.OnClickListener {

    /**
     * 0 takes a photo with request code 1; any other value opens the gallery with request code 2.
     */
    public final int mode;// 0、拍照, 其他、相册
    public final GameWebViewFragment fragment;
    public final AtomicBoolean clicked;
    public final BottomSheetDialog dialog;
    public final Intent intent;

    public ImageSourceClickListener(GameWebViewFragment fragment, AtomicBoolean clicked, BottomSheetDialog dialog,
            Intent intent, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.clicked = clicked;
        this.dialog = dialog;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                clicked.set(true);
                dialog.cancel();

                File imageFile;

                try {
                    Context context = fragment.getContext();
                    imageFile = fragment.createImageFile();
                    String authority = "com.example.gameapp.fileProvider";
                    // The camera app writes into this content Uri, and the fragment later reads
                    // the same file through the path that createImageFile stored.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, imageFile));
                } catch (IOException e) {
                    Toast.makeText(fragment.requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    // The sheet's cancel sends nothing once a choice is made, so the page is
                    // answered here instead of waiting.
                    if (fragment.filePathCallback != null) {
                        fragment.filePathCallback.onReceiveValue(null);
                    }
                    return;
                }

                fragment.startActivityForResult(intent, 1);
                break;

            default:
                clicked.set(true);
                dialog.cancel();
                fragment.startActivityForResult(intent, 2);
                break;
        }
    }
}
