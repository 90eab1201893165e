/*
 * Common parent activity that gives every screen a closeWebView hook which does nothing by
 * default.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. closeWebView does nothing here; an activity that shows web pages
 * overrides it.
 */
public class BaseActivity extends AppCompatActivity {

    public void closeWebView() {
    }
}
