package d;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.WeiChuang.wwwvpower777com.R;

import java.lang.ref.WeakReference;

/**
 * Dialog that sends content, title, key and lifecycle calls through a j_2 delegate.
 */
public class p_2 extends Dialog implements i_2 {
    public j_2 b;
    public final g0.e_2.a_2 c = new g0.e_2.a_2() {
        @Override
        public boolean f(KeyEvent event) {
            return p_2.this.b(event);
        }
    };

    public p_2(Context context, int themeResId) {
        // A theme id of 0 means "use dialogTheme from the context's theme". It is resolved here
        // because the super call must come first, then again below with the same result.
        super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
        j_2 delegate = a();
        final int resolvedTheme =
                themeResId == 0 ? resolveDialogTheme(context) : themeResId;
        delegate.x(resolvedTheme);
        delegate.l(null);
    }
    private static int resolveDialogTheme(Context context) {
        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
        return outValue.resourceId;
    }
    /**
     * The delegate is created once, on first use, and reused for the dialog's lifetime. The dialog
     * is passed twice, as both of the delegate's callbacks.
     */
    public j_2 a() {
        if (this.b == null) {
            m.c_2<WeakReference<j_2>> delegates = j_2.b;
            this.b = new k_2(getContext(), getWindow(), this, this);
        }
        return this.b;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        a().c(view, params);
    }
    /**
     * Calls Dialog's own dispatch, skipping the override below. Routing back through that override
     * would loop, because c calls this method.
     */
    public boolean b(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The delegate is told only after the window has been dismissed.
        a().m();
    }
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        a().y(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        a().y(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        a().u(layoutResID);
    }


    @Override
    public void setContentView(View view) {
        a().v(view);
    }

    @Override
    public void h(h.a_2 callback) {

    }

    @Override
    public void j(h.a_2 callback) {

    }

    @Override
    public h.a_2 g(h.a_2.a_3 callback) {
        return null;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a().w(view, params);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final View decor = getWindow().getDecorView();
        // Key events go through g0.e_2 first, which falls back to c, and c calls b.
        return g0.e_2.b(c, decor, this, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Delegate setup runs before Dialog.onCreate, and the saved state is applied after it.
        a().i();
        super.onCreate(savedInstanceState);
        a().l(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        a().r();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Lookups go through the delegate, so views in content it manages are found.
        return a().e(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        a().j();
    }
}
