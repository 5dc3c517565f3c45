/*
 * Builds the reply object with flag, msg and data keys. putOpt leaves out any key whose value is
 * null, so the two-argument form yields no data key.
 */
package com.zalbeno.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultEx {
    public static JSONObject init(boolean flag,String msg){
        return init(flag,msg,null);
    }

    public static JSONObject init(boolean flag,String msg,Object data){
        JSONObject retJSONObj = null;
        try {
            retJSONObj = new JSONObject();
            retJSONObj.putOpt("flag",flag);
            retJSONObj.putOpt("msg",msg);
            retJSONObj.putOpt("data",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retJSONObj;
    }
}
