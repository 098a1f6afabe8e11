package com.velvolor.common.tools;

import java.io.Serializable;

/**
 * Base of the wallpaper beans.
 */
public class BaseWallpaperBean implements Serializable {
}
