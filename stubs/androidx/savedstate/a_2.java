// Stand-in for the shortened AndroidX helpers the bindings and MainActivity call: f finds a view by
// id under a root (the root included), i reads a stream's text as UTF-8.
package androidx.savedstate;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    private a_2() {
    }

    public static View f(View root, int id) {
        return root.findViewById(id);
    }

    public static String i(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
