// Stand-in for AppCompat's AppCompatActivity: a FragmentActivity whose title, stop, destroy and
// saved state go through its delegate (getDelegate()).
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Unlike AppCompat, setContentView and findViewById are not passed to the delegate here, and
 * onCreate never calls installViewFactory.
 */
public class AppCompatActivity extends FragmentActivity {
    private static final String STATE_KEY = "androidx:appcompat";
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this, getWindow(), null, this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().onCreate(savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(STATE_KEY, new DelegateSavedStateProvider(this).saveState());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }
}
