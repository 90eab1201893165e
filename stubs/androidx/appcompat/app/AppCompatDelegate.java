// Stand-in for AppCompat's AppCompatDelegate: what an activity or dialog hands its content,
// title, key and lifecycle calls to.
package androidx.appcompat.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

/**
 * Unlike AppCompat, there are no static create factories here, so delegates are built directly.
 */
public abstract class AppCompatDelegate {
    /** The delegates created and not yet destroyed. */
    public static final ArraySet<WeakReference<AppCompatDelegate>> sActivityDelegates = new ArraySet<>();

    /** Sets the theme the delegate's content is styled with. */
    public abstract void setTheme(int themeResId);

    /** savedInstanceState is what onSaveInstanceState saved, or null. */
    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void onDestroy();

    public abstract void setTitle(CharSequence title);

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    /** Installs the view factory, before the content is inflated. */
    public abstract void installViewFactory();

    public abstract void onStop();

    public abstract <T extends View> T findViewById(int id);

    public abstract void invalidateOptionsMenu();

    public abstract void onSaveInstanceState(Bundle outState);
}
