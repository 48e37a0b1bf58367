/*
 * Four callbacks that cover a toolbar menu's life: building it from an inflater, updating it
 * before it shows, handling a chosen item, and closing.
 */
package compat;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A screen's toolbar menu, wired by views.ViewFinder.
 */
public interface MenuCallbacks {
    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);

    void onPrepareOptionsMenu(Menu menu);

    void onMenuItemSelected(MenuItem item);

    void onOptionsMenuClosed(Menu menu);
}
