package com.news.app.report;

/**
 * The page path that reports carry: level 0 is the screen, 1 its page, 2 a page inside it. Setting
 * a level clears the deeper ones.
 */
public final class PageReporter {
    private static final String[] PATH = new String[3];

    public static synchronized void updatePage(int level, String name) {
        if (level < 0 || level >= PATH.length) {
            return;
        }
        PATH[level] = name;
        for (int i = level + 1; i < PATH.length; i++) {
            PATH[i] = null;
        }
    }

    public static synchronized String getPagePath() {
        StringBuilder path = new StringBuilder();
        for (String name : PATH) {
            if (name != null && !name.isEmpty()) {
                if (path.length() > 0) {
                    path.append('/');
                }
                path.append(name);
            }
        }
        return path.toString();
    }
}
