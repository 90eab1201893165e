/*
 * Lets an AppCompatActivity's delegate take part in the saved-state registry: when the registry
 * saves, the delegate writes into the Bundle that is handed back.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved-state provider. Each call builds a new Bundle and fills it from the owner's getDelegate().
 */
public class DelegateSavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final AppCompatActivity activity;

    public DelegateSavedStateProvider(AppCompatActivity owner) {
        this.activity = owner;
    }

    @Override
    public Bundle saveState() {
        // Fresh on each call, so nothing from an earlier save carries over.
        Bundle outState = new Bundle();
        activity.getDelegate().onSaveInstanceState(outState);
        return outState;
    }
}
