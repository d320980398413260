/*
 * An empty-state view that keeps DefaultEmptyView's behavior and layout unchanged.
 */
package com.mi.globalTrendNews.view

import android.content.Context

class LightDefaultEmptyView(context: Context) : DefaultEmptyView(context)
