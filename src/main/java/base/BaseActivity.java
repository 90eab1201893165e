package base;

import d.h_2;

/**
 * Base of the app's activities. closeWebView does nothing here; an activity that shows web pages
 * overrides it.
 */
public class BaseActivity extends h_2 {

    public void closeWebView() {
    }
}
