// Stand-in for Recovery (com.zxy.recovery.exception): the library's unchecked exception.
package com.zxy.recovery.exception;

public class RecoveryException extends RuntimeException {
    public RecoveryException(String message) {
        super(message);
    }
}
