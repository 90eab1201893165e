// Stand-in for AndroidX FragmentTransaction (shortened j0_2): records e replace, add, n remove,
// o show and hide; c() commits.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class j0_2 {
    final ArrayList<Op> ops = new ArrayList<>();

    public j0_2 e(int containerId, Fragment fragment) {
        ops.add(new Op(Op.REPLACE, containerId, fragment));
        return this;
    }

    public j0_2 add(int containerId, Fragment fragment) {
        ops.add(new Op(Op.ADD, containerId, fragment));
        return this;
    }

    public j0_2 n(Fragment fragment) {
        ops.add(new Op(Op.REMOVE, 0, fragment));
        return this;
    }

    public j0_2 o(Fragment fragment) {
        ops.add(new Op(Op.SHOW, 0, fragment));
        return this;
    }

    public j0_2 hide(Fragment fragment) {
        ops.add(new Op(Op.HIDE, 0, fragment));
        return this;
    }

    public abstract void c();

    static final class Op {
        static final int REPLACE = 0;
        static final int ADD = 1;
        static final int REMOVE = 2;
        static final int SHOW = 3;
        static final int HIDE = 4;

        final int command;
        final int containerId;
        final Fragment fragment;

        Op(int command, int containerId, Fragment fragment) {
            this.command = command;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }
}
