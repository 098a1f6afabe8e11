/*
 * Adds a new-user flag to a JSON request body. When UserUtils reports a new user, addParams puts
 * new_user_mode = 1; it logs the state when debugging or for a new user, and always returns true.
 */
package com.velvolor.common.tools;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserParams extends BaseParams
{
    public Context context;
    public NewUserParams(Context context)
    {
        super(true,false);
        this.context = context;
    }
    @SuppressLint("MissingPermission")
    @Override public boolean addParams(JSONObject content) throws JSONException
    {
        boolean isNewUser = UserUtils.isNewUser(context);
        if(isNewUser)
        {
            content.put("new_user_mode",1);
        }
        if(DebugLog.DEBUG || isNewUser)
        {
            DebugLog.log("new user mode = "+isNewUser,null);
        }
        return true;
    }
}
