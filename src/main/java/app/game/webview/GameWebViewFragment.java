/*
 * Hosts a game page in a web view set up from fragment arguments, and returns camera, gallery and
 * file picks to the page through filePathCallback in onActivityResult. Request code 1 reads
 * cameraImagePath, which createImageFile must set before the camera starts; codes 2 and 3 read the
 * returned intent. A global layout listener pads the root view to the visible frame while the
 * keyboard is up. Back presses step back through web history before closing the game through the
 * host, and pause and resume reach the page as document events before the web view itself pauses
 * or resumes.
 */
package app.game.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.game.ui.databinding.FragmentGameWebViewBinding;
import com.game.ui.wiget.MyWebView;

import app.game.host.GameHostPage;

import util.FileNameBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameWebViewFragment extends Fragment {
    /**
     * Receives the picked Uris, or null on cancel or failure, from onActivityResult,
     * openFileChooser and the sheet listeners.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public View contentView;
    public ViewTreeObserver viewTreeObserver;
    /**
     * URL loaded into the web view in onCreateView; loading is skipped when it is null or empty.
     */
    public String gameFilePath;
    /**
     * Colour string for Color.parseColor; a value it rejects is logged and the default background
     * is kept.
     */
    public String backgroundColor;
    public boolean showCloseButton = false;
    /**
     * Cast to GameHostPage to reach the container that closes the web view.
     */
    public GameHost host;
    public FragmentGameWebViewBinding binding;
    public MyWebView webView;
    /**
     * The activity's requested orientation while a page's fullscreen view is shown.
     */
    public int originalOrientation;
    /**
     * While the visible frame is shorter than three quarters of the view's height, the view is
     * padded by the gaps between the view and that frame; otherwise the padding is cleared.
     * Example: a 2000 px view with a frame from 0 to 1200 has a height of 1200, which is below
     * 1500, so the bottom padding is 2000 - 1200 = 800 and the content stays above the keyboard.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (contentView != null) {
                Rect visibleFrame = new Rect();
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getHeight();
                //判断窗口可见区域大小
                if (visibleFrame.height() < screenHeight * 0.75f) {
                    // 如果可见高度小于屏幕高度的3/4,说明键盘弹出了
                    int leftPadding = visibleFrame.left;
                    int topPadding = visibleFrame.top;
                    int rightPadding = contentView.getWidth() - visibleFrame.right;
                    int bottomPadding = contentView.getHeight() - visibleFrame.bottom;
                    contentView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }else {
                    contentView.setPadding(0,0,0,0);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] results;
        // Request codes are 1 for the camera, 2 for the gallery and 3 for the document picker; any
        // other code leaves the callback unanswered.
        switch (requestCode) {
            case 2://相册
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                break;

            case 1://拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes to the file whose path createImageFile recorded, so the
                    // result is built from that path and not from the returned intent.
                    results = new Uri[]{Uri.fromFile(new File(cameraImagePath))};
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                break;

            case 3://文件选择
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A single pick arrives in getData and multiple picks arrive in ClipData. Both
                    // are collected into one list, each Uri once, as a single pick may come in both.
                    List<Uri> uriList = new ArrayList<>();
                    Uri singleUri = data.getData();
                    if (singleUri != null) {//单选
                        uriList.add(singleUri);
                    }

                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0, n = clipData.getItemCount(); i < n; i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            if (!uriList.contains(uri)) {
                                uriList.add(uri);
                            }
                        }
                    }

                    // An OK result that carries neither data nor clip items is answered with null,
                    // as a cancel would be.
                    if (uriList.isEmpty()) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        results = new Uri[uriList.size()];
                        filePathCallback.onReceiveValue(uriList.toArray(results));
                    }
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, the fields stay null, null and false.
        if (getArguments() != null) {
            gameFilePath = getArguments().getString("key_game_file_path");
            backgroundColor = getArguments().getString("key_web_view_background");
            // getBoolean returns false when the key is absent, so the close bar stays hidden by
            // default.
            showCloseButton = getArguments().getBoolean("key_show_close_btn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGameWebViewBinding.inflate(inflater);

        binding.webViewTopBar.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        //顶部关闭按钮
        binding.webViewCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    ((GameHostPage) host).container.closeWebView();
                }
            }
        });

        webView = binding.gameWebView;

        //绑定web页面交互
        webView.setOnEventlistener(new FragmentWebEventListener(this));
        //页面背景色
        if (!(backgroundColor == null || backgroundColor.isEmpty())) {
            try {
                webView.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //加载页面
        if (!(gameFilePath == null || gameFilePath.isEmpty())) {
            webView.loadUrl(gameFilePath);
        }

        // Tied to the view's lifecycle owner, so the callback is removed when the view is
        // destroyed. It is enabled from the start, so back presses reach it instead of the
        // activity's default handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Web history is walked back first, and back closes the game through the host only
                // when there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页
                }else{
                    ((GameHostPage) host).container.closeWebView();//关闭游戏
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // isAlive is checked because removing a listener from an observer that is no longer
            // alive throws; the catch logs any other failure.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.destroy();
        webView = null;
    }

    //游戏停止
    @Override
    public void onPause() {
        super.onPause();
        // The page can listen for a document 'pause' event before the WebView pauses. onResume
        // sends 'resume' the same way.
        webView.evaluateJavascript("javascript:document.dispatchEvent(new Event('pause'))", null);
        webView.onPause();
    }

    //游戏继续
    @Override
    public void onResume() {
        super.onResume();
        webView.evaluateJavascript("javascript:document.dispatchEvent(new Event('resume'))", null);
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept for the layout listener, which reads this view's size and sets its padding.
        contentView = view;
        // Stored so that onDestroy removes the listener from the same observer it was added to.
        viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener);
    }


    /**
     * Absolute path of the file from the latest createImageFile call; read by request code 1 in
     * onActivityResult.
     */
    public String cameraImagePath;

    /**
     * Creates a JPEG in the cache's image folder, making the folder if it is missing, and records
     * its path for the camera result. createTempFile adds random characters after the
     * timestamp-based prefix, so two calls in the same second still get different files. It throws
     * IOException if the file cannot be created.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = FileNameBuilder.build("JPEG_", timeStamp, "_");

        File storageDir = new File(requireContext().getCacheDir().getAbsolutePath() + "/image");

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Starts a picker for openable content of mimeType, narrowed by mimeTypes when any are given
     * and allowing several picks when multiple is set; the result returns as request code 3. If
     * starting it fails, for example when no app handles the intent, the error is logged and the
     * page is answered with null so that it is not left waiting.
     */
    public final void openFileChooser(String mimeType, String[] mimeTypes, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//多文件选择
        }

        try {
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
    }

    public static final int DEFAULT_FLAGS = 0;
    public int pendingRequest = -1;
}
