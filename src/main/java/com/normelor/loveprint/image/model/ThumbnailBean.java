/*
 * Holds one thumbnail entry (name, time, enabled flag, URI, index and type) and lets it travel
 * inside a Parcel. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.normelor.loveprint.image.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbnailBean implements Parcelable {
    public String name;
    public long time;
    public boolean enabled = false;
    public Uri uri;
    public int index = 0;
    public int type = 0;

    public ThumbnailBean() {
    }

    public String getName() {
        return name;
    }


    public Uri getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(time);
        // enabled is written as 1 for true and 0 for false, and the reader treats only 1 as true.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(uri.toString());
        dest.writeInt(index);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbnailBean> CREATOR = new Creator<ThumbnailBean>() {
        @Override
        public ThumbnailBean createFromParcel(Parcel in) {
            return new ThumbnailBean(in);
        }

        @Override
        public ThumbnailBean[] newArray(int size) {
            return new ThumbnailBean[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ThumbnailBean(Parcel in){
        name = in.readString();
        time = in.readLong();
        enabled = (in.readInt() == 1);
        uri = Uri.parse(in.readString());
        index = in.readInt();
        type = in.readInt();
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
