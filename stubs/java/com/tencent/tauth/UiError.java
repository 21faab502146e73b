// Stand-in written for this project (not the vendor's code): a QQ sign-in error.
package com.tencent.tauth;

public class UiError {
}
