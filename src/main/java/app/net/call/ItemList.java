/*
 * A Kotlin zero-argument lambda that returns the list it was built with, usable wherever a
 * Function0 is expected.
 */
package app.net.call;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemList extends Lambda implements Function0 {
    public final List items;

    @Override
    public Object invoke() {
        return items;
    }

    public ItemList(List list) {
        super(0);
        this.items = list;
    }
}
