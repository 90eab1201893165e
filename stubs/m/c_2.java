// Stand-in for the collection library's small array-backed set (AppCompat keeps its active
// delegates in one).
package m;

import java.util.LinkedHashSet;

public class c_2<T> extends LinkedHashSet<T> {
}
