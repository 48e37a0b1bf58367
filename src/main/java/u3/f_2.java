package u3;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * A toggle group's checked-button listener in the form the clock editor's listeners take:
 * a(id, checked) for each button that is checked or unchecked.
 */
public interface f_2 extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void a(int id, boolean checked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        a(id, checked);
    }
}
