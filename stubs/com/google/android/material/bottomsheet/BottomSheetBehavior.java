// Stand-in for Material's BottomSheetBehavior: the sheet's settings (the stand-in's sheet has no
// touch handling that reads them).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int state = STATE_COLLAPSED;
    private boolean draggable = true;

    /**
     * Only stores the state here, whereas AndroidX moves the sheet to it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
