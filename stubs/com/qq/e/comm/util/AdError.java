package com.qq.e.comm.util;

/**
 * Stand-in for the com.qq.e ad network SDK's error.
 */
public class AdError {

    final int errorCode;
    final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The error that a load with no position id gets, or null.
     */
    public static AdError forPosId(String posId) {
        return posId == null || posId.isEmpty() ? new AdError(4001, "empty posId") : null;
    }
}
