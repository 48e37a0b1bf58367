/*
 * An AlertDialog whose window fills the width, wraps its height, lays out translucently under the
 * system bars and can be dragged up and down by touch. Each move shifts the window's y offset by
 * the change in raw screen y since the previous event.
 */
package app.nav;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public final class DraggableDialog extends AlertDialog {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow()
			.getAttributes();
		params.width = -1;
		params.height = -2;
		params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		getWindow()
			.setAttributes(params);
	}
	
	public int lastY;
	public boolean dragging;
	
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		int y = (int) event.getRawY();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Rect dialogBounds = new Rect();
				getWindow()
					.getDecorView()
					.getHitRect(dialogBounds);
				// A drag starts only when the down event falls inside the decor view's hit
				// rectangle.
				dragging = new RectF(dialogBounds)
					.contains(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					WindowManager.LayoutParams layoutParams = getWindow()
						.getAttributes();
					// With bottom gravity, y counts upward from the bottom, so the sign of the
					// delta is flipped. E.g. moving the finger down 10 px lowers y by 10.
					if (layoutParams.gravity == Gravity.BOTTOM) {
						layoutParams.y += (lastY - y);
					} else {
						layoutParams.y += (y - lastY);
					}
					getWindow()
						.setAttributes(layoutParams);
				}
				break;
		}
		
		// Recorded on every event so the next move measures from here.
		lastY = y;
		
		return super.onTouchEvent(event);
	}

	public DraggableDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}
}
