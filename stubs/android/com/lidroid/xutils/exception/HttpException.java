// Stands in for xUtils 2 HttpException: a transport error or a non-2xx status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
