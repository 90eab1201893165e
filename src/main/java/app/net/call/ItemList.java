package app.net.call;

import java.util.List;

public final class ItemList extends x2.c_2 implements w2.a_2 {
    public final List items;

    @Override
    public Object b() {
        // Returns the same list given to the constructor, not a copy.
        return items;
    }

    public ItemList(List list) {
        super(0);
        this.items = list;
    }
}
