// Stand-in for the platform's workflow engine: checked exception of workflow operations.
package com.zenrelix.system.base.exception;

/**
 * 流程异常
 */
public class WorkFlowException extends Exception {

    private static final long serialVersionUID = 1L;

    public WorkFlowException(String message) {
        super(message);
    }
}
