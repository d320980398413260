/*
 * Gson type token capturing PointsCoe for reflection-based JSON parsing.
 */
package app.web.converter

import com.alnevia.data.beans.PointsCoe

class PointsCoeTypeToken : com.google.gson.reflect.TypeToken<PointsCoe>()
