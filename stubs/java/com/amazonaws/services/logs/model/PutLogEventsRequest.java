// Stand-in for com.amazonaws.services.logs.model.PutLogEventsRequest (aws-android-sdk-logs, not
// served by Maven Central): a batch of log events for one log stream.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonWebServiceRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PutLogEventsRequest extends AmazonWebServiceRequest {
    private String logGroupName;
    private String logStreamName;
    private final List<InputLogEvent> logEvents = new ArrayList<>();

    public String getLogGroupName() { return logGroupName; }
    public String getLogStreamName() { return logStreamName; }
    public List<InputLogEvent> getLogEvents() { return logEvents; }

    public PutLogEventsRequest withLogGroupName(String logGroupName) {
        this.logGroupName = logGroupName;
        return this;
    }

    public PutLogEventsRequest withLogStreamName(String logStreamName) {
        this.logStreamName = logStreamName;
        return this;
    }

    /**
     * Appends to the events already held, while the SDK's method replaces them with a copy of the
     * given collection.
     */
    public PutLogEventsRequest withLogEvents(Collection<InputLogEvent> logEvents) {
        this.logEvents.addAll(logEvents);
        return this;
    }

    /** The in-memory streams here take events in any order, so the token is not checked. */
    public PutLogEventsRequest withSequenceToken(String sequenceToken) {
        return this;
    }
}
