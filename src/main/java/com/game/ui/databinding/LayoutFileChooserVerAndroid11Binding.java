/*
 * Binds the layout_file_chooser_ver_android_11 layout with the same nine view ids and types used
 * by LayoutFileChooserBinding. Only the inflated layout resource differs. inflate creates the tree
 * and passes its root to bind, or bind takes a tree the caller already has. bind accepts any
 * ConstraintLayout root that contains those nine ids, so the field set stays identical across the
 * two chooser bindings.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.WeiChuang.wwwvpower777com.R;

public final class LayoutFileChooserVerAndroid11Binding {

    /**
     * Root of the bound tree. The cast in bind requires a ConstraintLayout, and any other type
     * throws a ClassCastException before a binding is built.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cameraAppIcon;

    @NonNull
    public final TextView cameraAppName;

    @NonNull
    public final ImageView fileAppIcon;

    @NonNull
    public final TextView fileAppName;

    @NonNull
    public final ImageView galleryAppIcon;

    @NonNull
    public final TextView galleryAppName;

    @NonNull
    public final LinearLayout openCamera;

    @NonNull
    public final LinearLayout openFile;

    @NonNull
    public final LinearLayout openGallery;

    /**
     * Private, so every instance passes through bind's null checks first. Each public field
     * therefore holds a resolved view.
     */
    private LayoutFileChooserVerAndroid11Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cameraAppIcon, @NonNull TextView cameraAppName,
            @NonNull ImageView fileAppIcon, @NonNull TextView fileAppName,
            @NonNull ImageView galleryAppIcon, @NonNull TextView galleryAppName,
            @NonNull LinearLayout openCamera, @NonNull LinearLayout openFile,
            @NonNull LinearLayout openGallery) {
        this.rootView = rootView;
        this.cameraAppIcon = cameraAppIcon;
        this.cameraAppName = cameraAppName;
        this.fileAppIcon = fileAppIcon;
        this.fileAppName = fileAppName;
        this.galleryAppIcon = galleryAppIcon;
        this.galleryAppName = galleryAppName;
        this.openCamera = openCamera;
        this.openFile = openFile;
        this.openGallery = openGallery;
    }

    @NonNull
    public View getRoot() {
        // Returns rootView through getRootLayout, only widened to View.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutFileChooserVerAndroid11Binding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attach. The root carries no container layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFileChooserVerAndroid11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root rather
        // than the parent. The explicit addView below then does the attaching. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_file_chooser_ver_android_11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFileChooserVerAndroid11Binding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each step writes id before its lookup, so when a break leaves the block, id names
            // the failed view.
            id = R.id.camera_app_icon;
            ImageView cameraAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraAppIcon == null) {
                break missingId;
            }

            id = R.id.camera_app_name;
            TextView cameraAppName = ViewBindings.findChildViewById(rootView, id);
            if (cameraAppName == null) {
                break missingId;
            }

            id = R.id.file_app_icon;
            ImageView fileAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileAppIcon == null) {
                break missingId;
            }

            id = R.id.file_app_name;
            TextView fileAppName = ViewBindings.findChildViewById(rootView, id);
            if (fileAppName == null) {
                break missingId;
            }

            id = R.id.gallery_app_icon;
            ImageView galleryAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (galleryAppIcon == null) {
                break missingId;
            }

            id = R.id.gallery_app_name;
            TextView galleryAppName = ViewBindings.findChildViewById(rootView, id);
            if (galleryAppName == null) {
                break missingId;
            }

            id = R.id.open_camera;
            LinearLayout openCamera = ViewBindings.findChildViewById(rootView, id);
            if (openCamera == null) {
                break missingId;
            }

            id = R.id.open_file;
            LinearLayout openFile = ViewBindings.findChildViewById(rootView, id);
            if (openFile == null) {
                break missingId;
            }

            id = R.id.open_gallery;
            LinearLayout openGallery = ViewBindings.findChildViewById(rootView, id);
            if (openGallery == null) {
                break missingId;
            }

            // Only reached when none of the nine lookups returned null.
            return new LayoutFileChooserVerAndroid11Binding((ConstraintLayout) rootView, cameraAppIcon,
                    cameraAppName, fileAppIcon, fileAppName, galleryAppIcon, galleryAppName,
                    openCamera, openFile, openGallery);
        }
        // For example, if camera_app_icon and open_file are both missing, the first lookup breaks
        // and the message names camera_app_icon alone. The name comes from getResourceName in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
