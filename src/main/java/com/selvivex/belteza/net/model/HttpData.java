package com.selvivex.belteza.net.model;

/**
 * Envelope of every server answer: {"code": .., "message": .., "data": ..}. Code 200 is success,
 * 401 means the sign-in token is missing or no longer valid, 403 that the access key was refused.
 */
public class HttpData<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_FAILURE = 401;
    public static final int CODE_ACCESS_KEY_FAILURE = 403;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenFailure() {
        return code == CODE_TOKEN_FAILURE;
    }

    public boolean isAccessKeyFailure() {
        return code == CODE_ACCESS_KEY_FAILURE;
    }
}
