/*
 * Gson TypeToken whose type parseList hands to JsonUtils2.
 */
package com.alnevia.at.bean;

import com.google.gson.reflect.TypeToken;

public final class AtLabelBeanListType extends TypeToken<AtLabelBean> {
}
