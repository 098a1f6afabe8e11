/*
 * Carries one health entry (id, type, image int, title and content text) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the five fields in the
 * same fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.normelor.loveprint.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthInfoBean implements Parcelable {
    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<HealthInfoBean> CREATOR = new Creator<HealthInfoBean>() {
        @Override
        public HealthInfoBean createFromParcel(Parcel source) {
            return new HealthInfoBean(source);
        }

        @Override
        public HealthInfoBean[] newArray(int size) {
            return new HealthInfoBean[size];
        }
    };
    public String title;
    public String content;
    public int id;
    public int healthType;
    public int imgRes;

    public HealthInfoBean() {
    }

    public HealthInfoBean(Parcel in) {
        // Reads must follow the order in writeToParcel exactly: the ints id, healthType and
        // imgRes, then the strings title and content. Reordering either side shifts every later
        // value.
        this.id = in.readInt();
        this.healthType = in.readInt();
        this.imgRes = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HealthInfoBean{" +
                "id=" + id +
                ", healthType=" + healthType +
                ", imgRes=" + imgRes +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.healthType);
        dest.writeInt(this.imgRes);
        // writeString accepts null, so a bean without a title or content survives the round trip
        // with null fields.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }
}
