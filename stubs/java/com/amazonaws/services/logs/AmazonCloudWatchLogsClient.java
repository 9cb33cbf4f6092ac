// Stand-in for com.amazonaws.services.logs.AmazonCloudWatchLogsClient (aws-android-sdk-logs, not
// served by Maven Central). It keeps the log streams in memory and writes the events put into them
// to the device log (tag CloudWatchLogs) instead of sending them to AWS CloudWatch Logs; only the
// members the app calls are here.
package com.amazonaws.services.logs;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.logs.model.CreateLogStreamRequest;
import com.amazonaws.services.logs.model.InputLogEvent;
import com.amazonaws.services.logs.model.PutLogEventsRequest;
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException;
import com.amazonaws.services.logs.model.ResourceNotFoundException;
import android.util.Log;
import java.util.HashSet;
import java.util.Set;

public class AmazonCloudWatchLogsClient extends AmazonWebServiceClient {
    private final AWSCredentialsProvider credentialsProvider;
    /** The streams created, as "group/stream". */
    private final Set<String> streams = new HashSet<>();

    public AmazonCloudWatchLogsClient(AWSCredentialsProvider credentialsProvider) {
        super(new ClientConfiguration());
        this.credentialsProvider = credentialsProvider;
    }

    public synchronized void createLogStream(CreateLogStreamRequest request) {
        String key = request.getLogGroupName() + "/" + request.getLogStreamName();
        if (!streams.add(key)) throw new ResourceAlreadyExistsException("The specified log stream already exists");
    }

    /**
     * Returns nothing here, while the SDK's call returns a result holding the next sequence token;
     * the stub also checks no timestamps or batch sizes, which the service limits.
     */
    public synchronized void putLogEvents(PutLogEventsRequest request) {
        String key = request.getLogGroupName() + "/" + request.getLogStreamName();
        if (!streams.contains(key)) throw new ResourceNotFoundException("The specified log stream does not exist.");
        for (InputLogEvent event : request.getLogEvents()) Log.i("CloudWatchLogs", key + " " + event.getMessage());
    }
}
