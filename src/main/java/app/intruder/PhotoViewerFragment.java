package app.intruder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

/** The intruder photos ("f") full screen, one a page, opened at index "i". */
public class PhotoViewerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new SimplePhotoAdapter(requireArguments().getStringArrayList("f")));
        pager.setCurrentItem(requireArguments().getInt("i"), false);
        return pager;
    }
}
