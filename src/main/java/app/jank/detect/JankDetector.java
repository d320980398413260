/*
 * Contract for a detector: it gives a tag, takes an issue listener, and starts.
 */
package app.jank.detect;

import app.jank.issue.IssueListener;

public interface JankDetector {
    String getTag();

    void setListener(IssueListener listener);

    void start();
}
