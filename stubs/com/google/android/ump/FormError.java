/* Stand-in for the UMP consent SDK's FormError. */
package com.google.android.ump;

public class FormError {
}
