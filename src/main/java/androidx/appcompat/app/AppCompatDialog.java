/*
 * Dialog that lets an AppCompatDelegate own its content: content views, titles, view lookup, the
 * options menu and lifecycle calls are all forwarded to one delegate made on first use.
 * Construction creates the delegate, hands it the resolved theme and runs its onCreate with no
 * state. The later onCreate installs the view factory before Dialog's own setup runs. Key events
 * travel through KeyEventDispatcher with mKeyDispatcher as the fallback, which reaches Dialog's
 * dispatch through superDispatchKeyEvent. The support action mode callbacks are left empty.
 */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.KeyEventDispatcher;

import com.WeiChuang.wwwvpower777com.R;

/**
 * Dialog that sends content, title, key and lifecycle calls through an AppCompatDelegate.
 */
public class AppCompatDialog extends Dialog implements AppCompatCallback {
    /**
     * Null until getDelegate first runs, which the constructor already does.
     */
    public AppCompatDelegate mDelegate;
    /**
     * Built while the dialog's fields are initialised, right after Dialog's constructor returns
     * and before the delegate exists.
     */
    public final KeyEventDispatcher.Component mKeyDispatcher = new KeyEventDispatcher.Component() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event) {
            return AppCompatDialog.this.superDispatchKeyEvent(event);
        }
    };

    public AppCompatDialog(Context context, int themeResId) {
        // A theme id of 0 means "use dialogTheme from the context's theme". It is resolved here
        // because the super call must come first, then again below with the same result.
        super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
        // Creates the delegate here, with the window that Dialog's constructor has just set up.
        AppCompatDelegate delegate = getDelegate();
        final int resolvedTheme =
                themeResId == 0 ? resolveDialogTheme(context) : themeResId;
        delegate.setTheme(resolvedTheme);
        // Null state at construction; onCreate below calls the delegate again with the real saved
        // state.
        delegate.onCreate(null);
    }
    /**
     * Returns the dialogTheme style from the context theme, following references; if the attribute
     * is not set, resourceId keeps its default of 0.
     */
    private static int resolveDialogTheme(Context context) {
        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
        return outValue.resourceId;
    }
    /**
     * The delegate is created once, on first use, and reused for the dialog's lifetime. The dialog
     * is passed twice, as both of the delegate's callbacks.
     */
    public AppCompatDelegate getDelegate() {
        if (this.mDelegate == null) {
            this.mDelegate = new AppCompatDelegateImpl(getContext(), getWindow(), this, this);
        }
        return this.mDelegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Added views go to the delegate, like setContentView, rather than straight to Dialog's
        // window.
        getDelegate().addContentView(view, params);
    }
    /**
     * Calls Dialog's own dispatch, skipping the override below. Routing back through that override
     * would loop, because mKeyDispatcher calls this method.
     */
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The delegate is told only after the window has been dismissed.
        getDelegate().onDestroy();
    }
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Dialog keeps the id-based title, while the delegate gets the same title as a resolved
        // string.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }


    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    /**
     * The three action mode callbacks do nothing, and window action modes get no custom mode here.
     */
    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final View decor = getWindow().getDecorView();
        // Key events go through KeyEventDispatcher first, which falls back to mKeyDispatcher, and
        // mKeyDispatcher calls superDispatchKeyEvent.
        return KeyEventDispatcher.dispatchKeyEvent(mKeyDispatcher, decor, this, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Delegate setup runs before Dialog.onCreate, and the saved state is applied after it.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        // Dialog's stop runs first, the delegate's after it.
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Lookups go through the delegate, so views in content it manages are found.
        return getDelegate().findViewById(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        // The menu is invalidated through the delegate only, without calling Dialog's version.
        getDelegate().invalidateOptionsMenu();
    }
}
