/*
 * Checks which language code and resource Locale MainActivity settles on at start. The inputs are
 * a saved "lang" preference, the system locale set by @Config qualifiers, the installed package
 * version and the ChannelLanguage.json asset. Two tests replace that asset through a shadow of
 * AssetManager. The last test checks that the start-up reports reach the server once the config
 * names their URLs.
 */
package com.game.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;

import report.ReportManager;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Starts with the saved language (none when null) and checks the chosen language and Locale. */
    void check(String savedLang, String language, Locale locale) {
        // Without a saved value, the choice rests on the system locale and the channel alone.
        if (savedLang != null) {
            AppRun.prefs().edit().putString("lang", savedLang).commit();
        }
        MainActivity a = run.launch();
        assertEquals(language, a.language);
        assertEquals(locale, a.getResources().getConfiguration().locale);
    }

    @Test
    @Config(qualifiers = "fr")
    public void savedPorWinsOverSystemLocale() {
        // A saved "por" beats the French system locale and maps to the Locale "pt".
        check("por", "por", new Locale("pt"));
    }

    @Test
    public void savedTcIsTraditionalChinese() {
        check("tc", "tc", new Locale("zh", "TW"));
    }

    @Test
    public void savedUnknownKeepsCodeWithEnglishLocale() {
        // An unknown saved code is kept as the language, while the resources fall back to English.
        check("xx", "xx", new Locale("en"));
    }

    @Test
    @Config(qualifiers = "in")
    public void systemIndonesianIsId() {
        // The system locale "in" gives the code "id", while the Locale itself stays "in".
        check(null, "id", new Locale("in"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void systemZhTwIsTc() {
        check(null, "tc", new Locale("zh", "TW"));
    }

    @Test
    @Config(qualifiers = "fr")
    public void systemFrenchOutsideChannelListTakesItsFirst() {
        // French is not among the channel's languages, so the channel's first one, "en", is taken.
        check(null, "en", new Locale("en"));
    }

    @Test
    public void channelFromInstalledVersionOverridesLackingLanguage() throws Exception {
        AppRun.installLocal("19.0.0.1");
        check("th", "vi", new Locale("vi"));
    }

    @ForType(AssetManager.class)
    interface AssetOpener {
        @Direct
        InputStream open(String fileName);
    }

    /** ChannelLanguage.json reads as json. */
    @Implements(AssetManager.class)
    public static class ChannelLanguageAssets extends ShadowArscAssetManager14 {
        /**
         * Static because Robolectric builds the shadow itself. Each test sets it before launching.
         */
        static String json;

        @RealObject
        AssetManager real;

        @Implementation
        protected InputStream open(String fileName) {
            // getBytes uses the platform default charset, which is enough for the ASCII texts
            // these tests set.
            return fileName.equals("ChannelLanguage.json") ? new ByteArrayInputStream(json.getBytes())
                    : reflector(AssetOpener.class, real).open(fileName);
        }
    }

    @Test
    @Config(qualifiers = "fr", shadows = ChannelLanguageAssets.class)
    public void brokenChannelLanguageLeavesLanguageUnfiltered() {
        // Unreadable JSON still yields "en" as the language, but the Locale stays at the system's
        // French.
        ChannelLanguageAssets.json = "{broken";
        check(null, "en", new Locale("fr"));
    }

    @Test
    @Config(qualifiers = "fr", shadows = ChannelLanguageAssets.class)
    public void channelFirstLanguageTcIsTraditionalChinese() {
        // Channel "8" lists "tc" first, so it wins over the French system locale.
        ChannelLanguageAssets.json = "{\"8\": \"tc,en\"}";
        check(null, "tc", new Locale("zh", "TW"));
    }

    @Test
    public void startReportsReachServerOnceConfigNamesUrls() throws Exception {
        // Report state is app-wide and outlives a test: start the application afresh.
        ReportManager.appReportUrl = null;
        ReportManager.platformReportUrl = null;
        // Running onCreate again sets the application up as at a fresh start.
        RuntimeEnvironment.getApplication().onCreate();
        run.serve("8.1.0.1", "8.0.0.0", 0);
        // The installed version equals the manifest's new_version, so the game can start without a
        // download.
        AppRun.installLocal("8.1.0.1");
        run.launch();
        // The window gets focus before the wait. The test expects a type 22 platform report and an
        // event 1, status 1 app report.
        run.controller.windowFocusChanged(true);
        AppRun.waitFor(() -> run.posted("/api/dot/platformFunc", "\"type\":22,")
                && run.posted("/api/LoginProc/timeDiff?action=appReport", "\"event\":1,\"status\":1"));
    }
}
