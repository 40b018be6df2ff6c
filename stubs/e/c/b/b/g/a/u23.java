// Stand-in for an internal check of Google Mobile Ads (no public name; the ads SDK isn't served
// here): only the index check that app.util.GeneralUtils.getListItemChecked calls.
package e.c.b.b.g.a;

import java.util.List;

public final class u23 {

    private u23() {
    }

    /**
     * Throws IndexOutOfBoundsException, naming the list's kind, when index is no element of list.
     */
    public static void K0(String name, int index, List<?> list) {
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + " index " + index + " is outside a list of " + list.size());
        }
    }
}
