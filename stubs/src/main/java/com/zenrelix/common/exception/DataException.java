// Stand-in for the platform's checked data exception.
package com.zenrelix.common.exception;

/**
 * Raised when stored or submitted data cannot be processed.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
