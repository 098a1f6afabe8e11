package com.zentetec.common.app;

import android.app.Application;

/**
 * The application base of the maker's common library.
 */
public class BaseApplication extends Application {
}
