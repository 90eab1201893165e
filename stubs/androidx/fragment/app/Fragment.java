// Stand-in for AndroidX Fragment: the lifecycle methods, the host, the arguments and the layout
// inflater the app uses; FragmentManager drives its lifecycle.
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
    Bundle mArguments;
    /** The inflater performGetLayoutInflater made. */
    LayoutInflater mLayoutInflater;

    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    FragmentActivity activity;
    int containerId;
    View root;
    boolean hidden;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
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

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Context getContext() {
        return activity;
    }

    /** The view's lifecycle owner: the fragment itself, whose view goes when it is destroyed. */
    public LifecycleOwner getViewLifecycleOwner() {
        // AndroidX gives a separate owner that is destroyed with the view, and throws when there
        // is no view.
        return this;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Started from the activity itself. AndroidX routes it through the fragment manager so the
        // result returns to this fragment's onActivityResult.
        requireActivity().startActivityForResult(intent, requestCode);
    }

    /** The inflater made once, on first use. */
    public LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            return performGetLayoutInflater(null);
        }
        return mLayoutInflater;
    }

    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(requireActivity());
        return mLayoutInflater;
    }
}
