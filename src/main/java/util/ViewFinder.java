/*
 * Reflection and animation helpers. getPrivateField reads a field by name up the class chain.
 * instantiate calls the first declared constructor with the right argument count.
 * createShakeAnimator builds a 400 ms horizontal shake.
 */
package util;

import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.reflect.Field;

/** Reflection and view helpers of the PIN pad. */
public final class ViewFinder {
	/** The value of the named field declared by obj's class or a superclass. */
	public static Object getPrivateField(String name, Object obj) throws Exception {
		// The search goes from the object's own class upward, so a field that a subclass declares
		// wins over a same-named one in a superclass.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// Reached only when no class up to Object declares the name.
		throw new NoSuchFieldException(name);
	}

	/** A sideways shake of view, amplitude pixels to each side. */
	public static ObjectAnimator createShakeAnimator(View view, int amplitude) {
		// With amplitude 10, the keyframes are 0, 10, -10, 10, -10, 5, -5, 0; the halves are
		// floats, so 7 gives 3.5.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
				0, amplitude, -amplitude, amplitude, -amplitude, amplitude / 2f, -amplitude / 2f, 0);
		animator.setDuration(400);
		return animator;
	}

	/** A new cls made with the constructor that takes args, reached even when cls is not public. */
	public static Object instantiate(Class<?> cls, Object[] args) throws ClassNotFoundException {
		try {
			for (java.lang.reflect.Constructor<?> c : cls.getDeclaredConstructors()) {
				// The match is on argument count alone, and the order of declared constructors is
				// not specified. Wrong argument types make newInstance throw
				// IllegalArgumentException, which is not caught here.
				if (c.getParameterTypes().length == args.length) {
					c.setAccessible(true);
					return c.newInstance(args);
				}
			}
		} catch (ReflectiveOperationException e) {
			// Reflective failures such as an abstract class or a throwing constructor come out as
			// ClassNotFoundException with the cause attached.
			throw new ClassNotFoundException(cls.getName(), e);
		}
		throw new ClassNotFoundException(cls.getName());
	}
}
