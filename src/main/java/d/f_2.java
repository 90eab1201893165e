package d;

import android.os.Bundle;

/**
 * Saved-state provider. Each call builds a new Bundle and fills it from the owner's r().
 */
public class f_2 implements androidx.savedstate.b_2.b_3 {
    public final h_2 a;

    public f_2(h_2 owner) {
        this.a = owner;
    }

    @Override
    public Bundle a() {
        Bundle outState = new Bundle();
        a.r().p(outState);
        return outState;
    }
}
