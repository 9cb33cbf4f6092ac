// Stand-in for com.amazonaws.services.logs.model.DataAlreadyAcceptedException (aws-android-sdk-logs, not served by
// Maven Central).
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

/**
 * Unlike the SDK's exception, carries no expected sequence token.
 */
public class DataAlreadyAcceptedException extends AmazonServiceException {
    public DataAlreadyAcceptedException(String message) {
        super(message);
    }
}
