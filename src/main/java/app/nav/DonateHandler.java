package app.nav;

import androidx.fragment.app.Fragment;

/**
 * The donate screen; it joins the build with the permission and donate issue.
 */
public class DonateHandler extends Fragment {
}
