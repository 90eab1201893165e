// Stand-in for AppCompat's AppCompatDelegate: what an activity or dialog hands its content,
// title, key and lifecycle calls to.
package d;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class j_2 {
    /** The delegates created and not yet destroyed. */
    public static final m.c_2<WeakReference<j_2>> b = new m.c_2<>();

    /** Sets the theme the delegate's content is styled with. */
    public abstract void x(int themeResId);

    /** onCreate; savedInstanceState is what p saved, or null. */
    public abstract void l(Bundle savedInstanceState);

    /** addContentView. */
    public abstract void c(View view, ViewGroup.LayoutParams params);

    /** onDestroy. */
    public abstract void m();

    /** setTitle. */
    public abstract void y(CharSequence title);

    /** setContentView of a layout. */
    public abstract void u(int layoutResId);

    public abstract void v(View view);

    public abstract void w(View view, ViewGroup.LayoutParams params);

    /** Installs the view factory, before the content is inflated. */
    public abstract void i();

    /** onStop. */
    public abstract void r();

    /** findViewById. */
    public abstract <T extends View> T e(int id);

    /** invalidateOptionsMenu. */
    public abstract void j();

    /** onSaveInstanceState. */
    public abstract void p(Bundle outState);
}
