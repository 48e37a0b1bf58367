/*
 * Holds three static arrays of attribute ids; 16843315 and 2130969212 appear in both colorAttrs
 * and sizeAttrs.
 */
package app.lockscreen;

public abstract class ThemeAttributeIds {

  public static final int[] sceneAttrs = {2130968630, 2130968955, 2130968956, 2130969121, 2130969784};

  public static final int[] colorAttrs = {16843062, 16843063, 16843315, 2130969208, 2130969212, 2130969597};

  public static final int[] sizeAttrs = {16843315, 2130969209, 2130969210, 2130969212, 2130969738, 2130969754,
      2130969755};

}
