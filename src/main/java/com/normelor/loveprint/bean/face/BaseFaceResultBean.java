/*
 * A Parcelable base for report results that carries only an int type; subclasses write their own
 * fields after it and read them back in the same order.
 */
package com.normelor.loveprint.bean.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result shown on a report page; the type tells the pages apart.
 */
public class BaseFaceResultBean implements Parcelable {
    public int type;

    public BaseFaceResultBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, and subclass constructors call this
     * first.
     */
    protected BaseFaceResultBean(Parcel in) {
        type = in.readInt();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this first, so type is always the first int in the parcel.
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the answer is 0.
        return 0;
    }

    public static final Creator<BaseFaceResultBean> CREATOR = new Creator<BaseFaceResultBean>() {
        @Override
        public BaseFaceResultBean createFromParcel(Parcel in) {
            return new BaseFaceResultBean(in);
        }

        @Override
        public BaseFaceResultBean[] newArray(int size) {
            return new BaseFaceResultBean[size];
        }
    };
}
