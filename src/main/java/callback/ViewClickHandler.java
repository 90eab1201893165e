/*
 * Turns a View click into a call to the binding's single dispatch method, passing the source id
 * fixed at construction, so one binding can tell many clickable views apart.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: hands each click to the binding with the id of the expression
 * that set this listener.
 */
public final class ViewClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ViewClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
