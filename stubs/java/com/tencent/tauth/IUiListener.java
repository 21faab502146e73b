// Stand-in written for this project (not the vendor's code): QQ sign-in result listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
