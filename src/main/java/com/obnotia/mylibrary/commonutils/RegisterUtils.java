/*
 * Validates a phone number typed for registration, returning true only for a well-formed number.
 * On failure it shows a short toast and returns false. registerPhoneNum rejects empty input, then
 * passes the number through isPhoneLegal, which delegates only to the mainland pattern check.
 */
package com.obnotia.mylibrary.commonutils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * <p>类描述: 手机号校验工具</p>
 */
public class RegisterUtils {

    public static boolean registerPhoneNum(String phoneNum) {
        boolean flag = false;
        // TextUtils.isEmpty treats both null and "" as empty, so neither value reaches the regex.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUitl.showShort("手机号不能为空", false);
        } else {
            flag = isPhoneLegal(phoneNum);
        }
        return flag;
    }

    /**
     * [手机号码有效性校验]<BR>
     *
     * @param phoneNum 手机号
     * @return res 校验结果
     * @throws PatternSyntaxException 异常
     */
    private static boolean isPhoneLegal(String phoneNum) throws PatternSyntaxException {
        return isChinaPhoneLegal(phoneNum);

    }

    /**
     * 判断是否为中国大陆手机号
     *
     * @param phoneNum 手机号
     * @return res 校验结果
     * @throws PatternSyntaxException 异常
     */
    private static boolean isChinaPhoneLegal(String phoneNum) throws PatternSyntaxException {
        boolean flag = false;
        // Accepts exactly eleven digits that start with 1. 12345678901 passes, while a ten-digit
        // 1234567890 or a number with a leading space fails.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phoneNum);
        if (!m.matches()) {
            ToastUitl.showShort("请输入正确的手机号", false);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否为香港手机号
     *
     * @param phoneNum 手机号
     * @return res 校验结果
     * @throws PatternSyntaxException 异常
     */
    private static boolean isHKPhoneLegal(String phoneNum) throws PatternSyntaxException {
        boolean flag = false;
        // Accepts eight digits that start with 5, 6, 8 or 9, so 51234567 passes and 41234567
        // fails.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNum);
        if (!m.matches()) {
            ToastUitl.showShort("请输入正确的手机号", false);
        } else {
            flag = true;
        }
        return flag;
    }
}
