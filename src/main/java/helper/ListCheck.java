/*
 * A static hook that takes a kind, a count and a list and returns without acting on any of them.
 */
package helper;

public final class ListCheck {
    /**
     * The list check that FragmentUtils.checkedGet (unreached) runs before its read: its rules are
     * not in the first commit, so it checks nothing.
     */
    public static void checkList(String kind, int count, java.util.ArrayList list) {
    }
}
