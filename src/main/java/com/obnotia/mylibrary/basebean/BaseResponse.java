/*
 * Generic envelope for server replies, with an int code, a message and a typed data payload;
 * JsonConvert parses it and returns it only when code is 1001.
 */
package com.obnotia.mylibrary.basebean;

import java.io.Serializable;

/**
 * 类描述：服务器返回统一结构（含code，msg，data）
 */
public class  BaseResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;    // 错误码
    public String msg;  // 错误信息
    public T       data; // 数据节点

    @Override
    public String toString() {
        return "BaseResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
