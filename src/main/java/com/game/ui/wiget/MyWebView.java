/*
 * A WebView for game pages that turns on JavaScript and DOM storage, runs an asset script as each
 * page starts and finishes, and exposes a JsBridge object to page scripts. Page commits, titles,
 * file chooser requests and full-screen custom views are routed to the GameWebViewFragment held by
 * the FragmentWebEventListener in eventListener. Without a listener, that fragment work is
 * skipped. Messages from the page arrive as JSON in JsBridge, which either hides the web view
 * through the game host or forwards storage writes to egretNative.
 */
package com.game.ui.wiget;

import app.game.host.GameHostPage;
import app.game.webview.FileChooserCancelListener;
import app.game.webview.FileChooserClickListener;
import app.game.webview.FragmentWebEventListener;
import app.game.webview.GameHost;
import app.game.webview.GameWebViewFragment;
import app.game.webview.ImageSourceClickListener;
import app.game.webview.JsEventDispatchRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.WeiChuang.wwwvpower777com.R;
import com.data.js.BaseData;
import com.game.ui.databinding.LayoutFileChooserVerAndroid11Binding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

import util.FileNameBuilder;

/**
 * WebView for the game pages. Any eventListener set on it must be a
 * FragmentWebEventListener, because every callback casts it to that type.
 */
public class MyWebView extends WebView {
    /**
     * Declares no methods, and only gives the eventListener field its type.
     */
    public interface WebEventListener {
    }

    /**
     * Null until setOnEventlistener is called, and each callback that uses it checks for null
     * first.
     */
    public WebEventListener eventListener;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // JavaScript is needed both for the injected plus.js script and for page calls into
        // JsBridge.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        // Content and file URLs may be loaded, but scripts running from a file URL get no access
        // to other file URLs or to other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Page scripts reach the bridge as window.android, and only methods marked
        // @JavascriptInterface, here JsToNative, can be called from them.
        addJavascriptInterface(new JsBridge(), "android");

