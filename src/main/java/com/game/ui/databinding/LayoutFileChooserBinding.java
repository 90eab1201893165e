/*
 * Binds the layout_file_chooser layout, a ConstraintLayout holding three LinearLayout entries
 * (camera, file, gallery), each with an ImageView icon and a TextView name. inflate builds the
 * tree and always ends in bind. bind can also be called directly on an existing root. In both
 * cases all nine references are looked up once and stored in final fields. The caller then reads
 * those fields for as long as it keeps the view tree.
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

public final class LayoutFileChooserBinding {

    /**
     * Root returned by both getRoot and getRootLayout. bind casts to ConstraintLayout, so a root
     * of another type throws a ClassCastException.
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
     * Only bind calls this, after every lookup has returned non-null, so none of the stored fields
     * is ever null.
     */
    private LayoutFileChooserBinding(@NonNull ConstraintLayout rootView,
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
        // Same object as getRootLayout, typed as a plain View for callers that only need to add it
        // to a container.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFileChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. attachToRoot is false so the call
        // returns the layout root, and attaching is then done explicitly with addView. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_file_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFileChooserBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in a fixed order: icons and names first, then the three containers. If
            // several ids are missing, only the earliest in this order is reported.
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

            // Reached only when all nine lookups succeeded.
            return new LayoutFileChooserBinding((ConstraintLayout) rootView, cameraAppIcon,
                    cameraAppName, fileAppIcon, fileAppName, galleryAppIcon, galleryAppName,
                    openCamera, openFile, openGallery);
        }
        // id holds the value from the step that broke out. For example, if the first six lookups
        // succeed and open_camera is absent, the message names open_camera and the remaining two
        // ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
