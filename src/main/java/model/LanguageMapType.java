/*
 * Captures the generic type HashMap<String, String> at run time so Gson can parse a JSON object
 * into that map.
 */
package model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The type of ChannelLanguage.json: channel code to a comma list of language codes.
 */
public class LanguageMapType extends TypeToken<HashMap<String, String>> {

    public final Type type;

    public LanguageMapType(Context context) {
        type = getType();
    }
}
