// Stand-in for the Baidu mobads content SDK's com.baidu.mobads.sdk.api.IBasicCPUData (one content item).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getHotWord();

    String getAuthor();

    String getThumbUrl();

    String getUpdateTime();

    void onImpression(View view);

    void handleClick(View view);
}
