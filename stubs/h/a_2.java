// Stand-in for AppCompat's ActionMode and its Callback (the dialog's delegate callbacks name
// them; this app starts no action modes).
package h;

public abstract class a_2 {
    public interface a_3 {
    }
}
