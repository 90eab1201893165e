/*
 * Hosts the embedded game runtime (egretNative) inside this fragment and acts as the native end of
 * its two-way message channel. onCreateView configures and starts the runtime, registers the
 * listener objects, and attaches its root layout to the binding. Each "JsToNative" string arrives
 * through JsToNativeListener and is routed by handleJsMessage on its class and function fields.
 * Replies and events go back as JSON on the "NativeToJs" interface, through sendToJs or directly.
 * The per-id webview maps, keyEventListenerData and rotation are fragment state that the message
 * handlers and the sensor callback both read and write.
 */
package arcade;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import bridge.MainActivityBridge;

import com.data.js.BaseData;
import com.data.js.DeviceInfoData;
import com.data.js.DeviceSetClipboardData;
import com.data.js.DeviceSetWakelockData;
import com.data.js.DownloadAbortData;
import com.data.js.DownloadCreateDownloadData;
import com.data.js.DownloadEventListenerData;
import com.data.js.DownloadStartData;
import com.data.js.KeyEventListenerData;
import com.data.js.RuntimeIsApplicationExistCallbackData;
import com.data.js.RuntimeIsApplicationExistData;
import com.data.js.RuntimeLaunchApplicationCallbackData;
import com.data.js.RuntimeLaunchApplicationData;
import com.data.js.RuntimeOpenUrlCallbackData;
import com.data.js.RuntimeOpenUrlData;
import com.data.js.ScreenLockOrientationData;
import com.data.js.ScreenOrientationChangeData;
import com.data.js.StorageSetItemData;
import com.data.js.WebViewCloseData;
import com.data.js.WebViewCreateData;
import com.data.js.WebViewEventListenerData;
import com.data.js.WebViewHideData;
import com.data.js.WebViewShowData;
import com.data.js.ZipDecompressData;
import com.game.ui.MainActivity;
import com.game.ui.databinding.FragmentArcadeBinding;

import java.util.HashMap;

import json.JsonCodec;

import org.egret.egretnativeandroid.EgretNativeAndroid;

import util.AppInstallChecker;

