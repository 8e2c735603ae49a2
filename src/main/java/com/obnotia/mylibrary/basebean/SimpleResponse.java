/*
 * Reply shape with code and msg but untyped data; JsonConvert reads it for BaseResponse<Void> and
 * plain SimpleResponse targets.
 */
package com.obnotia.mylibrary.basebean;

import java.io.Serializable;

/**
 * 类描述：用于返回格式含有code,msg,但不含data，或者根本没有任何数据的基类（具体含义和BaseResponse一样）
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public Object data;
    public String msg;

    /**
     * 返回真实的基类对象
     */
    public BaseResponse toBaseResponse() {
        BaseResponse lzyResponse = new BaseResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        // A null data becomes an empty string, so the converted BaseResponse never carries null
        // data.
        lzyResponse.data = data==null?"":data;
        return lzyResponse;
    }
}
