/*
 * A Parcelable with no fields: nothing is written and nothing is read, so a parcel carries only
 * the class itself.
 */
package com.normelor.loveprint.bean.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra scan data handed to a result page.
 */
public class ScanInfoBean implements Parcelable {
    public ScanInfoBean() {
    }

    /**
     * Reads nothing, to match writeToParcel; any field added must be read here in the same order
     * it is written.
     */
    protected ScanInfoBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanInfoBean> CREATOR = new Creator<ScanInfoBean>() {
        @Override
        public ScanInfoBean createFromParcel(Parcel in) {
            return new ScanInfoBean(in);
        }

        @Override
        public ScanInfoBean[] newArray(int size) {
            return new ScanInfoBean[size];
        }
    };
}
