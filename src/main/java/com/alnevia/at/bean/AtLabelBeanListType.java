package com.alnevia.at.bean;

import f.o.f.g0.TypeToken;

/**
 * Type token passed to JSON parsing in AtLabelBeanCreator.parseList.
 */
public final class AtLabelBeanListType extends TypeToken<AtLabelBean> {
}
