package listener;

/** The listener type MediaListener extends: a marker with no members of its own. */
public interface BaseListener {
}
