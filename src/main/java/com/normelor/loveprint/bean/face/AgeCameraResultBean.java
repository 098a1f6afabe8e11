/*
 * A Parcelable report result that writes sex and ethnicity after the base class's type field,
 * reading them back in the same order.
 */
package com.normelor.loveprint.bean.face;

import android.os.Parcel;

/**
 * Younger-self result: sex 0 is male, 1 female; ethnicity as the scan gave it.
 */
public class AgeCameraResultBean extends BaseFaceResultBean {
    public int sex;
    public String ethnicity;

    public AgeCameraResultBean() {
    }

    protected AgeCameraResultBean(Parcel in) {
        // The base fields come first in both the reading and the writing, so the parcel order is
        // always type, sex, ethnicity; both sides must keep that order.
        super(in);
        sex = in.readInt();
        ethnicity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(sex);
        dest.writeString(ethnicity);
    }

    /**
     * This class's own CREATOR, so unparcelling builds an AgeCameraResultBean rather than the base
     * class.
     */
    public static final Creator<AgeCameraResultBean> CREATOR = new Creator<AgeCameraResultBean>() {
        @Override
        public AgeCameraResultBean createFromParcel(Parcel in) {
            return new AgeCameraResultBean(in);
        }

        @Override
        public AgeCameraResultBean[] newArray(int size) {
            return new AgeCameraResultBean[size];
        }
    };
}
