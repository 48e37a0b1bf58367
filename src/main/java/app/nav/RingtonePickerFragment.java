/*
 * Picks a notification sound, configured entirely by its arguments: "t" title, "v" current value,
 * "k" storage key, "d" optional default path and "n" whether to offer an empty-value entry. The
 * options are that entry, the default, and then every notification ringtone RingtoneManager lists.
 * Tapping a row plays the value through SoundPlayer, with the row's click sound muted. Saving
 * writes the value under "k" into the MMKV store shared with AnimatedPickerFragment.
 */
package app.nav;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.ui2.SoundPlayer;
import app.ads.util.FileUtils;

public class RingtonePickerFragment extends PickerFragment implements View.OnClickListener {
    @Override
    public final ArrayList loadOptions(Context context) {
        Bundle arguments = getArguments();

        ArrayList options = new ArrayList();

        // A missing "n" counts as true, so the empty-value entry is shown by default.
        if (arguments.getBoolean("n", true)) {
            ChoiceOption option = new ChoiceOption("", getString(2131951924));
            options.add(option);
        }

        // A null or empty "d" adds no default row.
        String defaultRingtone = arguments.getString("d");
        if (!TextUtils.isEmpty(defaultRingtone)) {
            ChoiceOption option = new ChoiceOption(defaultRingtone, getString(2131952008));
            options.add(option);
        }

        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);

        Cursor cursor = manager.getCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String cursorValue = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);

                String value;
                if (cursorValue != null) {
                    // A value is the base URI, then "/", then the row id. A non-null title keeps
                    // only the text after its last slash, so "a/b" is shown as "b". A null title
                    // stays as a null label.
                    value = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
                    int startIndex = cursorValue.lastIndexOf("/");
                    if (startIndex != -1) {
                        cursorValue = cursorValue.substring(startIndex + 1);
                    }
                } else {
                    value = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
                }

                ChoiceOption option = new ChoiceOption(value, cursorValue);
                options.add(option);
            }
        }
        FileUtils.closeQuietly(cursor);
        return options;
    }

    @Override
    public final CharSequence getTitle() {
        return (CharSequence) getArguments().get("t");
    }

    @Override
    public final String getCurrentValue() {
        Bundle arguments = getArguments();

        return (String) arguments.get("v");
    }

    @Override
    public final void onItemCreated(ChoiceHolder holder) {
        // Muting the click sound keeps it from overlapping the sound preview that applyOption
        // plays.
        holder.itemView.setSoundEffectsEnabled(false);
    }

    @Override
    public final void applyOption(Context context) {
        // Plays selectedValue, the value of the row just tapped.
        SoundPlayer.play(context, selectedValue);
    }

    @Override
    public final void saveValue(String value) {
        Bundle arguments = getArguments();

        // Nothing is stored while Settings.storageOff is true.
        String key = (String) arguments.get("k");

        // The key comes from "k", for example "rl", "ru" or "re" as set by SoundChoiceFragment.
        if (!Settings.storageOff) {
            String str = "4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe";

            MMKV mmkv = MMKV.mmkvWithID(str);
            mmkv.encode(key, value);
        }
    }
}
