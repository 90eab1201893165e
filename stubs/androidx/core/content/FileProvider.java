// Stand-in for the core library's FileProvider: the provider the manifest declares, and the
// content:// Uris it gives for the app's own files (files and cache folders).
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    /**
     * content://authority/root-name/path-under-root; a file outside context's files and cache
     * folders is refused.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new PathStrategy(context, authority).getUriForFile(file);
    }

    static class PathStrategy {
        private final String authority;
        /**
         * The roots are fixed here. The real FileProvider reads its root names and paths from the
         * provider's XML meta-data.
         */
        private static final String[] NAMES = {"files", "cache"};
        private final File[] roots;

        PathStrategy(Context context, String authority) {
            this.authority = authority;
            this.roots = new File[] {context.getFilesDir(), context.getCacheDir()};
        }

        Uri getUriForFile(File file) {
            try {
                String path = file.getCanonicalPath();
                for (int i = 0; i < roots.length; i++) {
                    String root = roots[i].getCanonicalPath();
                    if (path.startsWith(root + "/")) {
                        return new Uri.Builder().scheme("content").authority(authority)
                                .appendPath(NAMES[i]).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/"))
                                .build();
                    }
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve " + file, e);
            }
            throw new IllegalArgumentException("No root contains " + file);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null here. The real provider answers with the file's display name and size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing here, unlike the real provider, which deletes the file.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
