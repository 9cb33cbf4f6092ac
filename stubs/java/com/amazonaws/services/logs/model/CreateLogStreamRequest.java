// Stand-in for com.amazonaws.services.logs.model.CreateLogStreamRequest (aws-android-sdk-logs, not
// served by Maven Central): the group and stream a log stream is created under.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonWebServiceRequest;

public class CreateLogStreamRequest extends AmazonWebServiceRequest {
    private String logGroupName;
    private String logStreamName;

    public String getLogGroupName() { return logGroupName; }
    public String getLogStreamName() { return logStreamName; }

    public CreateLogStreamRequest withLogGroupName(String logGroupName) {
        this.logGroupName = logGroupName;
        return this;
    }

    public CreateLogStreamRequest withLogStreamName(String logStreamName) {
        this.logStreamName = logStreamName;
        return this;
    }
}
