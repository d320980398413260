package com.news.app.config;

/** How the app was opened, as a feed page is told it. */
public enum LaunchSource {
    NORMAL,
    PUSH_COLD_START_IN
}
