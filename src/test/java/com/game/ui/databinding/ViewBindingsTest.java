/*
 * Inflates the app's generated view bindings under Robolectric. It checks how they attach to a
 * parent, how bind reports a missing view, how the update screen binding follows UpdateViewModel's
 * LiveData fields, and how CustomEditText passes pre-IME keys to its listener.
 */
package com.game.ui.databinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.wiget.CustomEditText;

import androidx.fragment.app.FragmentActivity;

import app.update.UpdateViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Test
    public void inflateWithAndWithoutParentAndNameMissingId() {
        FrameLayout parent = new FrameLayout(activity);
        // Inflated without a parent, each root stays detached. Inflated with a parent and attach
        // true, it becomes that parent's child.
        View[] loose = {DialogMyAlertBinding.inflate(inflater).getRoot(),
                LayoutFileChooserBinding.inflate(inflater).getRoot(),
                LayoutFileChooserVerAndroid11Binding.inflate(inflater).getRoot(),
                LayoutGameFullscreenInputBinding.inflate(inflater).getRoot(),
                FragmentArcadeBinding.inflate(inflater).getRoot(),
                FragmentGameWebViewBinding.inflate(inflater).getRoot()};
        View[] attached = {DialogMyAlertBinding.inflate(inflater, parent, true).getRoot(),
                LayoutFileChooserBinding.inflate(inflater, parent, true).getRoot(),
                LayoutFileChooserVerAndroid11Binding.inflate(inflater, parent, true).getRoot(),
                LayoutGameFullscreenInputBinding.inflate(inflater, parent, true).getRoot(),
                FragmentArcadeBinding.inflate(inflater, parent, true).getRoot(),
                FragmentGameWebViewBinding.inflate(inflater, parent, true).getRoot()};
        for (int i = 0; i < loose.length; i++) {
            assertNull(loose[i].getParent());
            assertSame(parent, attached[i].getParent());
        }
        try {
            // Binding an empty FrameLayout fails on a required view, and the NullPointerException
            // message ends with the missing id resource "id/camera_app_icon".
            LayoutFileChooserVerAndroid11Binding.bind(new FrameLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/camera_app_icon"));
        }
    }

    @Test
    public void updateScreenFollowsViewModel() {
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArcadeUpdateFragmentBinding binding = ArcadeUpdateFragmentBinding.inflate(inflater);
        UpdateViewModel viewModel = new UpdateViewModel();
        // The binding observes the LiveData fields only with a lifecycle owner, so without one the
        // texts would not follow the view model.
        binding.setLifecycleOwner(owner);
        binding.setViewModel(viewModel);
        // Bindings update on the main looper, so it is idled once after binding and again after
        // the values change.
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.progressText.setValue("42%");
        // statusMessageRes holds a string resource id, and the binding shows the string it names.
        viewModel.statusMessageRes.setValue(R.string.update_tips_fail);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", binding.progressText.getText().toString());
        assertEquals(activity.getString(R.string.update_tips_fail), binding.arcadeUpdateTips.getText().toString());
    }

    @Test
    public void preImeListenerSeesKeyAndDefaultRuns() {
        CustomEditText input = LayoutGameFullscreenInputBinding.inflate(inflater).input;
        int[] seen = {0};
        // The listener records the key code it receives.
        input.setOnKeyPreImeListener((code, event) -> seen[0] = code);
        // onKeyPreIme returns false, so the key is left unconsumed for default handling, yet the
        // listener still saw BACK.
        assertFalse(input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(KeyEvent.KEYCODE_BACK, seen[0]);
    }
}
