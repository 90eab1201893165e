// Stand-in for Material's BottomSheetDialog: a dialog (AppCompatDialog) shown across the bottom
// of the screen, with the sheet's behaviour settings.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * No CoordinatorLayout wraps the content here, so the behaviour is attached to no view.
 */
public class BottomSheetDialog extends AppCompatDialog {
    private final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomSheetBehavior getBehavior() {
        return behavior;
    }
}
