// Part of the firebase-config stand-in (see FirebaseRemoteConfig): reads a defaults XML resource,
// <defaultsMap><entry><key/><value/></entry>...</defaultsMap>, into a map of key to value.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DefaultsXmlParser {
    private DefaultsXmlParser() {
    }

    /** The entries of the resource, by key; an entry without a key or a value is left out. */
    public static Map<String, String> getDefaultsFromXml(Context context, int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            int event = parser.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag) && key != null) {
                        defaults.put(key, parser.getText());
                        key = null;
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("remote config defaults " + resourceId, e);
        }
        return defaults;
    }
}
