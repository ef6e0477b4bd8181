// Replacement for libbase's HttpException: a failed request, with the business or HTTP code as text and the message.
package com.qiyou.libbase.http.exception;

public class HttpException extends Exception {

    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
