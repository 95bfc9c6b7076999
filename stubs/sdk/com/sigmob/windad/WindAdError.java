// Stand-in for the SigMob ad SDK's WindAdError: an error code and message.
package com.sigmob.windad;

public class WindAdError {

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindAdError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
