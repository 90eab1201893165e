// Stand-in for AndroidX FragmentTransaction: records replace, add, remove, show and hide;
// commit() runs them.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    final ArrayList<Op> ops = new ArrayList<>();

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(new Op(Op.REPLACE, containerId, fragment));
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        ops.add(new Op(Op.ADD, containerId, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(Op.REMOVE, 0, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(Op.SHOW, 0, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(Op.HIDE, 0, fragment));
        return this;
    }

    /**
     * Returns nothing here, whereas AndroidX returns an int back-stack id. This stub also has no
     * addToBackStack.
     */
    public abstract void commit();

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
