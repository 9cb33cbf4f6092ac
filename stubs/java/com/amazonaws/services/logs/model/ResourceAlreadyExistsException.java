// Stand-in for com.amazonaws.services.logs.model.ResourceAlreadyExistsException (aws-android-sdk-logs, not served by
// Maven Central).
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class ResourceAlreadyExistsException extends AmazonServiceException {
    public ResourceAlreadyExistsException(String message) {
        super(message);
    }
}
