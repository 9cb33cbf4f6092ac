// Stand-in for com.amazonaws.services.logs.model.InvalidSequenceTokenException (aws-android-sdk-logs,
// not served by Maven Central): carries the sequence token the stream expects next.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class InvalidSequenceTokenException extends AmazonServiceException {
    private final String expectedSequenceToken;

    public InvalidSequenceTokenException(String message, String expectedSequenceToken) {
        super(message);
        this.expectedSequenceToken = expectedSequenceToken;
    }

    public String getExpectedSequenceToken() { return expectedSequenceToken; }
}
