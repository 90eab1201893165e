// Stand-in for AndroidX FragmentManager: begins and runs committed transactions, putting
// fragment views into their containers, and keeps its fragments at the activity's lifecycle state.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no back stack and saves no fragment state, unlike AndroidX.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private State state = State.CREATED;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    void dispatch(State target) {
        state = target;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, target);
        }
    }

    void execute(List<FragmentTransaction.Op> ops) {
        for (FragmentTransaction.Op op : ops) {
            switch (op.command) {
                case FragmentTransaction.Op.REPLACE:
                    for (Fragment fragment : new ArrayList<>(added)) {
                        if (fragment.containerId == op.containerId && fragment != op.fragment) {
                            moveTo(fragment, State.DESTROYED);
                        }
                    }
                    add(op.containerId, op.fragment);
                    break;
                case FragmentTransaction.Op.ADD:
                    add(op.containerId, op.fragment);
                    break;
                case FragmentTransaction.Op.REMOVE:
                    if (added.contains(op.fragment)) {
                        moveTo(op.fragment, State.DESTROYED);
                    }
                    break;
                default:
                    setHidden(op.fragment, op.command == FragmentTransaction.Op.HIDE);
                    break;
            }
        }
    }

    private void add(int containerId, Fragment fragment) {
        if (added.contains(fragment)) {
            return;
        }
        added.add(fragment);
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragment.onCreate(null);
        fragment.lifecycle.handleLifecycleEvent(Event.ON_CREATE);
        // A containerId with no view fails here with a NullPointerException at addView, whereas
        // AndroidX throws IllegalArgumentException.
        ViewGroup container = activity.findViewById(containerId);
        View view = fragment.onCreateView(fragment.performGetLayoutInflater(null), container, null);
        if (view != null) {
            fragment.root = view;
            if (fragment.hidden) {
                view.setVisibility(View.GONE);
            }
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        moveTo(fragment, state);
    }

    private void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        fragment.hidden = hidden;
        if (fragment.root != null) {
            fragment.root.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }

    /** Steps a fragment up or down to the target state, calling its lifecycle methods in order. */
    private void moveTo(Fragment fragment, State target) {
        // Of the lifecycle callbacks, only onResume, onPause and onDestroy are called here.
        // AndroidX also calls onAttach, onStart, onStop, onDestroyView and onDetach.
        Lifecycle lifecycle = fragment.lifecycle;
        if (lifecycle.getCurrentState() == State.CREATED && target.isAtLeast(State.STARTED)) {
            fragment.lifecycle.handleLifecycleEvent(Event.ON_START);
        }
        if (lifecycle.getCurrentState() == State.STARTED && target == State.RESUMED) {
            fragment.onResume();
            fragment.lifecycle.handleLifecycleEvent(Event.ON_RESUME);
        }
        if (lifecycle.getCurrentState() == State.RESUMED && target != State.RESUMED) {
            fragment.lifecycle.handleLifecycleEvent(Event.ON_PAUSE);
            fragment.onPause();
        }
        if (lifecycle.getCurrentState() == State.STARTED && !target.isAtLeast(State.STARTED)) {
            fragment.lifecycle.handleLifecycleEvent(Event.ON_STOP);
        }
        if (lifecycle.getCurrentState() == State.CREATED && target == State.DESTROYED) {
            added.remove(fragment);
            if (fragment.root != null && fragment.root.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragment.root.getParent()).removeView(fragment.root);
            }
            fragment.root = null;
            fragment.lifecycle.handleLifecycleEvent(Event.ON_DESTROY);
            fragment.onDestroy();
            fragment.activity = null;
        }
    }
}
