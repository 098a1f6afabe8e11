/*
 * Holds one entry of a typed list as plain int values (title, description, icons, layout type) and
 * reports its row type through getItemType. Most constructors leave the type at 1, but the
 * three-argument constructor with a showMore flag sets it to 2. equals and hashCode rest on the
 * item id alone. Fields are public and are also reachable through getters and setters that copy
 * values without checks.
 */
package com.normelor.loveprint.bean;

import com.normelor.base.framework.BaseEntity;
import com.velvolor.common.tools.ItemTypeProvider;

public class FaceScanBean extends BaseEntity implements ItemTypeProvider {
    public boolean fromRecommend;
    /**
     * Default row type 1; only the title/itemId/showMore constructor changes it, to 2.
     */
    public int mItemType = 1;
    public int mTitle, mDescription;
    public int mItemId;
    public int mLayoutType;
    public int mIconResId;
    /**
     * The three icon fields are filled only by the eight-argument constructor; the other
     * constructors leave them at 0.
     */
    public int mIconOriginal;
    public int mIconEffect;
    public int mIconBackground;
    public int mTitleResId;
    public boolean mShowMore;


    /**
     * Only the id is set, so every other int is 0, mItemType stays 1 and mShowMore is false; such
     * a bean still equals any other bean with the same id.
     */
    public FaceScanBean(int itemId) {
        mItemId = itemId;
    }

    public FaceScanBean(int title, int description, int id, int iconRes) {
        mTitle = title;
        mDescription = description;
        mItemId = id;
        mIconResId = iconRes;
    }

    /**
     * Like the four-argument form, plus a layout type and a separate title resource int; the three
     * icon fields stay 0.
     */
    public FaceScanBean(int title, int description, int id, int iconRes, int layoutType, int titleResId) {
        mTitle = title;
        mDescription = description;
        mItemId = id;
        mIconResId = iconRes;
        mLayoutType = layoutType;
        mTitleResId = titleResId;
    }

    public FaceScanBean(int title, int description, int id, int iconRes, int iconOriginal, int iconEffect, int iconBackground, int layoutType) {
        mTitle = title;
        mDescription = description;
        mItemId = id;
        mIconResId = iconRes;
        mLayoutType = layoutType;
        mIconOriginal = iconOriginal;
        mIconEffect = iconEffect;
        mIconBackground = iconBackground;
    }

    /**
     * The only constructor that sets mItemType to 2 and the show-more flag; the description and
     * icon fields stay 0.
     */
    public FaceScanBean(int title, int itemId, boolean showMore) {
        mTitle = title;
        mItemId = itemId;
        mShowMore = showMore;
        mItemType = 2;
    }

    /**
     * Equal when item ids match, whatever the titles, icons or item type. List lookups such as
     * contains and indexOf therefore match by id, and hashCode is the item id.
     */
    @Override
    public boolean equals(Object obj) {
        // Subclass instances pass the instanceof test, so one with the same id also counts as
        // equal.
        if (obj != null && obj instanceof FaceScanBean) {
            FaceScanBean o = (FaceScanBean) obj;
            return o.mItemId == mItemId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mItemId;
    }

    public int getDescription() {
        return mDescription;
    }

    public int getIconBackground() {
        return mIconBackground;
    }

    public int getIconEffect() {
        return mIconEffect;
    }

    public int getIconOriginal() {
        return mIconOriginal;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getItemId() {
        return mItemId;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public int getTitle() {
        return mTitle;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public boolean isFromRecommend() {
        return fromRecommend;
    }

    public boolean isShowMore() {
        return mShowMore;
    }

    public void setDescription(int description) {
        mDescription = description;
    }

    public void setFromRecommend(boolean fromRecommend) {
        this.fromRecommend = fromRecommend;
    }

    public void setIconBackground(int iconBackground) {
        mIconBackground = iconBackground;
    }

    public void setIconEffect(int iconEffect) {
        mIconEffect = iconEffect;
    }

    public void setIconOriginal(int iconOriginal) {
        mIconOriginal = iconOriginal;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    /**
     * Changing the id changes equals and hashCode, so a bean held in a hash-based set or map must
     * be removed before this call and re-added after it, or lookups will miss it.
     */
    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
    }

    public void setShowMore(boolean showMore) {
        mShowMore = showMore;
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    public void setTitleResId(int titleResId) {
        mTitleResId = titleResId;
    }
}
