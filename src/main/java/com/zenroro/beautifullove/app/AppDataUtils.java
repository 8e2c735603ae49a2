package com.zenroro.beautifullove.app;

import android.content.Context;
import android.text.TextUtils;

import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.bean.LoginBean;

/**
 * Stores the logged-in user's data in the preferences after login, and removes it on logout.
 */
public class AppDataUtils {

    /**
     * Keys written by saveSp and removed by removeSp.
     */
    private static final String[] KEYS = {
            SpData.ID, SpData.LOGIN_STATE, SpData.PUSH_UUID, SpData.LOGIN_NAME, SpData.USER_PHOTO,
            SpData.IS_FIRST_LOGIN, SpData.USER_NAME, SpData.USER_SEX, SpData.USER_BIRTHDAY,
            SpData.HEAD_ICON, SpData.USER_HEIGHT, SpData.USER_WEIGHT, SpData.USER_BRIEF,
            SpData.USER_PROVICE, SpData.USER_CITY, SpData.USER_AREAS, SpData.USER_ADDRESS,
            SpData.USER_NATIONAL, SpData.USER_RESIDENCE_PROVICE, SpData.USER_RESIDENCE_CITY,
            SpData.USER_RESIDENCE_AREAS};

    /**
     * Stores the login reply. A value the reply lacks is stored as missing (it reads back as
     * ""); the sex is stored as its number, e.g. "1".
     */
    public static void saveSp(Context context, LoginBean loginBean) {
        LoginBean.UserBean user = loginBean.getUser();
        SPUtils.setSharedBooleanData(context, SpData.LOGIN_STATE, true);
        SPUtils.setSharedStringData(context, SpData.IS_FIRST_LOGIN, loginBean.getIsFirstLogin());
        SPUtils.setSharedStringData(context, SpData.USER_PHOTO,
                loginBean.getPhoto() == null ? null : AppConstant.gson.toJson(loginBean.getPhoto()));
        SPUtils.setSharedStringData(context, SpData.ID, user.getId());
        SPUtils.setSharedStringData(context, SpData.PUSH_UUID, user.getUuid());
        SPUtils.setSharedStringData(context, SpData.LOGIN_NAME, user.getLoginName());
        SPUtils.setSharedStringData(context, SpData.USER_NAME, user.getUserName());
        SPUtils.setSharedStringData(context, SpData.USER_SEX, "" + user.getSex());
        SPUtils.setSharedStringData(context, SpData.USER_BIRTHDAY, user.getBirthday());
        SPUtils.setSharedStringData(context, SpData.HEAD_ICON, user.getPhoto());
        SPUtils.setSharedStringData(context, SpData.USER_HEIGHT, user.getHeight());
        SPUtils.setSharedStringData(context, SpData.USER_WEIGHT, user.getWeight());
        SPUtils.setSharedStringData(context, SpData.USER_BRIEF, user.getBrief());
        SPUtils.setSharedStringData(context, SpData.USER_PROVICE, user.getProvice());
        SPUtils.setSharedStringData(context, SpData.USER_CITY, user.getCity());
        SPUtils.setSharedStringData(context, SpData.USER_AREAS, user.getAreas());
        SPUtils.setSharedStringData(context, SpData.USER_ADDRESS,
                joinParts(user.getProvice(), user.getCity(), user.getAreas()));
        SPUtils.setSharedStringData(context, SpData.USER_NATIONAL, user.getNational());
        SPUtils.setSharedStringData(context, SpData.USER_RESIDENCE_PROVICE, user.getResidenceprovince());
        SPUtils.setSharedStringData(context, SpData.USER_RESIDENCE_CITY, user.getResidencecity());
        SPUtils.setSharedStringData(context, SpData.USER_RESIDENCE_AREAS, user.getResidenceareas());
    }

    /**
     * Removes every key saveSp writes, so the app counts as logged out.
     */
    public static void removeSp(Context context) {
        SPUtils.remove(context, KEYS);
    }

    /**
     * The address as the profile screens show it: the non-empty parts joined by single spaces.
     */
    private static String joinParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
