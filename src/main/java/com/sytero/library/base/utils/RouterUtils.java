/*
 * Opens the membership page through ARouter and picks the route by the account's channel.
 */
package com.sytero.library.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.account.AccountManager;

public class RouterUtils {
    /** 会员页：主渠道 vip，其他渠道 vip2 */
    public static void toVipView() {
        // This is an exact string match. Any other channel, null included, goes to the vip2 route.
        ARouter.getInstance().build("toutiao_main01".equals(AccountManager.channel) ? "/mine/mine/vip" : "/mine/mine/vip2")
                .navigation();
    }
}
