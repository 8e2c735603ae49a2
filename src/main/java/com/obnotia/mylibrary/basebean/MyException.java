/*
 * Checked exception that carries the server's msg; JsonConvert throws it for most non-success
 * reply codes.
 */
package com.obnotia.mylibrary.basebean;

/**
 * 类描述：服务器返回码不是成功码时抛出的异常
 */
public class MyException extends Exception {

    public MyException(String detailMessage) {
        super(detailMessage);
    }
}
