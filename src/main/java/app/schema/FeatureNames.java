/*
 * Maps a feature number, counted from FIRST_VERSION, to its name in NAMES.
 */
package app.schema;

public final class FeatureNames {
  public static final int FIRST_VERSION = 1;
  public static final String[] NAMES =
    {
      "USE_NO_ARG_CONSTRUCTOR",
    };
  public static String featureName(int number) { return NAMES[number - FIRST_VERSION]; }
}
