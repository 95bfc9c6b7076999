/*
 * Generic response envelope holding an integer error code, a message and a typed data payload.
 */
package com.galrovel.adplatformproject.http;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;        //错误码
    public String msg;
    public T data;          //数据

    @Override
    public String toString() {
        // Prints each field on its own tab-indented line, using data's own toString.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
