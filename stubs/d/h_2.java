// Stand-in for AppCompat's AppCompatActivity: a FragmentActivity whose title, stop, destroy and
// saved state go through its delegate (r()).
package d;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class h_2 extends FragmentActivity {
    private static final String STATE_KEY = "androidx:appcompat";
    private j_2 delegate;

    public j_2 r() {
        if (delegate == null) {
            delegate = new k_2(this, getWindow(), null, this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        r().l(savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(STATE_KEY, new f_2(this).a());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        r().y(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        r().r();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        r().m();
    }
}
