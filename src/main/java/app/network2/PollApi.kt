package app.network2

/**
 * The poll backend; a poll carries its own voteUrl. No call site votes through it yet.
 */
interface PollApi