public class ArcadeFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Raw query string read from the "arcade_init_data" argument; when non-empty it is appended
     * after "?" to the start URL.
     */
    public String initData;
    /**
     * Read from the "arcade_path" argument and used as the runtime preload path. Whether it is
     * non-empty also decides where relative webview URLs are resolved.
     */
    public String arcadePath;
    /**
     * Created in onCreateView. Every path that sends to the game (sendToJs, the back callback, the
     * runnables) goes through it, so none of them may run before onCreateView.
     */
    public EgretNativeAndroid egretNative;

    /**
     * Last Key/eventListener message whose keyevent was "backbutton". It is replayed unchanged to
     * the game on every back press, and stays null until the game registers one.
     */
    public KeyEventListenerData keyEventListenerData;

    /**
     * Used only after a null check. closeWebView additionally casts it to MainActivityBridge to
     * reach the activity's fragment manager.
     */
    public ArcadeActivityBridge activityBridge;

    public FragmentArcadeBinding binding;

    /**
     * Id of the most recently shown webview. It is written only by the Webview/show handler.
     */
    public String currentWebViewId = "";

    /**
     * Create messages keyed by webview id. A later create with the same id replaces the earlier
     * entry, and show looks its URL up here.
     */
    public HashMap<String, WebViewCreateData> webViewCreateDataMap = new HashMap<>();

    /**
     * One registered listener message per webview id and event kind, so a second registration for
     * the same id and event replaces the first. closeWebView replays the close entry and the show
     * handler replays the show entry.
     */
    public HashMap<String, WebViewEventListenerData> loadedListeners = new HashMap<>();
    public HashMap<String, WebViewEventListenerData> showListeners = new HashMap<>();
    public HashMap<String, WebViewEventListenerData> hideListeners = new HashMap<>();
    public HashMap<String, WebViewEventListenerData> closeListeners = new HashMap<>();

    /**
     * Created in onCreateView. Its listener is set to a DownloadCallbackHandler, so download
     * events are reported back on the main thread.
     */
    public DownloadManager downloadManager;

    /**
     * When true, the fragment's onPause and onResume pause and resume the runtime. When false, the
     * runtime keeps running while the fragment is paused.
     */
    public boolean autoPauseEnabled = true;

    /**
     * Last seen Surface rotation constant (ROTATION_0..ROTATION_270). It is compared against the
     * display on each sensor event so that only real changes are reported.
     */
    public int rotation = 0;
    /**
     * Gravity sensor events are used only as a frequent trigger to poll the display rotation. The
     * sensor values themselves are ignored.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
            int realRotation = wm.getDefaultDisplay().getRotation();

            // Gravity readings arrive continuously, so without this check the game would receive
            // an OrientationChange message on every sensor event instead of once per rotation
            // change.
            if (rotation == realRotation) {
                return;
            }

            rotation = realRotation;
            Log.d("rotationTag", "rotation->" + rotation);
            sendOrientationChange();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Only copies the two string arguments. With no arguments bundle, both stay null, which later
     * means no query string and asset-based webview URLs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            initData = getArguments().getString("arcade_init_data");
            arcadePath = getArguments().getString("arcade_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The callback is created enabled and bound to the view lifecycle. It therefore consumes
        // every back press while the view exists, and the press reaches the game only if a
        // backbutton listener was registered.
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                if (keyEventListenerData != null) {
                    egretNative.callExternalInterface("NativeToJs", new JsonCodec().toJson(keyEventListenerData));
                }
            }
        });

        // Seeds the baseline rotation so that the first sensor event does not report an
        // orientation the game already starts with.
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        rotation = wm.getDefaultDisplay().getRotation();

        // The listener is registered here and unregistered in onDestroy.
        SensorManager sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        downloadManager = new DownloadManager();
        // The download directory is set statically on DownloadManager. Webview URLs starting with
        // "_doc" are resolved under this same "arcadeGame" directory.
        DownloadManager.gameDir = getContext().getFilesDir().getAbsolutePath() + "/arcadeGame/";

        binding = FragmentArcadeBinding.inflate(inflater, container, false);

        // A failed OpenGL ES check only shows a toast; setup continues regardless.
        egretNative = new EgretNativeAndroid(requireActivity());
        if (!egretNative.checkGlEsVersion()) {
            Toast.makeText(requireActivity(), "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
        }

        egretNative.config.showFPS = false;
        egretNative.config.fpsLogTime = 30;
        egretNative.config.disableNativeRender = false;
        egretNative.config.clearCache = false;
        egretNative.config.loadingTimeout = 0;

        egretNative.config.immersiveMode = true;
        egretNative.config.useCutout = true;

        // The preload path comes straight from the "arcade_path" argument and may be null.
        egretNative.config.preloadPath = arcadePath;

        // All four interfaces are registered before initialize is called, so they are in place
        // before the page loads. Only "JsToNative" does work; the three "@" listeners just log.
        egretNative.setExternalInterface("@onState", new StateListener(this));
        egretNative.setExternalInterface("@onError", new ErrorListener(this));
        egretNative.setExternalInterface("@onJSError", new JsErrorListener(this));
        egretNative.setExternalInterface("JsToNative",
                new JsToNativeListener(this));

        String url = "http://tool.egret-labs.org/Weiduan/game/index.html";
        // Example: initData "uid=7&lv=2" gives the start URL followed by "?uid=7&lv=2". A null or
        // empty initData leaves the URL unchanged.
        if (null != initData && !initData.isEmpty()) {
            url = url + "?" + initData;
        }
        // A failed initialize is reported only by a toast. The root layout is still attached
        // below.
        boolean initSuccess = egretNative.initialize(url);
        if (!initSuccess) {
            Toast.makeText(requireActivity(), "Initialize native failed.", Toast.LENGTH_LONG).show();
        }

        // Set after initialize. Download events are forwarded to the game via a main-thread post.
        downloadManager.listener = new DownloadCallbackHandler(this);

        // The runtime's own root layout fills the egretViewLayout container, centered.
        FrameLayout rootFrameLayout = egretNative.getRootFrameLayout();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;

        binding.egretViewLayout.addView(rootFrameLayout, flp);

        return binding.getRoot();
    }

    /**
     * Stops sensor updates and exits the game before the fragment is destroyed, using the context
     * that requireContext still returns at this point.
     */
    @Override
    public void onDestroy() {
        SensorManager sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(sensorListener);
        egretNative.exitGame();
        super.onDestroy();
    }

    /**
     * The runtime is paused only when autoPauseEnabled is set. onResume mirrors this with the same
     * flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (autoPauseEnabled) {
            egretNative.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoPauseEnabled) {
            egretNative.resume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Translates the stored rotation into an orientation name and sends it as a
     * Screen/OrientationChange message. It is called by the sensor listener on change and by the
     * getOrientationChange request.
     */
    public final void sendOrientationChange() {
        ScreenOrientationChangeData screenOrientationData = new ScreenOrientationChangeData();
        screenOrientationData.mClass = "Screen";
        screenOrientationData.function = "OrientationChange";
        ScreenOrientationChangeData.ScreenOrientationChangeArgs screenOrientationArgs =
                new ScreenOrientationChangeData.ScreenOrientationChangeArgs();
        screenOrientationData.args = screenOrientationArgs;
        // Pre-set so that a rotation outside the four constants still reports "portrait-primary".
        screenOrientationArgs.orientation = "portrait-primary";
        // The mapping is ROTATION_90 to "landscape-secondary" and ROTATION_270 to
        // "landscape-primary". lockOrientation uses the same names for the inverse mapping
        // (landscape-primary to REVERSE_LANDSCAPE).
        switch (rotation) {
            case Surface.ROTATION_0:
                screenOrientationArgs.orientation = "portrait-primary";
                break;
            case Surface.ROTATION_90:
                screenOrientationArgs.orientation = "landscape-secondary";
                break;
            case Surface.ROTATION_180:
                screenOrientationArgs.orientation = "portrait-secondary";
                break;
            case Surface.ROTATION_270:
                screenOrientationArgs.orientation = "landscape-primary";
                break;
            default:
                break;
        }
        this.egretNative.callExternalInterface("NativeToJs", new JsonCodec().toJson(screenOrientationData));
    }

    /**
     * The game's close listener for this id, if any, is notified before the webview fragment is
     * torn down. Removal happens whenever a webview fragment exists, whatever id was passed.
     */
    public final void closeWebView(String webviewId) {
        WebViewEventListenerData eventListenerData = closeListeners.get(webviewId);
        if (null != eventListenerData) {
            this.sendToJs(eventListenerData);
        }
        // A single transaction removes the webview fragment and shows this fragment again.
        // Clearing the reference afterwards makes a repeated close remove nothing.
        if (null != activityBridge) {
            MainActivity mainActivity = ((MainActivityBridge) activityBridge).activity;
            if (mainActivity.webViewFragment != null) {
                FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                transaction.remove(mainActivity.webViewFragment);
                transaction.show(mainActivity.arcadeFragment);
                transaction.commit();
                mainActivity.webViewFragment = null;
            }
        }
    }

    /**
     * Collects device properties into a DeviceInfoArgsData and returns it as a JSON string, which
     * getInfo nests inside args.info as a string. It does not embed it as an object. The elapsed
     * time is only logged.
     */
    public final String buildDeviceInfo(Activity activity) {
        long ts = System.currentTimeMillis();

        DeviceInfoData.DeviceInfoArgsData deviceInfoArgsData = new DeviceInfoData.DeviceInfoArgsData();
        deviceInfoArgsData.platform = "android";
        // ANDROID_ID from secure settings serves as the uuid.
        deviceInfoArgsData.uuid = Settings.Secure.getString(activity.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        ConnectivityManager connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectionManager.getActiveNetworkInfo();
        // network is "WiFi" for an active Wi-Fi connection and "Cell" for any other active type.
        // It is left unset when there is no active or connecting network.
        if (info != null && info.isConnectedOrConnecting()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                deviceInfoArgsData.network = "WiFi";
            } else {
                deviceInfoArgsData.network = "Cell";
            }
        }
        deviceInfoArgsData.systemVersionName = android.os.Build.VERSION.RELEASE;
        deviceInfoArgsData.versionCode = String.valueOf(android.os.Build.VERSION.SDK_INT);
        deviceInfoArgsData.model = android.os.Build.MODEL;
        WindowManager windowManager = activity.getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        // Real metrics include system bars. Example: a 1080 by 2400 panel gives "1080*2400".
        deviceInfoArgsData.resolution = String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // Total memory in whole MiB by integer division. Example: 4,000,000,000 bytes / 1024 /
        // 1024 = 3814.
        deviceInfoArgsData.memory = String.valueOf(memoryInfo.totalMem / 1024 / 1024);
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM operator code from TelephonyManager. It may be empty when no SIM is present.
        deviceInfoArgsData.operator = telephonyManager.getSimOperator();

        Log.d("deviceInfo", "time cost->" + (System.currentTimeMillis() - ts));

        return new JsonCodec().toJson(deviceInfoArgsData);
    }

    /**
     * Parses once into BaseData to read mClass and function, then re-parses the same string into
     * the concrete message type of the chosen branch. Unknown class or function pairs are ignored.
     * Any exception, including a missing args field, ends in the catch at the bottom, so one bad
     * message never stops later ones.
     */
    public final void handleJsMessage(String message) {
        try {
            JsonCodec codec = new JsonCodec();
            BaseData baseData = codec.fromJson(message, BaseData.class);
            if ("Runtime".equals(baseData.mClass)) {
                if ("quit".equals(baseData.function)) {
                    // "quit" finishes the hosting activity, which destroys this fragment with it.
                    requireActivity().finish();
                } else if ("openURL".equals(baseData.function)) {
                    // Opens args.url with ACTION_VIEW, restricted to the package in identity when
                    // one is given. If no activity can handle it, the game gets a Runtime/openURL
                    // reply with status "fail"; on success no reply is sent.
                    RuntimeOpenUrlData openUrlData = new JsonCodec().fromJson(message, RuntimeOpenUrlData.class);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlData.args.url));
                    if (openUrlData.args.identity != null && !openUrlData.args.identity.isEmpty()) {
                        intent.setPackage(openUrlData.args.identity);
                    }
                    // Resolving first avoids the exception startActivity would throw for an intent
                    // that has no handler.
                    if (null != intent.resolveActivity(requireActivity().getPackageManager())) {
                        startActivity(intent);
                    } else {
                        RuntimeOpenUrlCallbackData runtimeOpenUrlCallbackData = new RuntimeOpenUrlCallbackData();
                        runtimeOpenUrlCallbackData.mClass = "Runtime";
                        runtimeOpenUrlCallbackData.function = "openURL";
                        RuntimeOpenUrlCallbackData.RuntimeOpenUrlCallbackArgs args = new RuntimeOpenUrlCallbackData.RuntimeOpenUrlCallbackArgs();
                        runtimeOpenUrlCallbackData.args = args;
                        args.status = "fail";
                        sendToJs(runtimeOpenUrlCallbackData);
                    }
                } else if ("launchApplication".equals(baseData.function)) {
                    RuntimeLaunchApplicationData launchApplicationData = new JsonCodec().fromJson(message, RuntimeLaunchApplicationData.class);
                    // Same pattern as openURL, but with args.action as the intent action and pname
                    // as the optional package. Only failure produces a reply.
                    Intent intent = new Intent(launchApplicationData.args.action);
                    if (launchApplicationData.args.pname != null && !launchApplicationData.args.pname.isEmpty()) {
                        intent.setPackage(launchApplicationData.args.pname);
                    }
                    if (null != intent.resolveActivity(requireActivity().getPackageManager())) {
                        startActivity(intent);
                    } else {
                        RuntimeLaunchApplicationCallbackData callbackData = new RuntimeLaunchApplicationCallbackData();
                        callbackData.mClass = "Runtime";
                        callbackData.function = "launchApplication";
                        RuntimeLaunchApplicationCallbackData.RuntimeLaunchApplicationCallbackArgs callbackArgs = new RuntimeLaunchApplicationCallbackData.RuntimeLaunchApplicationCallbackArgs();
                        callbackData.args = callbackArgs;
                        callbackArgs.status = "fail";
                        sendToJs(callbackData);
                    }
                } else if ("isApplicationExist".equals(baseData.function)) {
                    RuntimeIsApplicationExistData data = new JsonCodec().fromJson(message, RuntimeIsApplicationExistData.class);
                    RuntimeIsApplicationExistCallbackData callbackData = new RuntimeIsApplicationExistCallbackData();
                    callbackData.mClass = "Runtime";
                    callbackData.function = "isApplicationExist";
                    RuntimeIsApplicationExistCallbackData.RuntimeIsApplicationExistArgs callbackArgs
                            = new RuntimeIsApplicationExistCallbackData.RuntimeIsApplicationExistArgs();
                    callbackData.args = callbackArgs;
                    // Unlike openURL, this always replies, with "suc" when the package in
                    // args.appInf.pname is installed and "fail" otherwise.
                    callbackArgs.status = AppInstallChecker.isInstalled(requireContext(), data.args.appInf.pname) ? "suc" : "fail";
                    sendToJs(callbackData);
                } else if ("closeSplashscreen".equals(baseData.function)) {
                    if (null != this.activityBridge) {
                        // Requires the bridge; without it the request is silently dropped.
                        activityBridge.closeSplashScreen();
                    }
                }
            } else if ("Device".equals(baseData.mClass)) {
                if ("setWakelock".equals(baseData.function)) {
                    DeviceSetWakelockData setWakelockData = new JsonCodec().fromJson(message, DeviceSetWakelockData.class);
                    // The wakelock is implemented by FLAG_KEEP_SCREEN_ON on the activity window,
                    // so it lasts only while that window is visible.
                    if (setWakelockData.args.lock) {
                        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } else if ("setClipboard".equals(baseData.function)) {
                    DeviceSetClipboardData deviceSetClipboardData = new JsonCodec().fromJson(message, DeviceSetClipboardData.class);
                    ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts args.text on the clipboard as plain text with the label "jsToNative".
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("jsToNative", deviceSetClipboardData.args.text));
                } else if ("getInfo".equals(baseData.function)) {
                    DeviceInfoData deviceInfoData = new DeviceInfoData();
                    deviceInfoData.mClass = "Device";
                    deviceInfoData.function = "info";
                    deviceInfoData.args = new DeviceInfoData.DeviceInfoArgs();
                    // Replies with function "info" rather than "getInfo".
                    deviceInfoData.args.info = buildDeviceInfo(requireActivity());
                    sendToJs(deviceInfoData);
                }
            } else if ("Key".equals(baseData.mClass)) {
                if ("eventListener".equals(baseData.function)) {
                    KeyEventListenerData eventListenerData = new JsonCodec().fromJson(message, KeyEventListenerData.class);
                    // Only the back button is tracked; a later registration replaces the earlier
                    // one and other key names are ignored.
                    if ("backbutton".equals(eventListenerData.args.keyevent)) {
                        keyEventListenerData = eventListenerData;
                    }
                }
            } else if ("Screen".equals(baseData.mClass)) {
                if ("lockOrientation".equals(baseData.function)) {
                    ScreenLockOrientationData lockOrientationData = new JsonCodec().fromJson(message, ScreenLockOrientationData.class);
                    // Names follow the same convention as sendOrientationChange. "portrait" and
                    // "landscape" without a suffix let the sensor pick either direction. An
                    // unknown name leaves the requested orientation as it was.
                    switch (lockOrientationData.args.orientation) {
                        case "portrait-primary":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            break;
                        case "portrait-secondary":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            break;
                        case "landscape-primary":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            break;
                        case "landscape-secondary":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        case "portrait":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            break;
                        case "landscape":
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            break;
                        default:
                            break;
                    }
                } else if ("unlockOrientation".equals(baseData.function)) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if ("getOrientationChange".equals(baseData.function)) {
                    // Reports the current stored rotation on demand, even if it has not changed.
                    sendOrientationChange();
                }
            } else if ("Webview".equals(baseData.mClass)) {
                if ("create".equals(baseData.function)) {
                    WebViewCreateData createData = new JsonCodec().fromJson(message, WebViewCreateData.class);
                    // The create data is stored before the bridge check, so show can find it even
                    // when no bridge is attached.
                    webViewCreateDataMap.put(createData.args.id, createData);
                    if (null != this.activityBridge) {
                        String uri = createData.args.url;
                        if (!uri.startsWith("http") && !uri.startsWith("file:///")) {
                            if (uri.startsWith("_doc")) {
                                uri = "file://" + requireContext().getFilesDir().getAbsolutePath() + "/arcadeGame/" + createData.args.url;
                            } else {
                                if (arcadePath != null && !arcadePath.isEmpty()) {
                                    uri = "file://" + requireContext().getFilesDir().getAbsolutePath() + "/arcade/" + createData.args.url;
                                } else {
                                    uri = "file:///android_asset/game/" + createData.args.url;
                                }
                            }
                        }
                        // Black is the default background when styles or styles.background is
                        // missing or empty.
                        String background = "#000000";
                        if (createData.args.styles != null && createData.args.styles.background != null && !createData.args.styles.background.isEmpty()) {
                            background = createData.args.styles.background;
                        }
                        // The close button is shown only when styles.button is exactly "close".
                        boolean showCloseBtn = false;
                        if (createData.args.styles != null && createData.args.styles.button != null && !createData.args.styles.button.isEmpty()) {
                            if ("close".equals(createData.args.styles.button)) {
                                showCloseBtn = true;
                            }
                        }

                        activityBridge.createWebView(createData.args.id, uri, background, showCloseBtn);
                    }
                } else if ("show".equals(baseData.function)) {
                    WebViewShowData showData = new JsonCodec().fromJson(message, WebViewShowData.class);
                    WebViewCreateData createData = webViewCreateDataMap.get(showData.args.id);
                    // Requires a prior create with the same id. Otherwise createData is null and
                    // the resulting exception is caught at the bottom, before any listener is
                    // notified.
                    currentWebViewId = createData.args.id;
                    WebViewEventListenerData eventListenerData = showListeners.get(showData.args.id);
                    if (null != eventListenerData) {
                        this.sendToJs(eventListenerData);
                    }

                    if (null != this.activityBridge) {
                        activityBridge.showWebView(createData.args.url);
                    }
                } else if ("hide".equals(baseData.function)) {
                    // Hide goes straight to the bridge. No hide listener is notified here.
                    WebViewHideData hideData = new JsonCodec().fromJson(message, WebViewHideData.class);
                    if (null != this.activityBridge) {
                        activityBridge.hideWebView(hideData.args.id);
                    }
                } else if ("eventListener".equals(baseData.function)) {
                    WebViewEventListenerData eventListenerData = new JsonCodec().fromJson(message, WebViewEventListenerData.class);
                    // Event names other than loaded, show, hide and close are dropped.
                    if ("loaded".equals(eventListenerData.args.event)) {
                        loadedListeners.put(eventListenerData.args.id, eventListenerData);
                    } else if ("show".equals(eventListenerData.args.event)) {
                        showListeners.put(eventListenerData.args.id, eventListenerData);
                    } else if ("hide".equals(eventListenerData.args.event)) {
                        hideListeners.put(eventListenerData.args.id, eventListenerData);
                    } else if ("close".equals(eventListenerData.args.event)) {
                        closeListeners.put(eventListenerData.args.id, eventListenerData);
                    }
                } else if ("close".equals(baseData.function)) {
                    WebViewCloseData closeData = new JsonCodec().fromJson(message, WebViewCloseData.class);
                    // Delegates to closeWebView, which notifies the close listener and removes the
                    // webview fragment.
                    closeWebView(closeData.args.id);
                }
            } else if ("Download".equals(baseData.mClass)) {
                if ("createDownload".equals(baseData.function)) {
                    DownloadCreateDownloadData createData = new JsonCodec().fromJson(message, DownloadCreateDownloadData.class);
                    // Each download call is forwarded unchanged to the DownloadManager created in
                    // onCreateView.
                    downloadManager.createDownload(createData);
                } else if ("createDownload".equals(baseData.function)) {
                    DownloadCreateDownloadData createData = new JsonCodec().fromJson(message, DownloadCreateDownloadData.class);
                    downloadManager.createDownload(createData);
                } else if ("eventListener".equals(baseData.function)) {
                    DownloadEventListenerData eventListenerData = new JsonCodec().fromJson(message, DownloadEventListenerData.class);
                    downloadManager.addEventListener(eventListenerData);

                } else if ("start".equals(baseData.function)) {
                    DownloadStartData downloadStartData = new JsonCodec().fromJson(message, DownloadStartData.class);
                    downloadManager.start(downloadStartData);
                } else if ("abort".equals(baseData.function)) {
                    DownloadAbortData downloadAbortData = new JsonCodec().fromJson(message, DownloadAbortData.class);
                    downloadManager.abort(downloadAbortData);
                }
            } else if ("Zip".equals(baseData.mClass)) {
                if ("decompress".equals(baseData.function)) {
                    ZipDecompressData decompressData = new JsonCodec().fromJson(message, ZipDecompressData.class);
                    // The result arrives on a worker-agnostic callback that reposts to the main
                    // thread before notifying the game.
                    downloadManager.decompress(decompressData, new ZipDecompressCallbackHandler(this));
                }
            } else if ("Storage".equals(baseData.mClass)) {
                if ("setItem".equals(baseData.function)) {
                    StorageSetItemData setItemData = new JsonCodec().fromJson(message, StorageSetItemData.class);
                    // Values are stored as strings in the private "ARCADE_PREFERENCES" file. apply
                    // writes asynchronously, and an existing key is overwritten.
                    SharedPreferences.Editor editor = requireContext().getSharedPreferences("ARCADE_PREFERENCES", Context.MODE_PRIVATE).edit();
                    editor.putString(setItemData.args.key, setItemData.args.value);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises any payload and sends it on the "NativeToJs" interface. Callers must be on a
     * thread where the runtime accepts calls; the async callbacks in this package post to the main
     * looper first.
     */
    public void sendToJs(Object data) {
        JsonCodec codec = new JsonCodec();
        String json = codec.toJson(data);
        this.egretNative.callExternalInterface("NativeToJs", json);
    }

}
