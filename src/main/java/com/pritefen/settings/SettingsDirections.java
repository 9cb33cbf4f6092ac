/*
 * Builds the navigation action that opens the dark-mode login dialog with four int arguments. The
 * static factory stores them in a map; getArguments copies them into a Bundle under the same keys,
 * getActionId names the action, and equals, hashCode and toString compare and print the stored
 * values plus the action ID.
 */
package com.pritefen.settings;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class SettingsDirections {
  @NonNull
  public static ActionToDarkModeLoginDialog actionToDarkModeLoginDialog(
      @StringRes int description, @DrawableRes int icon, @StringRes int title,
      int darkModePreferenceValue) {
    return new ActionToDarkModeLoginDialog(description, icon, title, darkModePreferenceValue);
  }

  public static class ActionToDarkModeLoginDialog implements NavDirections {
    /**
     * Raw map keyed by argument name with boxed Integer values; the private constructor fills all
     * four keys, which the getters rely on when they unbox.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToDarkModeLoginDialog(@StringRes int description,
        @DrawableRes int icon, @StringRes int title, int darkModePreferenceValue) {
      this.arguments.put("description", description);
      this.arguments.put("icon", icon);
      this.arguments.put("title", title);
      this.arguments.put("dark_mode_preference_value", darkModePreferenceValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied only if present; with the constructor filling all four, the Bundle
      // always carries four ints.
      Bundle __result = new Bundle();
      if (arguments.containsKey("description")) {
        int description = (int) arguments.get("description");
        __result.putInt("description", description);
      }
      if (arguments.containsKey("icon")) {
        int icon = (int) arguments.get("icon");
        __result.putInt("icon", icon);
      }
      if (arguments.containsKey("title")) {
        int title = (int) arguments.get("title");
        __result.putInt("title", title);
      }
      if (arguments.containsKey("dark_mode_preference_value")) {
        int darkModePreferenceValue = (int) arguments.get("dark_mode_preference_value");
        __result.putInt("dark_mode_preference_value", darkModePreferenceValue);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource ID of the navigation action this object represents; also part of equality and
      // hashing.
      return R.id.action_to_dark_mode_login_dialog;
    }

    @SuppressWarnings("unchecked")
    @StringRes
    public int getDescription() {
      // Unboxes the stored Integer; a missing key would give null and a NullPointerException,
      // which the constructor prevents.
      return (int) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @DrawableRes
    public int getIcon() {
      return (int) arguments.get("icon");
    }

    @SuppressWarnings("unchecked")
    @StringRes
    public int getTitle() {
      return (int) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public int getDarkModePreferenceValue() {
      return (int) arguments.get("dark_mode_preference_value");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToDarkModeLoginDialog that = (ActionToDarkModeLoginDialog) object;
      // Presence is compared before value, per argument, then the action ID; two directions built
      // from the same four ints are equal.
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != that.getDescription()) {
        return false;
      }
      if (arguments.containsKey("icon") != that.arguments.containsKey("icon")) {
        return false;
      }
      if (getIcon() != that.getIcon()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != that.getTitle()) {
        return false;
      }
      if (arguments.containsKey("dark_mode_preference_value") != that.arguments.containsKey("dark_mode_preference_value")) {
        return false;
      }
      if (getDarkModePreferenceValue() != that.getDarkModePreferenceValue()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier fold over the four arguments and the action ID; for description 1,
      // icon 2, title 3, preference 4 and action ID 5 it gives 32, 994, 30817, 955331, then
      // 29615266, and with real resource IDs the int arithmetic wraps silently.
      int result = 1;
      result = 31 * result + getDescription();
      result = 31 * result + getIcon();
      result = 31 * result + getTitle();
      result = 31 * result + getDarkModePreferenceValue();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action ID first, then each argument as name=value.
      return "ActionToDarkModeLoginDialog(actionId=" + getActionId() + "){"
          + "description=" + getDescription()
          + ", "
          + "icon=" + getIcon()
          + ", "
          + "title=" + getTitle()
          + ", "
          + "darkModePreferenceValue=" + getDarkModePreferenceValue()
          + "}";
    }
  }
}
