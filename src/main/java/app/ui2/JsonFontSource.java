/*
 * Describes a system font as a small JSON object: the file name under "f", the weight under "w",
 * the slant under "s" and any variation axes under "a". One constructor captures these from a Font
 * and the other wraps existing JSON. createTypeface rebuilds a Typeface from /system/fonts,
 * getFamilyName derives a display name, and equals compares only file, weight and slant. A static
 * helper prunes a font list down to supported weights.
 */
package app.ui2;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontVariationAxis;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFontSource implements FontSource {
    public final JSONObject json;

    public JsonFontSource(Font font) {
        try {
            this.json = new JSONObject();
            // Slant is stored as the framework int; 1 is FontStyle.FONT_SLANT_ITALIC, which
            // createTypeface maps back to italic.
            this.json.put("f", font.getFile().getName()).put("w", font.getStyle().getWeight()).put("s", font.getStyle().getSlant());
            FontVariationAxis[] axes = font.getAxes();
            if (axes != null && axes.length > 0) {
                JSONObject jSONObject = new JSONObject();
                for (FontVariationAxis fontVariationAxis : axes) {
                    String tag = fontVariationAxis.getTag();
                    // The width axis is dropped, so it is never reapplied when the typeface is
                    // rebuilt; every other axis keeps its style value.
                    if (!"wdth".equals(tag)) {
                        jSONObject.put(tag, fontVariationAxis.getStyleValue());
                    }
                }
                // "a" is written only when at least one axis remains, so createTypeface passes
                // null axes otherwise.
                if (jSONObject.length() > 0) {
                    this.json.put("a", jSONObject);
                }
            }
        } catch (JSONException e) {
            // Rethrown as an unchecked exception, so the constructor declares none.
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks indices from i down to i2 + 1, so i2 itself is never checked, and removes fonts whose
     * weight is not allowed. The file at index i decides the set: Roboto files allow 100, 300,
     * 400, 500, 700 and 900, others only 400 and 700. Walking backwards keeps lower indices valid
     * after a removal. Example: i = 5 and i2 = 2 check indices 5, 4 and 3.
     */
    public static void removeUnsupportedWeights(ArrayList arrayList, int i, int i2) {
        List asList;
        if (((Font) arrayList.get(i)).getFile().getName().startsWith("Roboto")) {
            asList = Arrays.asList(100, 300, 400, 500, 700, 900);
        } else {
            asList = Arrays.asList(400, 700);
        }
        while (i > i2) {
            if (!asList.contains(Integer.valueOf(((Font) arrayList.get(i)).getStyle().getWeight()))) {
                arrayList.remove(i);
            }
            i--;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JsonFontSource) {
            JSONObject jSONObject = this.json;
            JSONObject jSONObject2 = ((JsonFontSource) obj).json;
            // Axes under "a" are ignored, so sources that differ only in variation settings are
            // equal; a missing key reads as "" or 0 on both sides.
            if (jSONObject.optString("f").equals(jSONObject2.optString("f")) && jSONObject.optInt("w") == jSONObject2.optInt("w") && jSONObject.optInt("s") == jSONObject2.optInt("s")) {
                return true;
            }
        }
        return false;
    }

    @Override // app.ui2.FontSource
    public final String getFamilyName() {
        String str;
        JSONObject jSONObject = this.json;
        String optString = jSONObject.optString("f");
        // Strips only the last extension, so "Roboto-Regular.ttf" becomes "Roboto-Regular".
        int lastIndexOf = optString.lastIndexOf(".");
        if (lastIndexOf != -1) {
            optString = optString.substring(0, lastIndexOf);
        }
        // Only the Roboto-Regular file gets a name built from weight and slant: weight 700 with
        // slant 1 gives "Roboto-BoldItalic". Weights not listed fall through to the bare file
        // name.
        if ("Roboto-Regular".equals(optString)) {
            int optInt = jSONObject.optInt("w");
            int optInt2 = jSONObject.optInt("s");
            if (optInt == 400) {
                if (optInt2 == 1) {
                    str = "Roboto-Italic";
                } else {
                    str = "Roboto-Regular";
                }
                return str;
            } else if (optInt == 900) {
                if (optInt2 == 1) {
                    return "Roboto-BlackItalic";
                }
                return "Roboto-Black";
            } else if (optInt == 700) {
                if (optInt2 == 1) {
                    return "Roboto-BoldItalic";
                }
                return "Roboto-Bold";
            } else if (optInt == 500) {
                if (optInt2 == 1) {
                    return "Roboto-MediumItalic";
                }
                return "Roboto-Medium";
            } else if (optInt == 300) {
                if (optInt2 == 1) {
                    return "Roboto-LightItalic";
                }
                return "Roboto-Light";
            } else if (optInt == 100) {
                if (optInt2 == 1) {
                    return "Roboto-ThinItalic";
                }
                return "Roboto-Thin";
            }
        }
        return optString;
    }

    public final String toString() {
        return this.json.toString();
    }

    @Override // app.ui2.FontSource
    public final Typeface createTypeface() {
        ApiCompat.warmUpFonts();
        JSONObject jSONObject = this.json;
        String optString = jSONObject.optString("f");
        // The stored file name is resolved under /system/fonts/ and the stored weight is applied
        // as is.
        Typeface.Builder weight = ApiCompat.newTypefaceBuilder(new File("/system/fonts/", optString)).setWeight(jSONObject.optInt("w"));
        boolean z = true;
        // Only slant 1 turns italic on; any other value, including a missing one, gives upright.
        if (jSONObject.optInt("s") != 1) {
            z = false;
        }
        Typeface.Builder italic = weight.setItalic(z);
        JSONObject optJSONObject = jSONObject.optJSONObject("a");
        FontVariationAxis[] fontVariationAxisArr = null;
        if (optJSONObject != null) {
            // The array is sized from the axis count and filled in key-iterator order; each value
            // is read as a double and narrowed to float.
            FontVariationAxis[] fontVariationAxisArr2 = new FontVariationAxis[optJSONObject.length()];
            Iterator<String> keys = optJSONObject.keys();
            int i2 = 0;
            while (keys.hasNext()) {
                String next = keys.next();
                fontVariationAxisArr2[i2] = ApiCompat.newFontVariationAxis(next, (float) optJSONObject.optDouble(next));
                i2++;
            }
            fontVariationAxisArr = fontVariationAxisArr2;
        }
        // When "a" is absent the axes stay null, so no variation settings are applied.
        return italic.setFontVariationSettings(fontVariationAxisArr).build();
    }

    /**
     * Wraps an existing description as it is, without checking which keys it holds.
     */
    public JsonFontSource(JSONObject jSONObject) {
        this.json = jSONObject;
    }
}
