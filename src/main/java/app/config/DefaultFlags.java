/*
 * Holds two boolean flag constants; fallbackFlag takes defaultFlag's value, false.
 */
package app.config;

/** Default flags */
public abstract class DefaultFlags {

  public static final Boolean defaultFlag = false;
  public static final Boolean fallbackFlag = defaultFlag;
}
