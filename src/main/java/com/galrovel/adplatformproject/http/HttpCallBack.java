/*
 * Receives checkDevice's parsed response data, with a type string, or its failure code and
 * message.
 */
package com.galrovel.adplatformproject.http;

public interface HttpCallBack {
    void onSuccess(ResponseBean.DataBean dataBean, String type);

    void failed(int code, String msg);
}
