// Stand-in for AppCompat's AppCompatCallback: told when an action mode starts or finishes, and
// asked for a replacement action mode.
package d;

public interface i_2 {
    void h(h.a_2 mode);

    void j(h.a_2 mode);

    h.a_2 g(h.a_2.a_3 callback);
}
