// Stand-in for AndroidX savedstate's SavedStateRegistry (shortened): holds the saved-state
// provider interface b_3, whose a() gives the state to save.
package androidx.savedstate;

import android.os.Bundle;

public final class b_2 {
    private b_2() {
    }

    public interface b_3 {
        Bundle a();
    }
}
