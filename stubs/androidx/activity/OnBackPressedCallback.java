// Stand-in for AndroidX activity's OnBackPressedCallback: handleOnBackPressed() runs on a back
// press while the callback is enabled and registered.
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Fixed at construction here, while AndroidX's setEnabled can change it.
     */
    final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
