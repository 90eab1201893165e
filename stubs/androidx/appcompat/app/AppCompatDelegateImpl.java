// Stand-in for AppCompat's delegate implementation over a window: content goes into the
// window's content view; it keeps the action-mode view, its popup and the fade animator.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.lang.ref.WeakReference;

public class AppCompatDelegateImpl extends AppCompatDelegate {
    private static final String KEY_TITLE = "title";

    private final Context context;
    private final Window window;
    private final WeakReference<AppCompatDelegate> self = new WeakReference<>(this);
    private CharSequence title;

    /** The action-mode view, shown in the popup mActionModePopup. */
    public View mActionModeView;
    public PopupWindow mActionModePopup;
    /** The running fade of mActionModeView, or null. */
    public ViewPropertyAnimatorCompat mFadeAnim;

    /**
     * callback hears of action modes and host owns the window; the stand-in starts no action
     * modes, so neither is kept.
     */
    public AppCompatDelegateImpl(Context context, Window window, AppCompatCallback callback, Object host) {
        this.context = context;
        this.window = window;
    }

    /** Ends the running fade, if any (its end listener still runs). */
    public void endOnGoingFadeAnimation() {
        if (mFadeAnim != null) {
            mFadeAnim.cancel();
        }
    }

    /** Whether a fade can be seen: the window's views have been laid out. */
    public boolean shouldAnimateActionModeView() {
        return window.getDecorView().isLaidOut();
    }

    private ViewGroup content() {
        // This is the window's own content view, with no AppCompat sub-decor or action bar between
        // them.
        return window.getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public void setTheme(int themeResId) {
        context.setTheme(themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        synchronized (sActivityDelegates) {
            // Every delegate is listed here, whatever its host. AppCompat adds and removes only
            // delegates whose host is an activity.
            sActivityDelegates.add(self);
        }
        if (savedInstanceState != null && title == null) {
            setTitle(savedInstanceState.getCharSequence(KEY_TITLE));
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        content().addView(view, params);
    }

    @Override
    public void onDestroy() {
        synchronized (sActivityDelegates) {
            sActivityDelegates.remove(self);
        }
        endOnGoingFadeAnimation();
        if (mActionModePopup != null && mActionModePopup.isShowing()) {
            mActionModePopup.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        window.setTitle(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        ViewGroup content = content();
        content.removeAllViews();
        android.view.LayoutInflater.from(context).inflate(layoutResId, content);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup content = content();
        content.removeAllViews();
        content.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = content();
        content.removeAllViews();
        content.addView(view, params);
    }

    /** The stand-in inflates platform views only, so there is no factory to install. */
    @Override
    public void installViewFactory() {
    }

    @Override
    public void onStop() {
        endOnGoingFadeAnimation();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    /** There is no action bar, so no menu to rebuild. */
    @Override
    public void invalidateOptionsMenu() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (title != null) {
            outState.putCharSequence(KEY_TITLE, title);
        }
    }
}
