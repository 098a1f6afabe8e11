/*
 * Declares three toast operations: building a Toast from the Application, showing a given Toast,
 * and showing text.
 */
package com.velvolor.common.tools;

import android.app.Application;
import android.widget.Toast;

public interface ToastHandler {
    Toast createToast(Application app);

    void showToast(Toast toast);

    void showText(CharSequence charSequence);
}
