// Stand-in for Room's RoomSQLiteQuery (acquire, bindString, release), as AdsHelper's copy of
// WorkManager's PreferenceDao calls it; nothing in the app reaches it.
package room;

public class SqlQuery {
    public static SqlQuery acquire(int argumentCount, String sql) {
        // Gives null; Room returns a pooled or new query.
        return null;
    }

    public void bindString(int index, String value) {
    }

    public void release() {
    }
}
