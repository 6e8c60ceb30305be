/*
 * Seven settings rows, each pairing a platform drawable id with a Chinese label. SetTest expects
 * one list row per constant in declaration order, so reordering or adding constants changes which
 * row triggers which action.
 */
package com.raltenia.yyfixedshots.Enity;

public class Custom_Enums {

    /** The settings rows, in the order of Set's click switches. */
    public enum Set_Enity {
        FEEDBACK(android.R.drawable.ic_dialog_email, "意见反馈"),
        NEW_VERSION(android.R.drawable.stat_sys_download, "新版本"),
        PRIVATE(android.R.drawable.ic_lock_lock, "隐私政策"),
        SERVER(android.R.drawable.ic_menu_agenda, "服务协议"),
        SHARE_LIST(android.R.drawable.ic_menu_share, "分享列表"),
        SHARE_SDK(android.R.drawable.ic_menu_info_details, "第三方SDK列表"),
        SET_MAIN(android.R.drawable.ic_menu_preferences, "设置");

        private final int imgs;
        private final String t1;

        Set_Enity(int imgs, String t1) {
            this.imgs = imgs;
            this.t1 = t1;
        }

        public int getImgs() { return imgs; }
        public String getT1() { return t1; }
    }
}
