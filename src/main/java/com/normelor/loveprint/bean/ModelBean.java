/*
 * Bundles six ints (an image drawable resource, title and description ints, type, layout type and
 * icon effect) into a Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor handle the six ints in matching order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.normelor.loveprint.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

public class ModelBean implements Parcelable {
    @DrawableRes
    public int imageRes;
    public int titleRes;
    public int descriptionRes;

    public int type;
    public int layoutType;
    public int iconEffect;

    public ModelBean(int imageRes, int titleRes, int descriptionRes, int type, int layoutType, int iconEffect) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.type = type;
        this.layoutType = layoutType;
        this.iconEffect = iconEffect;
    }

    public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
        @Override
        public ModelBean createFromParcel(Parcel source) {
            return new ModelBean(source);
        }

        @Override
        public ModelBean[] newArray(int size) {
            return new ModelBean[size];
        }
    };

    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order imageRes, titleRes, descriptionRes, type, layoutType, iconEffect must
        // match the Parcel constructor; because all six are ints, a swap would not fail, it would
        // only mix the values up.
        dest.writeInt(this.imageRes);
        dest.writeInt(this.titleRes);
        dest.writeInt(this.descriptionRes);
        dest.writeInt(this.type);
        dest.writeInt(this.layoutType);
        dest.writeInt(this.iconEffect);
    }

    public ModelBean(Parcel in) {
        this.imageRes = in.readInt();
        this.titleRes = in.readInt();
        this.descriptionRes = in.readInt();
        this.type = in.readInt();
        this.layoutType = in.readInt();
        this.iconEffect = in.readInt();
    }
}
