/*
 * Single callback that receives each Issue a detector finds.
 */
package app.jank.issue;

public interface IssueListener {
    void onIssue(Issue issue);
}
