// Stand-in for AndroidX BackStackRecord (shortened a_2), the transaction the app creates: c() runs
// it at once on the main thread, or posts it to the main looper from another thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class a_2 extends j0_2 {
    private final b0_2 manager;

    public a_2(b0_2 manager) {
        this.manager = manager;
    }

    @Override
    public void c() {
        ArrayList<Op> committed = new ArrayList<>(ops);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            manager.execute(committed);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> manager.execute(committed));
        }
    }
}