        setWebViewClient(new WebViewClient() {
            // When the new page is about to be drawn, posts a JsEventDispatchRunnable for this URL
            // on the fragment's webView 16 ms later, and posts nothing if that webView is null.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (null != eventListener) {
                    FragmentWebEventListener listener =
                            (FragmentWebEventListener) eventListener;
                    WebView webView = listener.fragment.webView;
                    if (null != webView) {
                        webView.postDelayed(new JsEventDispatchRunnable(listener, url), 16L);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reads plus.js from assets anew and runs it at the start of each load, and
                // onPageFinished runs it again, so the script runs twice per page load.
                evaluateJavascript(readPlusScript(), null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(readPlusScript(), null);
                if (null != eventListener) {
                    GameWebViewFragment fragment = ((FragmentWebEventListener) eventListener).fragment;
                    // Takes the title from the fragment's webView rather than from the view passed
                    // in.
                    fragment.binding.webViewTitle.setText(fragment.webView.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            // Stores the callback on the fragment and reduces the accepted types to one MIME type.
            // If a camera or gallery app resolves, it offers a bottom sheet of sources, and
            // otherwise it hands the request straight to the fragment's file chooser.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (null != eventListener) {
                    GameWebViewFragment fragment = ((FragmentWebEventListener) eventListener).fragment;
                    fragment.filePathCallback = filePathCallback;
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();

                    // One accepted type is used as is (an empty one, from an input with no accept, is anything); several types sharing one category become "category/*"; else anything
                    String mimeType = "*/*";
                    if (acceptTypes != null && acceptTypes.length > 0) {
                        if (acceptTypes.length == 1) {
                            mimeType = acceptTypes[0].isEmpty() ? "*/*" : acceptTypes[0];
                        } else {
                            String category = "";
                            boolean mixed = false;
                            for (String type : acceptTypes) {
                                int slash = type.indexOf("/");
                                if (!type.isEmpty() && slash != -1) {
                                    String prefix = type.substring(0, slash);
                                    if (prefix != null && !prefix.isEmpty()) {
                                        if (!category.isEmpty() && !category.equals(prefix)) {
                                            mixed = true;
                                            break;
                                        }
                                        category = prefix;
                                    }
                                }
                            }
                            if (!mixed) {
                                mimeType = FileNameBuilder.build(category, "/*");
                            }
                        }
                    }

                    boolean allowMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                    boolean acceptsImage = false;
                    // Any accepted type starting with "image", such as image/png, makes the camera
                    // a candidate source.
                    for (String type : acceptTypes) {
                        if (type.startsWith("image")) {
                            acceptsImage = true;
                        }
                        type.startsWith("video");
                    }

                    // ACTION_PICK carries the single MIME type worked out above, and when there is
                    // at least one accepted type, the full list goes in EXTRA_MIME_TYPES as well.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK);
                    pickIntent.setType(mimeType);
                    if (acceptTypes.length > 0) {
                        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                    }
                    if (allowMultiple) {
                        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                    // resolveActivity gives null when no installed app handles the intent, and
                    // that null hides the matching button below.
                    ComponentName galleryActivity = pickIntent.resolveActivity(fragment.getContext().getPackageManager());
                    ComponentName cameraActivity;
                    Intent captureIntent;
                    if (acceptsImage) {
                        captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraActivity = captureIntent.resolveActivity(fragment.getContext().getPackageManager());
                    } else {
                        cameraActivity = null;
                        captureIntent = null;
                    }

                    // Since && binds before ||, the sheet appears when a camera app resolves or a
                    // gallery app resolves, and its file button is always shown.
                    if (captureIntent != null && cameraActivity != null || galleryActivity != null) {
                        // The cancel listener and every button listener get this same
                        // AtomicBoolean instance, so they all read and write one shared flag.
                        AtomicBoolean handled = new AtomicBoolean(false);
                        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), R.style.File_Chooser_Dialog);
                        dialog.setOnCancelListener(new FileChooserCancelListener(fragment, handled));
                        LayoutFileChooserVerAndroid11Binding binding = LayoutFileChooserVerAndroid11Binding.inflate(
                                fragment.getLayoutInflater());
                        if (cameraActivity != null) {
                            // ImageSourceClickListener gets 0 for the camera source here and 1 for
                            // the gallery source below.
                            binding.openCamera.setOnClickListener(new ImageSourceClickListener(fragment, handled, dialog, captureIntent, 0));
                        } else {
                            binding.openCamera.setVisibility(View.GONE);
                        }
                        if (galleryActivity != null) {
                            binding.openGallery.setOnClickListener(new ImageSourceClickListener(fragment, handled, dialog, pickIntent, 1));
                        } else {
                            binding.openGallery.setVisibility(View.GONE);
                        }
                        binding.openFile.setOnClickListener(new FileChooserClickListener(fragment, handled, dialog, mimeType, acceptTypes, allowMultiple));
                        // The sheet opens fully expanded and cannot be dragged down.
                        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                        dialog.getBehavior().setDraggable(false);
                        dialog.setContentView(binding.getRoot());
                        dialog.show();
                    } else {
                        // With neither a camera nor a gallery app available, the fragment's own
                        // chooser gets the same MIME type, type list and multiple flag.
                        fragment.openFileChooser(mimeType, acceptTypes, allowMultiple);
                    }
                }
                // Returning true tells WebView that this client now owns filePathCallback. The
                // callback is stored on the fragment for later completion. With no listener there
                // is no fragment to store it on, so false leaves the request to WebView.
                return null != eventListener;
            }

            // Used for full-screen page content such as video. It saves the activity's requested
            // orientation, lets the screen rotate freely, and adds the view, filling and centred,
            // to webViewCustomView after clearing it.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (null != eventListener) {
                    GameWebViewFragment fragment = ((FragmentWebEventListener) eventListener).fragment;
                    // This must be saved before the next line changes the orientation, because
                    // onHideCustomView restores this value.
                    fragment.originalOrientation = fragment.requireActivity().getRequestedOrientation();
                    fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    Log.d("webViewLog", "view HardwareAccelerated->" + view.isHardwareAccelerated());
                    fragment.binding.webViewCustomView.removeAllViews();
                    fragment.binding.webViewCustomView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    fragment.binding.webViewCustomView.addView(view, params);
                    view.setVisibility(View.VISIBLE);
                }
            }

            // Undoes onShowCustomView by restoring the saved orientation, then emptying and hiding
            // the custom view container.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (null != eventListener) {
                    GameWebViewFragment fragment = ((FragmentWebEventListener) eventListener).fragment;
                    fragment.requireActivity().setRequestedOrientation(fragment.originalOrientation);
                    fragment.binding.webViewCustomView.removeAllViews();
                    fragment.binding.webViewCustomView.setVisibility(View.GONE);
                }
            }

            // Logs only the message text, leaving out the line number and the source.
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                Log.d("onConsoleMessage", "onConsoleMessage->" + message);
            }
        });
    }

    /**
     * Parses each page message into BaseData and dispatches on mClass and function. Only Webview
     * with hide and Storage with setItem cause any action, and every other combination is only
     * logged.
     */
    public class JsBridge {
        @JavascriptInterface
        public void JsToNative(String json) {// json是h5发来的消息即参数
            Log.d("webJsToTag", "json->" + json);
            Gson gson = new Gson();
            BaseData op = gson.fromJson(json, BaseData.class);
            if ("Webview".equals(op.mClass)) {
                if ("hide".equals(op.function) && null != eventListener) {
                    GameHost gameHost = ((FragmentWebEventListener) eventListener).fragment.host;
                    if (null != gameHost) {
                        // The host must be a GameHostPage, since this cast fails for any other
                        // GameHost. The same holds for the setItem branch.
                        GameHostPage page = (GameHostPage) gameHost;
                        // Asks the arcade fragment's activityBridge to hide the web view for this
                        // page's gameId.
                        page.container.arcadeFragment.activityBridge.hideWebView(page.gameId);
                    }
                }
            } else if ("Storage".equals(op.mClass)) {
                // setItem forwards the unchanged JSON string, not the parsed object, to
                // egretNative's NativeToJs external interface.
                if ("setItem".equals(op.function)) {
                    if (null != eventListener) {
                        GameHost gameHost = ((FragmentWebEventListener) eventListener).fragment.host;
                        if (null != gameHost) {
                            ((GameHostPage) gameHost).container.arcadeFragment.egretNative.callExternalInterface("NativeToJs", json);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, and null turns off all fragment work in the callbacks.
     */
    public void setOnEventlistener(WebEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Reads assets/hBuilder/plus.js as UTF-8 and joins its lines with the line breaks dropped. On
     * an IOException it prints the stack trace and returns whatever was read, which is empty if
     * opening failed.
     */
    public String readPlusScript() {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("hBuilder/plus.js"), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
