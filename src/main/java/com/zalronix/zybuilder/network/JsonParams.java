/*
 * Keeps insertion-ordered pairs in two parallel lists, where index i of keys belongs to index i of
 * values. Every add and remove changes both lists at the same index. The encode methods copy the
 * pairs into an org.json object or array, take its text as GBK bytes and return them
 * Base64-encoded. Any failure returns an empty string, or a partly filled JSONObject, instead of
 * throwing. encodeParams, encodeParamsNullSafe and encodeAsJsonArray read the JsonParams passed
 * in, not this one.
 */
package com.zalronix.zybuilder.network;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Ordered key/value pairs, serialised as GBK-encoded JSON and Base64.
public class JsonParams {
    private ArrayList<String> keys = new ArrayList();
    private ArrayList<Object> values = new ArrayList();

    /**
     * The current time in milliseconds as a decimal string; it is not added to the pairs.
     */
    public String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A null or empty key is ignored; a null value is stored as given.
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            this.keys.add(key);
            this.values.add(value);
        }
    }

    /**
     * Ignored when the key is empty or the array is null.
     */
    public void putJsonArray(String key, JSONArray jsonArray) {
        if (!TextUtils.isEmpty(key) && jsonArray != null) {
            this.keys.add(key);
            this.values.add(jsonArray);
        }
    }

    public String encodeParams(JsonParams params) {
        byte[] bytes = new byte[0];
        String base64StringData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < params.size(); i++) {
                    // JSONObject.put replaces an existing name and removes it when the value is
                    // null, so a repeated key keeps its last value and null entries vanish.
                    jsonObject.put(params.keyAt(i), params.valueAt(i));
                }
                bytes = jsonObject.toString().getBytes("GBK");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the JSON step failed, bytes is still empty and this yields an empty string.
            base64StringData = Base64Codec.encodeBytesToText(bytes);
            return base64StringData;
        } catch (Exception e) {
            e.printStackTrace();
            return base64StringData;
        }
    }

    public String encodeToBase64Json() {
        byte[] bytes = new byte[0];
        String base64StringData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < size(); i++) {
                    jsonObject.put(keyAt(i), valueAt(i));
                }
                bytes = jsonObject.toString().getBytes("GBK");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            base64StringData = Base64Codec.encodeBytesToText(bytes);
            return base64StringData;
        } catch (Exception e) {
            e.printStackTrace();
            return base64StringData;
        }
    }

    public String encodeParamsNullSafe(JsonParams params) {
        byte[] bytes = new byte[0];
        String base64StringData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < params.size(); i++) {
                    // Null values become "" so their keys stay in the JSON.
                    if (params.valueAt(i) == null) {
                        jsonObject.put(params.keyAt(i), "");
                    } else {
                        jsonObject.put(params.keyAt(i), params.valueAt(i));
                    }
                }
                bytes = jsonObject.toString().getBytes("GBK");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the StringBuilder encoder rather than encodeBytesToText.
            base64StringData = Base64Codec.encodeWithCharAt(bytes);
            return base64StringData;
        } catch (Exception e) {
            e.printStackTrace();
            return base64StringData;
        }
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                for (int i = 0; i < size(); i++) {
                    jsonObject.put(keyAt(i), valueAt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return jsonObject;
        }
    }

    public String encodeAsJsonArray(JsonParams params) {
        byte[] bytes = new byte[0];
        String base64StringData = "";
        try {
            JSONArray array = new JSONArray();
            try {
                for (int i = 0; i < params.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    // Each pair becomes its own single-key object, so repeated keys all survive:
                    // a=1 then a=2 gives two objects in order.
                    jsonObject.put(params.keyAt(i), params.valueAt(i));
                    array.put(jsonObject);
                }
                bytes = array.toString().getBytes("GBK");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            base64StringData = Base64Codec.encodeBytesToText(bytes);
            return base64StringData;
        } catch (Exception e) {
            e.printStackTrace();
            return base64StringData;
        }
    }

    /**
     * Unlike putString, the key is not checked; the number is stored as a string, so getValue can
     * return it.
     */
    public void putInt(String key, int value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    public void putLong(String key, long value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    public void removeKey(String key) {
        // Only the first pair with this key is removed.
        int index = this.keys.indexOf(key);
        if (index >= 0) {
            this.keys.remove(index);
            this.values.remove(index);
        }
    }

    public void removeAt(int i) {
        // An index at or past size is ignored.
        if (i < this.keys.size()) {
            this.keys.remove(i);
            this.values.remove(i);
        }
    }

    private int indexOfKey(String key) {
        return this.keys.contains(key) ? this.keys.indexOf(key) : -1;
    }

    private String keyAt(int position) {
        if (position >= 0 && position < this.keys.size()) {
            return this.keys.get(position);
        }
        // An out-of-range position yields an empty key rather than throwing.
        return "";
    }

    public String getValue(String key) {
        int index = indexOfKey(key);
        if (index < 0 || index >= this.keys.size()) {
            return null;
        }
        // The value is cast to String, so a key holding a JSONArray from putJsonArray raises
        // ClassCastException.
        return (String) this.values.get(index);
    }

    private Object valueAt(int index) {
        if (index < 0 || index >= this.keys.size()) {
            return null;
        }
        return this.values.get(index);
    }

    public int size() {
        return this.keys.size();
    }
    public void clear() {
        this.keys.clear();
        this.values.clear();
    }
}
