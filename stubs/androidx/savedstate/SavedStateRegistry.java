// Stand-in for AndroidX savedstate's SavedStateRegistry: holds the saved-state provider
// interface, whose saveState() gives the state to save.
package androidx.savedstate;

import android.os.Bundle;

/**
 * There is no registerSavedStateProvider or consumeRestoredStateForKey here, so no provider can be
 * registered.
 */
public final class SavedStateRegistry {
    private SavedStateRegistry() {
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
