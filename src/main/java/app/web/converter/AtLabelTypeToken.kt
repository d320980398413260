/*
 * Gson type token capturing AtLabelBean for reflection-based JSON parsing.
 */
package app.web.converter

import com.alnevia.at.bean.AtLabelBean

class AtLabelTypeToken : com.google.gson.reflect.TypeToken<AtLabelBean>()
