/*
 * Turns a notification payload into the screen to open. nextActivity parses a JSON string into a
 * NotifiBean and then its nested data into a DataBean, falls back to the home screen when either
 * is missing, and reads the static MainNewActivity.isPush. When isPush is 1 it routes at once
 * through toActivity; otherwise it opens MainNewActivity and hands both beans over as extras. The
 * HuaWeiNotifiBean overloads take data that is already parsed: toActivity routes by a type string,
 * and toActivity1 routes by DataBean's numeric type. Every start uses NEW_TASK because callers
 * pass a non-activity context.
 */
package com.zenroro.beautifullove.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obnotia.mylibrary.commonutils.LogUtils;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.ui.GiftDetailsActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.zenroro.beautifullove.order.bean.OrderBean;
import com.zenroro.beautifullove.order.ui.MyGoodsOrderActivity;
import com.zenroro.beautifullove.order.ui.MyOrderDetailsActivity;

public class NotificationIntoUtils {

    /**
     * str must be JSON of a NotifiBean whose data field is itself a JSON string of a DataBean.
     * The text "{}" takes the home-screen shortcut, and so does any payload without data (an
     * empty string included), as there is nothing in it to route by.
     */
    public static void nextActivity(Context context, String str) {
        if ("{}".equals(str)) {
            //点击推送回到首页
            Intent intent = new Intent(context, MainNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("push","huanxin_push");
            context.startActivity(intent);
        } else {

            // Gson returns null for a null or empty string, which leaves notifiBean null and takes
            // the fallback below.
            NotifiBean notifiBean = AppConstant.gson.fromJson(str, NotifiBean.class);

            // The data field is a second JSON document, so it needs its own fromJson call.
            DataBean dataBean = notifiBean == null ? null : AppConstant.gson.fromJson(notifiBean.getData(), DataBean.class);
            if (dataBean == null) {
                // The recursion passes "{}", which always takes the first branch, so it goes only
                // one level deep.
                nextActivity(context, "{}");
                return;
            }
            upDataMessage(context,dataBean.getId());

            // isPush is static state owned by MainNewActivity; only the value 1 routes directly,
            // and 0 or any other value takes the detour through the home screen.
            int push = MainNewActivity.isPush;
            LogUtils.e(push+"push");
            if(push==1){
                toActivity(context, notifiBean, dataBean);
            }else{
                Intent intent = new Intent(context, MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("push","push");
                // Both beans travel as extras, so their types must be Serializable or Parcelable
                // for putExtra to compile.
                intent.putExtra("notifiBean",notifiBean);
                intent.putExtra("dataBean",dataBean);
                context.startActivity(intent);
            }
        }

    }


    public static void upDataMessage(Context context,String messageId) {
    }

    /**
     * 跳转至相应页面
     *
     * @param context
     * @param notifiBean
     */
    public static void toActivity(Context context, NotifiBean notifiBean, DataBean dataBean) {
        // The constant is written first in each equals, so a null type matches no branch and
        // starts nothing.
        if ("gift".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, GiftDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // From nextActivity dataBean is never null here; without it the gift screen opens with
            // no url or bean extra.
            if (dataBean != null) {
                AcceptGiftBean acceptGiftBean = new AcceptGiftBean();
                acceptGiftBean.setOrderNo(dataBean.getOrderNo());

                // DataBean type 0 selects the received-gifts query; any other value, for example
                // 1, selects the sent-gifts query.
                if( dataBean.getType() == 0){//0 接收
                    intent.putExtra("url", "https://ma.coopcloud.cn/carvingtime/order/queryGiftByMyAccept.action");
                }else{
                    intent.putExtra("url", "https://ma.coopcloud.cn/carvingtime/order/queryGiftBySend.action");
                }
                // The AcceptGiftBean carries only the order number; the detail screen is left to
                // look up the rest through the url.
                intent.putExtra("bean", acceptGiftBean);
            }

            context.startActivity(intent);
        } else if ("order".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, MyOrderDetailsActivity.class);
            OrderBean orderBean = new OrderBean();
            // Unlike the gift branch, dataBean is used here without a null check, so this overload
            // relies on a caller such as nextActivity that has already rejected a null dataBean.
            orderBean.setOrderNo(dataBean.getOrderNo());
            intent.putExtra("bean", orderBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if ("im".equals(notifiBean.getType())) {

        }else if ("assess".equals(notifiBean.getType())) {
            Intent intent = new Intent(context,FriendsDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else if ("goods".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, MyGoodsOrderActivity.class);
            // This screen takes the order number as a plain "orderNo" string, not wrapped in a
            // bean under "bean".
            intent.putExtra("orderNo", dataBean.getOrderNo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Routes the same way as the overload above. Here the data is already a DataBean inside
     * HuaWeiNotifiBean, so it is not parsed a second time; without data a screen opens without
     * its order.
     */
    public static void toActivity(Context context, HuaWeiNotifiBean notifiBean) {
        // getData already returns a DataBean, so there is no JSON to parse and a missing value is
        // simply null.
        DataBean dataBean = notifiBean.getData();
        if ("gift".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, GiftDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (dataBean != null) {
                AcceptGiftBean acceptGiftBean = new AcceptGiftBean();
                acceptGiftBean.setOrderNo(dataBean.getOrderNo());

                if( dataBean.getType() == 0){//0 接收
                    intent.putExtra("url", "https://ma.coopcloud.cn/carvingtime/order/queryGiftByMyAccept.action");
                }else{
                    intent.putExtra("url", "https://ma.coopcloud.cn/carvingtime/order/queryGiftBySend.action");
                }
                intent.putExtra("bean", acceptGiftBean);
            }

            context.startActivity(intent);
        } else if ("order".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, MyOrderDetailsActivity.class);
            OrderBean orderBean = new OrderBean();
            if (dataBean != null) {
                orderBean.setOrderNo(dataBean.getOrderNo());
            }
            intent.putExtra("bean", orderBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if ("im".equals(notifiBean.getType())) {

        }else if ("assess".equals(notifiBean.getType())) {
            Intent intent = new Intent(context,FriendsDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else if ("goods".equals(notifiBean.getType())) {
            Intent intent = new Intent(context, MyGoodsOrderActivity.class);
            if (dataBean != null) {
                intent.putExtra("orderNo", dataBean.getOrderNo());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Routes only by DataBean's numeric type, the same mapping the push receivers use: 1 or 2
     * gives message tab 0, and 3 or 4 gives tab 1. Any other type starts nothing, and
     * notifiBean.getData() must not be null because its type is read without a check.
     */
    public static void toActivity1(Context context, HuaWeiNotifiBean notifiBean) {
        DataBean dataBean = notifiBean.getData();
        if (dataBean.getType() == 1 || dataBean.getType() == 2){
            Intent intent = new Intent(context, MyNewMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else if (dataBean.getType() == 3 || dataBean.getType() == 4){
            Intent intent = new Intent(context, MyNewMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
