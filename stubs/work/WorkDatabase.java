// Stand-in for WorkManager's WorkDatabase (a RoomDatabase) under the member names AdsHelper's
// copy of PreferenceDao calls: b = assertNotSuspendingTransaction, n = query, c =
// beginTransaction, p = setTransactionSuccessful, k = endTransaction; nothing in the app reaches
// it.
package work;

import android.database.Cursor;
import android.os.CancellationSignal;
import room.SqlQuery;

public class WorkDatabase {
    public void b() {
    }

    /**
     * Gives null; Room's query returns a Cursor over the result.
     */
    public Cursor n(SqlQuery query, CancellationSignal signal) {
        return null;
    }

    public void c() {
    }

    public void p() {
    }

    public void k() {
    }
}
