/*
 * Unchecked exception pairing a numeric server code with the message text; the code is a public
 * field and is also read through getCode.
 */
package com.welvidor.natives.ivp.common.http;

/**
 * A response whose envelope code is not 200: carries the server's code and message to
 * ErrorHandlingObserver.onResultError.
 */
public class ApiException extends RuntimeException {

    public int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
