package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Replacement for the outside SDK's dialog listener. */
public interface OnCancelListener {
    void onCancel();
}
