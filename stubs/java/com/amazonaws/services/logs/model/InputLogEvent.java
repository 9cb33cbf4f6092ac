// Stand-in for com.amazonaws.services.logs.model.InputLogEvent (aws-android-sdk-logs, not served by
// Maven Central): one log message with its timestamp.
package com.amazonaws.services.logs.model;

public class InputLogEvent {
    private String message;
    private Long timestamp;

    public String getMessage() { return message; }

    public InputLogEvent withMessage(String message) {
        this.message = message;
        return this;
    }

    public InputLogEvent withTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        return "{Timestamp: " + timestamp + ", Message: " + message + "}";
    }
}
