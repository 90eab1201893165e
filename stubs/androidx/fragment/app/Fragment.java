// Stand-in for AndroidX Fragment, with the shortened member names the app calls (I create,
// K destroy, Q pause, R resume, O hidden changed, c0/d0/j the host, B view lifecycle owner,
// o0 start activity, Z make the inflater); b0_2 drives its lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    /** The arguments. */
    public Bundle g;
    /** Set by the base lifecycle methods; overrides set it themselves. */
    public boolean D;
    /** The inflater Z made. */
    public LayoutInflater L;

    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    FragmentActivity activity;
    int containerId;
    View root;
    boolean hidden;

    public void setArguments(Bundle args) {
        g = args;
    }

    public View getView() {
        return root;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void I(Bundle savedInstanceState) {
        D = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void K() {
        D = true;
    }

    public void Q() {
        D = true;
    }

    public void R() {
        D = true;
    }

    public void O(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public FragmentActivity c0() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context d0() {
        return c0();
    }

    public Context j() {
        return activity;
    }

    /** The view's lifecycle owner: the fragment itself, whose view goes when it is destroyed. */
    public LifecycleOwner B() {
        return this;
    }

    public void o0(Intent intent) {
        c0().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        c0().startActivityForResult(intent, requestCode);
    }

    public LayoutInflater Z(Bundle savedInstanceState) {
        L = LayoutInflater.from(c0());
        return L;
    }
}
