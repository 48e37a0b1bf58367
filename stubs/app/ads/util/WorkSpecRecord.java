// Stand-in for WorkManager's Preference record (AdsHelper.runInTransaction); nothing in the app
// reaches it.
package app.ads.util;

public class WorkSpecRecord {
}
