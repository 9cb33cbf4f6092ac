/*
 * Navigation directions out of the region onboarding screen: two static methods return
 * argument-free directions with fixed action ids, and a third builds a dialog action carrying
 * three int resource ids. The dialog action keeps its values in a map, copies them into a Bundle
 * for navigation, and bases equality, hash and text form on the three values plus its own action
 * id.
 */
package com.pritefen.region.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;

public abstract class RegionOnBoardingFragmentDirections {
  @NonNull
  public static NavDirections actionOnBoardingRegionToSelectRegions() {
    // Fixed action id with no arguments; each call returns a new object.
    return new ActionOnlyNavDirections(2131361868);
  }

  @NonNull
  public static NavDirections actionOnBoardingRegionToRegionTab() {
    return new ActionOnlyNavDirections(2131361869);
  }

  @NonNull
  public static ActionOnBoardingRegionToRegionLoginDialog actionOnBoardingRegionToRegionLoginDialog(
      @StringRes int description, @DrawableRes int image, @StringRes int title) {
    return new ActionOnBoardingRegionToRegionLoginDialog(description, image, title);
  }

  public static class ActionOnBoardingRegionToRegionLoginDialog implements NavDirections {
    /**
     * Raw map of boxed Integers; the constructor always puts all three keys, so every containsKey
     * check below passes.
     */
    private final HashMap arguments = new HashMap();

    private ActionOnBoardingRegionToRegionLoginDialog(@StringRes int description,
        @DrawableRes int icon, @StringRes int title) {
      this.arguments.put("description", description);
      // The factory's image argument lands here under the key "icon", the name getArguments and
      // getIcon use.
      this.arguments.put("icon", icon);
      this.arguments.put("title", title);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each value goes into the Bundle as an int under the same key it has in the map.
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
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return 2131361867;
    }

    @SuppressWarnings("unchecked")
    public int getDescription() {
      // Unboxes the stored Integer; the cast relies on the constructor having put an int under
      // this key.
      return (int) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public int getIcon() {
      return (int) arguments.get("icon");
    }

    @SuppressWarnings("unchecked")
    public int getTitle() {
      return (int) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOnBoardingRegionToRegionLoginDialog that = (ActionOnBoardingRegionToRegionLoginDialog) object;
      // Key presence is compared before each value and the action id last, so two actions are
      // equal only when all three ids match.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: description 1, icon 2 and title 3 give 32, 994 and 30817 after these three steps,
      // and the result is 955327 plus the action id, wrapping on int overflow.
      result = 31 * result + getDescription();
      result = 31 * result + getIcon();
      result = 31 * result + getTitle();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOnBoardingRegionToRegionLoginDialog(actionId=" + getActionId() + "){"
          + "description=" + getDescription()
          + ", icon=" + getIcon()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
