// Stand-in for Material's BottomSheetDialog: a dialog (AppCompatDialog) shown across the bottom of the
// screen, with the sheet's behaviour settings.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {
    private final Behavior behavior = new Behavior();

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Behavior getBehavior() {
        return behavior;
    }

    /** The sheet's settings (Material's BottomSheetBehavior). */
    public static class Behavior {
        /** The sheet's state: 3 expanded, 4 collapsed, 5 hidden. */
        public int state = 4;
        /** A flag the caller clears; the stand-in's sheet has no touch handling that reads it. */
        public boolean E = true;

        public void C(int state) {
            this.state = state;
        }
    }
}
