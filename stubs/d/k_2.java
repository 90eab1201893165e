// Stand-in for AppCompat's delegate implementation over a window: content goes into the
// window's content view; it keeps the action-mode view, its popup and the fade animator.
package d;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class k_2 extends j_2 {
    private static final String KEY_TITLE = "title";

    private final Context context;
    private final Window window;
    private final WeakReference<j_2> self = new WeakReference<>(this);
    private CharSequence title;

    /** The action-mode view, shown in the popup q. */
    public View p;
    public PopupWindow q;
    /** The running fade of p, or null. */
    public g0.q_2 s;

    /**
     * callback hears of action modes and host owns the window; the stand-in starts no action
     * modes, so neither is kept.
     */
    public k_2(Context context, Window window, i_2 callback, Object host) {
        this.context = context;
        this.window = window;
    }

    /** Ends the running fade, if any (its end listener still runs). */
    public void I() {
        if (s != null) {
            s.cancel();
        }
    }

    /** Whether a fade can be seen: the window's views have been laid out. */
    public boolean V() {
        return window.getDecorView().isLaidOut();
    }

    private ViewGroup content() {
        return window.getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public void x(int themeResId) {
        context.setTheme(themeResId);
    }

    @Override
    public void l(Bundle savedInstanceState) {
        synchronized (j_2.b) {
            j_2.b.add(self);
        }
        if (savedInstanceState != null && title == null) {
            y(savedInstanceState.getCharSequence(KEY_TITLE));
        }
    }

    @Override
    public void c(View view, ViewGroup.LayoutParams params) {
        content().addView(view, params);
    }

    @Override
    public void m() {
        synchronized (j_2.b) {
            j_2.b.remove(self);
        }
        I();
        if (q != null && q.isShowing()) {
            q.dismiss();
        }
    }

    @Override
    public void y(CharSequence title) {
        this.title = title;
        window.setTitle(title);
    }

    @Override
    public void u(int layoutResId) {
        ViewGroup content = content();
        content.removeAllViews();
        android.view.LayoutInflater.from(context).inflate(layoutResId, content);
    }

    @Override
    public void v(View view) {
        ViewGroup content = content();
        content.removeAllViews();
        content.addView(view);
    }

    @Override
    public void w(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = content();
        content.removeAllViews();
        content.addView(view, params);
    }

    /** The stand-in inflates platform views only, so there is no factory to install. */
    @Override
    public void i() {
    }

    @Override
    public void r() {
        I();
    }

    @Override
    public <T extends View> T e(int id) {
        return window.findViewById(id);
    }

    /** There is no action bar, so no menu to rebuild. */
    @Override
    public void j() {
    }

    @Override
    public void p(Bundle outState) {
        if (title != null) {
            outState.putCharSequence(KEY_TITLE, title);
        }
    }
}
