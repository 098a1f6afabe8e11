/*
 * Holds one wallpaper entry: a type int, preview and large URLs or a preview resource int, lock
 * and like flags, like and download counts kept as strings, a list position, and whether the
 * source is an image or a video. It is Serializable. Its constructor overloads differ only in
 * which extra int they take and in what position.
 */
package com.normelor.loveprint.bean;

import com.velvolor.common.tools.BaseWallpaperBean;

import java.io.Serializable;

public class WallPaperBean extends BaseWallpaperBean implements Serializable {

    public static final int SRC_TYPE_IMG = 0;
    public static final int SRC_TYPE_VIDEO = 1;
    public int type;
    public String previewUrl;
    public String largeUrl;
    public int preViewResId;
    public boolean locked;
    /**
     * The counts are stored as text exactly as given and are never parsed, so any formatting is
     * kept.
     */
    public String likeCount;
    public String downloadCount;
    public boolean like;
    public int position;
    /**
     * Every constructor except the one taking srcType leaves this at SRC_TYPE_IMG.
     */
    public int srcType = SRC_TYPE_IMG;//material img=0 video=1

    public WallPaperBean() {
    }

    public WallPaperBean(int type, String previewUrl, String largeUrl) {
        this.type = type;
        this.previewUrl = previewUrl;
        this.largeUrl = largeUrl;
    }

    /**
     * Takes the source kind as the trailing int, as in new WallPaperBean(t, p, l, SRC_TYPE_VIDEO);
     * in the overload below, the int sits third and is a preview resource instead.
     */
    public WallPaperBean(int type, String previewUrl, String largeUrl, int srcType) {
        this.type = type;
        this.previewUrl = previewUrl;
        this.largeUrl = largeUrl;
        this.srcType = srcType;
    }

    /**
     * An int in third position selects this overload and is stored as preViewResId, while srcType
     * stays SRC_TYPE_IMG.
     */
    public WallPaperBean(int type, String previewUrl, int preViewResId, String largeUrl) {
        this.type = type;
        this.previewUrl = previewUrl;
        this.preViewResId = preViewResId;
        this.largeUrl = largeUrl;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getPosition() {
        return position;
    }

    public int getPreViewResId() {
        return preViewResId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getSrcType() {
        return srcType;
    }

    public int getType() {
        return type;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreViewResId(int preViewResId) {
        this.preViewResId = preViewResId;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
