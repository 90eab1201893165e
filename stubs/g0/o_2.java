// Stand-in for the core library's ViewCompat: the view-property animator of a view.
package g0;

import android.view.View;

public class o_2 {
    public static q_2 b(View view) {
        return new q_2(view);
    }
}
