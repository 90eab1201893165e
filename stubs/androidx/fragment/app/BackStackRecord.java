// Stand-in for AndroidX BackStackRecord, the transaction FragmentManager.beginTransaction() gives: commit() runs
// it at once on the main thread, or posts it to the main looper from another thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

final class BackStackRecord extends FragmentTransaction {
    private final FragmentManager manager;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void commit() {
        ArrayList<Op> committed = new ArrayList<>(ops);
        // On the main thread the transaction runs at once here, but AndroidX's commit always
        // schedules it for later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            manager.execute(committed);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> manager.execute(committed));
        }
    }
}
