package com.galrovel.adplatformproject.http;

/**
 * Raw request callback; success receives the response text unparsed.
 */
public interface OnHttpRequestListener {
    /**
     * 请求成功
     *
     * @param response 返回数据
     */
    void success(String response);

    /**
     * 请求失败
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    void error(int code, String errorMsg);
}
