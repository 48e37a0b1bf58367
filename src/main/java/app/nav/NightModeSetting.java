/*
 * A single-choice settings screen for the app's night mode. Its JSON lists three entries with ids
 * 0, 1 and 2. getSavedValue reads the stored choice from an MMKV store, and saveChoice stores a
 * new choice and applies it through AppCompatDelegate. The NativeAdRenderer methods pass the ad
 * layout and container to FragmentUtils or to the given holder.
 */
package app.nav;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdRenderer;
import app.fragment.util.FragmentUtils;
import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;
import display.DisplayUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import lanroro.admob.NativeAdHolder;

public class NightModeSetting extends SingleChoiceFragment implements NativeAdRenderer
{
	public static void setDefaultNightMode2(int pos)
	{
		// Maps a choice to an AppCompatDelegate mode: 0 follows the system on API 29 and newer
		// (-1), and uses the battery-saver mode (3) before that; 1 is always light (MODE_NIGHT_NO)
		// and 2 always dark (MODE_NIGHT_YES). Any other position throws
		// ArrayIndexOutOfBoundsException.
		int[] modes={Build.VERSION.SDK_INT >= 29 ? -1 : 3, 1, 2};
		int mode=modes[pos];
		// Stores the mode and re-applies it to every active delegate
		if(mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3)
		{
			Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
		}
		else if(AppCompatDelegate.getDefaultNightMode() != mode)
		{
			AppCompatDelegate.setDefaultNightMode(mode);
		}
	}

	@Override
	public NativeAdLayout getNativeAdView()
	{
		return FragmentUtils.findOrCreateRecord(this);
	}

	@Override
	public String getJsonString()
	{
		// The ids 0, 1 and 2 line up with the indexes of the modes table in setDefaultNightMode2,
		// which is where saveChoice sends the parsed value.
		return "{\"t\":\"@dn\",\"l\":[{\"i\":\"0\",\"t\":\"@dns\",\"s\":\"@dnl\",\"l\":\"ptsc\"},{\"i\":\"1\",\"t\":\"@dnd\",\"l\":\"ptc\"},{\"i\":\"2\",\"t\":\"@dnn\",\"l\":\"ptc\"}]}";
	}

	@Override
	public void bindNativeAd(final androidx.fragment.app.Fragment frag, NativeAdLayout view)
	{
		FragmentUtils.hideHeaderView(frag, view);
	}
	
	@Override
	public String getSavedValue()
	{
		// While Settings.storageOff is true, storage is bypassed and option 0 is reported.
		return Integer.toString(!Settings.storageOff ? MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").decodeInt("dn", 0) : 0);
	}
	
	@Override
	public void saveChoice(String value)
	{
		// A tag that is not an integer throws NumberFormatException here, before anything is
		// stored.
		int i=Integer.parseInt(value);
		if(!Settings.storageOff) MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("dn", i);
		// The mode is applied even when Settings.storageOff blocks saving it.
		setDefaultNightMode2(i);
	}

	/* NativeAdRenderer */
	
	@Override
	public boolean attachAd(NativeAdLayout view, ViewGroup container)
	{
		FragmentUtils.bindFragmentView(this, view, container);
		return true;
	}

	@Override
	public boolean attachAdFromSource(NativeAdHolder holder, ViewGroup container)
	{
		holder.renderNativeAd(this, container, true);
		return true;
	}

	@Override
	public void onAdLayoutReady(FrameLayout layout)
	{
		return;
	}

	@Override
	public JSONObject getAdConfig()
	{
		androidx.fragment.app.FragmentActivity act=requireActivity();
		// The icon size is 32 dp converted to pixels and rounded, so it scales with screen
		// density.
		return Settings.json("p", "p", "i", 2, "cv", 1, 
			"l", "#i", "is", Math.round(DisplayUtils.dpToPx(act, 32.0F)), "im", DisplayUtils.resolveAttribute(act, 2130969316));
	}

	@Override
	public void onViewAttached(View view)
	{
		FragmentUtils.dispatchToView(this, view);
	}
}
