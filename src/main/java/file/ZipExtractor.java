/*
 * Extracts every entry of a zip archive under a target folder on a new background thread,
 * reporting to a Callback as it goes. Entries are written in archive order, each followed by
 * onProgress with a running count. After the last entry onFinished is called, while any exception
 * ends the run with a single onError and no onFinished. All callbacks arrive on the worker thread,
 * not on the caller's.
 */
package file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips an archive into a folder on a thread of its own.
 */
public class ZipExtractor {

    public interface Callback {
        /** Entries written so far and the number of entries. */
        void onProgress(long done, long total);

        void onFinished();

        void onError(String errMsg);
    }

    public void unzip(String zipPath, String dirPath, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (ZipFile zip = new ZipFile(zipPath)) {
                    File dir = new File(dirPath);
                    // Every entry counts, folders included, so an archive holding one folder and
                    // two files reports 1/3, 2/3 and then 3/3.
                    long total = zip.size();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        File target = new File(dir, entry.getName());
                        if (entry.isDirectory()) {
                            target.mkdirs();
                        } else {
                            // An archive can list a file without a separate entry for its folder,
                            // so the parent is created first; mkdirs on an existing folder just
                            // returns false.
                            target.getParentFile().mkdirs();
                            try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                }
                            }
                        }
                        callback.onProgress(++done, total);
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                    return;
                }
                callback.onFinished();
            }
        }).start();
    }
}
