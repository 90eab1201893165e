/*
 * Drives AppCompatDialog and its AppCompatDelegateImpl under Robolectric: setting content and
 * title, dismissing with the back key while an action-mode popup is open, fading that popup in,
 * and the state MainActivity saves through its delegate. The tests read and write the delegate's
 * package-visible fields directly, so the class sits in the androidx.appcompat.app package.
 */
package androidx.appcompat.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.WeiChuang.wwwvpower777com.R;
import app.update.UpdateFragment;
import com.game.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogDelegateTest {
    /**
     * A plain, fully set-up activity is the dialog context. JUnit makes a new test instance per
     * test, so each test gets a fresh one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dialogContentTitleKeysAndDismiss() {
        AppCompatDialog dialog = new AppCompatDialog(activity, 0);
        dialog.setContentView(R.layout.dialog_my_alert);
        assertNotNull(dialog.findViewById(R.id.my_alert_title));
        View view = new View(activity);
        // Setting a view replaces the inflated layout, so its title view can no longer be found.
        // The view sits directly inside the content frame.
        dialog.setContentView(view);
        assertNull(dialog.findViewById(R.id.my_alert_title));
        assertEquals(android.R.id.content, ((View) view.getParent()).getId());
        dialog.setTitle("Hello");
        assertEquals("Hello", ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());

        dialog.show();
        // Idling the main looper runs the work posted by show() before the delegate is read.
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) dialog.getDelegate();
        delegate.mActionModePopup = new PopupWindow(new View(activity), 10, 10);
        delegate.mActionModePopup.showAtLocation(view, Gravity.TOP, 0, 0);
        // Both the down and the up event of BACK are sent, and the pair is expected to close the
        // dialog and the popup together.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(delegate.mActionModePopup.isShowing());
    }

    @Test
    public void popupShownAtTopFadesInAndClearsAnimator() {
        AppCompatDialog dialog = new AppCompatDialog(activity, 0);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) dialog.getDelegate();
        delegate.mActionModeView = new TextView(activity);
        delegate.mActionModePopup = new PopupWindow(delegate.mActionModeView, 100, 20);
        new ShowActionModePopup(delegate).run();
        assertTrue(delegate.mActionModePopup.isShowing());
        assertEquals(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                ((WindowManager.LayoutParams) delegate.mActionModeView.getRootView().getLayoutParams()).gravity);
        assertNotNull(delegate.mFadeAnim);
        // The popup view starts fully transparent. Two seconds of looper time let the fade reach
        // alpha 1, after which the delegate has dropped its animator.
        assertEquals(0f, delegate.mActionModeView.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, delegate.mActionModeView.getAlpha(), 0f);
        assertNull(delegate.mFadeAnim);
    }

    @Test
    public void mainActivityStateSavedThroughDelegate() {
        // A lookup URL on loopback port 1 is stored before start-up, so the activity starts with a
        // saved lookup address instead of none.
        RuntimeEnvironment.getApplication().getSharedPreferences(UpdateFragment.PREFERENCES, 0).edit()
                .putString(UpdateFragment.KEY_LOOKUP_URL, "https://127.0.0.1:1/").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle out = new Bundle();
        controller.saveInstanceState(out);
        // The delegate saves its state under the "androidx:appcompat" key, and the "title" in it
        // must equal the activity's title.
        Bundle state = out.getBundle("androidx:appcompat");
        assertEquals(controller.get().getTitle(), state.getCharSequence("title"));
    }
}
