// Stand-in for Room's EntityInsertionAdapter of WorkManager's Preference, as AdsHelper's copy of
// PreferenceDao calls it; nothing in the app reaches it.
package app.ads.util;

import work.WorkDatabase;

public class WorkSpecDao {
    public WorkSpecDao(WorkDatabase database, int kind) {
    }

    /**
     * Empty, unlike Room's EntityInsertionAdapter.insert, which writes the record's row.
     */
    public void insert(WorkSpecRecord record) {
    }
}
