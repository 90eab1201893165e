// Stand-in for AppCompat's ActionMode and its Callback (the dialog's delegate callbacks name
// them; this app starts no action modes).
package androidx.appcompat.view;

public abstract class ActionMode {
    public interface Callback {
    }
}
