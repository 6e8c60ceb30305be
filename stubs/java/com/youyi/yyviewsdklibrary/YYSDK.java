package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

/**
 * Replacement for the outside SDK: showSure is a plain confirm dialog. The share list pages are the
 * maker's server's and are not rebuilt: jumpShareList / jumpShareSDK show a stand-in dialog naming the list.
 */
public class YYSDK {
    private static final YYSDK instance = new YYSDK();

    public static YYSDK getInstance() {
        return instance;
    }

    public void showSure(Context context, String title, String msg, String cancel, String confirm, boolean cancelable,
                         boolean outsideCancelable, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton(cancel, (d, w) -> onCancel.onCancel())
                .setPositiveButton(confirm, (d, w) -> onConfirm.onConfirm()).create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }

    public void jumpShareList(Context context) {
        standIn(context, "分享列表");
    }

    public void jumpShareSDK(Context context) {
        standIn(context, "第三方SDK列表");
    }

    private void standIn(Context context, String list) {
        new AlertDialog.Builder(context).setTitle(list).setMessage("stand-in for the SDK's page").show();
    }
}
