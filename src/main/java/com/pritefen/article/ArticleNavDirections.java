/*
 * Builds the navigation actions that leave the article screen. Static factories return
 * NavDirections objects, each pairing a fixed action id with its arguments. Each action copies its
 * inputs into a raw HashMap at construction and rejects null strings there. getArguments then
 * rebuilds a fresh Bundle from that map under the same keys. equals and hashCode cover every
 * argument plus the action id, so two actions built from equal inputs compare equal and hash
 * alike.
 */
package com.pritefen.article;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pritefen.R;

import java.util.HashMap;

public abstract class ArticleNavDirections {
  /**
   * Throws IllegalArgumentException if feedbackFormId is null, because the constructor checks it
   * before storing anything.
   */
  public static ActionArticleScreenToFeedbackScreen actionArticleToFeedback(String feedbackFormId) {
    return new ActionArticleScreenToFeedbackScreen(feedbackFormId);
  }

  /**
   * The three ints are autoboxed into the map unchecked; only articleId and pageScreenName are
   * tested for null.
   */
  public static ActionArticleScreenToReadLaterLoginDialog actionArticleToReadLaterLoginDialog(
      int description, int icon, int title, String articleId, String pageScreenName) {
    return new ActionArticleScreenToReadLaterLoginDialog(description, icon, title, articleId, pageScreenName);
  }

  public static class ActionArticleScreenToFeedbackScreen implements NavDirections {
    /**
     * The map keys double as Bundle keys. Values come back as Object and are cast on every read.
     */
    private final HashMap arguments = new HashMap();

    private ActionArticleScreenToFeedbackScreen(String feedbackFormId) {
      if (feedbackFormId == null) {
        throw new IllegalArgumentException("Argument \"feedbackFormId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("feedbackFormId", feedbackFormId);
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so editing the returned Bundle never changes this
      // action.
      Bundle __result = new Bundle();
      // The constructor always stores this key, so this guard only matters if the map were built
      // some other way.
      if (arguments.containsKey("feedbackFormId")) {
        String feedbackFormId = (String) arguments.get("feedbackFormId");
        __result.putString("feedbackFormId", feedbackFormId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Every instance returns the same action id, regardless of its arguments.
      return R.id.action_article_to_feedback;
    }

    public String getFeedbackFormId() {
      return (String) arguments.get("feedbackFormId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionArticleScreenToFeedbackScreen that = (ActionArticleScreenToFeedbackScreen) object;
      // Key presence is compared first, and the value comparison below is null-safe. After the
      // constructor's null check, however, getFeedbackFormId never returns null.
      if (arguments.containsKey("feedbackFormId") != that.arguments.containsKey("feedbackFormId")) {
        return false;
      }
      if (getFeedbackFormId() != null ? !getFeedbackFormId().equals(that.getFeedbackFormId()) : that.getFeedbackFormId() != null) {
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
      // Example: for a form id "ab" (hashCode 97*31+98 = 3105), the first step gives 31*1+3105 =
      // 3136 and the next gives 31*3136 = 97216 plus the action id.
      result = 31 * result + (getFeedbackFormId() != null ? getFeedbackFormId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionArticleScreenToFeedbackScreen(actionId=" + getActionId() + "){"
          + "feedbackFormId=" + getFeedbackFormId()
          + "}";
    }
  }

  public static class ActionArticleScreenToReadLaterLoginDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The arguments are stored in order: description, icon, title, then the two strings. A null
     * articleId therefore throws only after the ints are already in the map, though the half-built
     * object is never returned.
     */
    private ActionArticleScreenToReadLaterLoginDialog(int description,
        int icon, int title, String articleId,
        String pageScreenName) {
      this.arguments.put("description", description);
      this.arguments.put("icon", icon);
      this.arguments.put("title", title);
      if (articleId == null) {
        // The message and the map key use "article_id", while the Java parameter and getter are
        // named articleId.
        throw new IllegalArgumentException("Argument \"article_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("article_id", articleId);
      if (pageScreenName == null) {
        throw new IllegalArgumentException("Argument \"pageScreenName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageScreenName", pageScreenName);
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("description")) {
        // (int) on an Object unboxes the stored Integer. It would throw NullPointerException if
        // the key were absent, but the constructor always puts all five keys.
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
      if (arguments.containsKey("article_id")) {
        String articleId = (String) arguments.get("article_id");
        __result.putString("article_id", articleId);
      }
      if (arguments.containsKey("pageScreenName")) {
        String pageScreenName = (String) arguments.get("pageScreenName");
        __result.putString("pageScreenName", pageScreenName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_article_to_read_later_login_dialog;
    }

    public int getDescription() {
      // The int getters unbox in the same way, so they depend on the constructor having stored
      // every key.
      return (int) arguments.get("description");
    }

    public int getIcon() {
      return (int) arguments.get("icon");
    }

    public int getTitle() {
      return (int) arguments.get("title");
    }

    public String getArticleId() {
      return (String) arguments.get("article_id");
    }

    public String getPageScreenName() {
      return (String) arguments.get("pageScreenName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionArticleScreenToReadLaterLoginDialog that = (ActionArticleScreenToReadLaterLoginDialog) object;
      // Each argument is checked in two steps, key presence and then value. The ints compare by
      // value after unboxing, and the strings use null-safe equals.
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
      if (arguments.containsKey("article_id") != that.arguments.containsKey("article_id")) {
        return false;
      }
      if (getArticleId() != null ? !getArticleId().equals(that.getArticleId()) : that.getArticleId() != null) {
        return false;
      }
      if (arguments.containsKey("pageScreenName") != that.arguments.containsKey("pageScreenName")) {
        return false;
      }
      if (getPageScreenName() != null ? !getPageScreenName().equals(that.getPageScreenName()) : that.getPageScreenName() != null) {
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
      // Example: with description 1, icon 2 and title 3, the running result goes 32, then 31*32+2
      // = 994, then 31*994+3 = 30817 before the strings are mixed in. Larger values simply wrap
      // around in int arithmetic.
      result = 31 * result + getDescription();
      result = 31 * result + getIcon();
      result = 31 * result + getTitle();
      result = 31 * result + (getArticleId() != null ? getArticleId().hashCode() : 0);
      result = 31 * result + (getPageScreenName() != null ? getPageScreenName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and all five arguments in constructor order. It uses the Java
      // name articleId rather than the bundle key article_id.
      return "ActionArticleScreenToReadLaterLoginDialog(actionId=" + getActionId() + "){"
          + "description=" + getDescription()
          + ", icon=" + getIcon()
          + ", title=" + getTitle()
          + ", articleId=" + getArticleId()
          + ", pageScreenName=" + getPageScreenName()
          + "}";
    }
  }
}
