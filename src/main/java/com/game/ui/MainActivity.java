/*
 * Main screen: chooses the app language, applies it to the resources, then shows an update
 * fragment that later hands off to the game fragment. onCreate takes a channel code from the asset
 * or local version, reads that channel's allowed languages from ChannelLanguage.json, and weighs
 * them against a saved choice or the device locale. The result is kept in two forms: language
 * holds channel codes such as id, cn, tc or por, while the Locale uses platform codes such as in,
 * zh or pt. Activity results go to resultHandler, and closeWebView closes the arcade fragment's
 * current web view.
 */
package com.game.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import arcade.ArcadeFragment;
import base.BaseActivity;

import com.WeiChuang.wwwvpower777com.R;
import com.data.api.AppReportData;
import com.data.js.WebViewEventListenerData;
import com.game.ui.databinding.ActivityMainBinding;

import com.google.gson.Gson;

import model.LanguageMapType;
import model.MainViewModel;

import report.ReportManager;

import app.update.UpdateFragment;
import update.UpdateListener;

import app.game.webview.GameWebViewFragment;
import bridge.MainActivityBridge;

import util.StreamTextReader;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    public UpdateFragment mainFragment;
    public MainViewModel viewModel;
    public ActivityMainBinding binding;
    public GameWebViewFragment webViewFragment;
    public ArcadeFragment arcadeFragment;

    /**
     * Set in onCreate to the part of a version string before its first dot, or to 8 when neither
     * version exists.
     */
    public String channelCode = "";
    /**
     * 是否已上报焦点
     */
    public boolean focusReported = false;

    /**
     * Language in the channel's form (id, cn, tc, por and so on), not the Locale form; onCreate
     * resets it on every creation.
     */
    public String language = "en";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dropped unless resultHandler has been set.
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }

    }

    public GameWebViewFragment resultHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The asset version is preferred over the local one; NO_VERSION marks a version that is
        // absent.
        String assetVersion = UpdateFragment.getAssetVersion(this);
        String localVersion = UpdateFragment.getLocalVersion(this);
        if (!UpdateFragment.NO_VERSION.equals(assetVersion)){
            // Example: "12.3.4" gives channel 12; a version with no dot makes indexOf return -1
            // and substring throw.
            channelCode = assetVersion.substring(0, assetVersion.indexOf("."));
        }else if (!UpdateFragment.NO_VERSION.equals(localVersion)){
            channelCode = localVersion.substring(0, localVersion.indexOf("."));
        }else {
            channelCode = "8";
        }

        List<String> languages = null;
        try {
            // The JSON maps a channel code to a comma-separated list of allowed language codes;
            // any exception while reading or parsing leaves languages null, which means no
            // restriction is applied.
            String json = StreamTextReader.read(getAssets().open("ChannelLanguage.json"));
            if (json != null && !json.isEmpty()) {
                Gson gson = new Gson();
                Type type = new LanguageMapType(this).type;
                HashMap<String, String> map = gson.fromJson(json, type);
                String languageStr = map.get(channelCode);
                if (languageStr != null && !languageStr.isEmpty()) {
                    // The split does not trim, so "id,en" gives [id, en] but "id, en" gives an
                    // entry " en" that no code matches.
                    String[] languageArray = languageStr.split(",");
                    languages = Arrays.asList(languageArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            languages = null;
        }

        language = "en";
        // A language saved under lang in ARCADE_PREFERENCES takes priority over the device locale.
        SharedPreferences prefs = getSharedPreferences("ARCADE_PREFERENCES", MODE_PRIVATE);
        String savedLang = prefs.getString("lang", "");
        Configuration configuration = getResources().getConfiguration();
        String appLang = configuration.locale.getLanguage();
        String appCounty = configuration.locale.getCountry();
        String finalLanguage = "en";
        String finalCountry = "";
        if (savedLang != null && !savedLang.isEmpty()) {
            language = savedLang;
            // Turns the saved channel code into Locale parts: id becomes in, Java's legacy code
            // for Indonesian, por becomes pt, and cn and tc both use zh with CN or TW; language
            // keeps the saved string itself even when this falls to English.
            switch (savedLang) {
                case "id":
                    finalLanguage = "in";
                    finalCountry = "";
                    break;
                case "ms":
                    finalLanguage = "ms";
                    finalCountry = "";
                    break;
                case "vi":
                    finalLanguage = "vi";
                    finalCountry = "";
                    break;
                case "th":
                    finalLanguage = "th";
                    finalCountry = "";
                    break;
                case "my":
                    finalLanguage = "my";
                    finalCountry = "";
                    break;
                case "por":
                    finalLanguage = "pt";
                    finalCountry = "";
                    break;
                case "cn":
                    finalLanguage = "zh";
                    finalCountry = "CN";
                    break;
                case "tc":
                    finalLanguage = "zh";
                    finalCountry = "TW";
                    break;
                default:
                    finalLanguage = "en";
                    finalCountry = "";
                    break;
            }
        } else {
            // With no saved choice the device language and country go into the Locale unchanged,
            // and only language is turned into the channel form; unmatched cases, including zh
            // with a country other than CN, TW, HK or MO, leave language at en.
            if (appLang != null && !appLang.isEmpty()) {
                if (appCounty != null && !appCounty.isEmpty()) {
                    finalCountry = appCounty;
                } else {
                    finalCountry = "";
                }
                switch (appLang) {
                    case "in":
                        language = "id";
                        break;
                    case "ms":
                        language = "ms";
                        break;
                    case "my":
                        language = "my";
                        break;
                    case "tc":
                        language = "zh";
                        break;
                    case "th":
                        language = "th";
                        break;
                    case "vi":
                        language = "vi";
                        break;
                    case "zh":
                        if ("CN".equalsIgnoreCase(appCounty)) {
                            language = "cn";
                        } else if ("TW".equalsIgnoreCase(appCounty) || "HK".equalsIgnoreCase(appCounty) || "MO".equalsIgnoreCase(appCounty)) {
                            language = "tc";
                        }
                        break;
                    case "pt":
                        language = "por";
                        break;
                    default:
                        break;
                }
                // The Locale keeps the device language even when language stays en.
                finalLanguage = appLang;
            } else {
                finalLanguage = "en";
                finalCountry = "";
            }
        }
        // 有 languages 时，检查是否在支持的语言列表中
        if (languages != null && languages.size() > 0) {
            // checkLang turns the Locale language back into the channel form, reversing the
            // mapping used for a saved language, so it can be compared with the list entries.
            String checkLang;
            switch (finalLanguage) {
                case "in":
                    checkLang = "id";
                    break;
                case "ms":
                    checkLang = "ms";
                    break;
                case "my":
                    checkLang = "my";
                    break;
                case "th":
                    checkLang = "th";
                    break;
                case "vi":
                    checkLang = "vi";
                    break;
                case "zh":
                    // zh with a country outside CN, TW, HK and MO is compared as zh itself.
                    if ("CN".equalsIgnoreCase(finalCountry)) {
                        checkLang = "cn";
                    } else if ("TW".equalsIgnoreCase(finalCountry) || "HK".equalsIgnoreCase(finalCountry) || "MO".equalsIgnoreCase(finalCountry)) {
                        checkLang = "tc";
                    } else {
                        checkLang = finalLanguage;
                    }
                    break;
                case "pt":
                    checkLang = "por";
                    break;
                default:
                    checkLang = finalLanguage;
                    break;
            }
            //判断当前的语言是否是支持的语言。
            if (!languages.contains(checkLang)) {
                // An unsupported language falls back to the list's first entry; example: list [id,
                // en] and device locale fr, so checkLang fr is missing, language becomes id, and
                // the Locale becomes in with no country.
                String firstLang = languages.get(0);
                language = firstLang;
                switch (firstLang) {
                    case "cn":
                    // Both map to "zh"; "tc" also takes the country TW below, as a saved "tc" does.
                    case "tc":
                        finalLanguage = "zh";
                        break;
                    case "id":
                        finalLanguage = "in";
                        break;
                    case "ms":
                        finalLanguage = "ms";
                        break;
                    case "my":
                        finalLanguage = "my";
                        break;
                    case "th":
                        finalLanguage = "th";
                        break;
                    case "vi":
                        finalLanguage = "vi";
                        break;
                    case "por":
                        finalLanguage = "pt";
                        break;
                    default:
                        finalLanguage = firstLang;
                        break;
                }
                // A first entry of cn gets no country here, so it becomes plain zh, whereas a
                // saved cn gets CN.
                finalCountry = "tc".equals(firstLang) ? "TW" : "";
            }
        }

        // Sets the JVM default and the resource configuration before setContentView, so the layout
        // inflated below resolves its strings in the chosen language.
        Locale locale = new Locale(finalLanguage, finalCountry);
        Locale.setDefault(locale);
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // 创建 ViewModel
        viewModel = new MainViewModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Gives the binding this activity as lifecycle owner, so bound observable data follows the
        // activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // 创建 Fragment
        mainFragment = new UpdateFragment();
        // Called by the update fragment with a game path and init data; each call builds a new
        // ArcadeFragment from them and replaces whatever is in the arcade container.
        mainFragment.listener = new UpdateListener() {
            @Override
            public void startGame(String arcadePath, String initData) {
                Bundle args = new Bundle();
                args.putString("arcade_path", arcadePath);
                args.putString("arcade_init_data", initData);
                arcadeFragment = new ArcadeFragment();
                arcadeFragment.setArguments(args);
                // The bridge wraps this activity and is handed to the arcade fragment.
                arcadeFragment.activityBridge = new MainActivityBridge(MainActivity.this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.arcade_frag_fragment_container_view, arcadeFragment);
                transaction.commit();
            }
        };
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The update and arcade fragments use separate containers, so replacing the arcade
        // container leaves this fragment in place.
        transaction.replace(R.id.multiple_frag_fragment_container_view, mainFragment);
        transaction.commit();
    }

    /**
     * 窗口获得/失去焦点回调
     * <p>
     * hasFocus == true 表示获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports once per instance, on the first gain of focus, with the milliseconds elapsed
        // since MyApplication.onCreate stored startTime.
        if (hasFocus && !focusReported) {
            focusReported = true;
            ReportManager.Holder.INSTANCE.reportApp(new AppReportData(System.currentTimeMillis() - MyApplication.startTime, 1, 1));
        }
    }

    @Override
    public void closeWebView() {
        // arcadeFragment must be set before this runs. The hide listener is looked up and sent
        // before the close, using the same currentWebViewId.
        ArcadeFragment fragment = arcadeFragment;
        // 通知 JS
        WebViewEventListenerData jsData = fragment.hideListeners.get(fragment.currentWebViewId);
        if (jsData != null) {
            // Nothing is sent when no hide listener is registered for this id; the web view is
            // closed either way.
            fragment.sendToJs(jsData);
        }
        // 关闭 WebView
        fragment.closeWebView(fragment.currentWebViewId);

    }
}
