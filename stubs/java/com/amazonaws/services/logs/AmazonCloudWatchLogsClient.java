// Stand-in for com.amazonaws.services.logs.AmazonCloudWatchLogsClient (aws-android-sdk-logs, not
// served by Maven Central). It keeps the log streams and their events in memory instead of sending
// them to AWS CloudWatch Logs; only the members the app calls are here.
package com.amazonaws.services.logs;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.logs.model.CreateLogStreamRequest;
import com.amazonaws.services.logs.model.InputLogEvent;
import com.amazonaws.services.logs.model.PutLogEventsRequest;
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException;
import com.amazonaws.services.logs.model.ResourceNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmazonCloudWatchLogsClient extends AmazonWebServiceClient {
    private final AWSCredentialsProvider credentialsProvider;
    /** "group/stream" to the events stored in that stream, in the order they came. */
    private final Map<String, List<InputLogEvent>> streams = new LinkedHashMap<>();

    public AmazonCloudWatchLogsClient(AWSCredentialsProvider credentialsProvider) {
        super(new ClientConfiguration());
        this.credentialsProvider = credentialsProvider;
    }

    public synchronized void createLogStream(CreateLogStreamRequest request) {
        String key = request.getLogGroupName() + "/" + request.getLogStreamName();
        if (streams.containsKey(key)) throw new ResourceAlreadyExistsException("The specified log stream already exists");
        streams.put(key, new ArrayList<>());
    }

    public synchronized void putLogEvents(PutLogEventsRequest request) {
        List<InputLogEvent> events = streams.get(request.getLogGroupName() + "/" + request.getLogStreamName());
        if (events == null) throw new ResourceNotFoundException("The specified log stream does not exist.");
        events.addAll(request.getLogEvents());
    }

    /** The events stored in a stream, or an empty list when the stream was never created. */
    public synchronized List<InputLogEvent> getLogEvents(String logGroupName, String logStreamName) {
        List<InputLogEvent> events = streams.get(logGroupName + "/" + logStreamName);
        return events == null ? new ArrayList<>() : new ArrayList<>(events);
    }
}
