/*
 * Holds a user type and a content type for a report. DEFAULT pairs normal_user with
 * normal_content, and the three-argument constructor stores only the two strings.
 */
package app.report;

/**
 * 描述内容的类
 * <p>
 * 1.用户类型
 * 2.内容类型
 */
public class ReportIdentity {
    public static final ReportIdentity DEFAULT = new ReportIdentity("normal_user", "normal_content");

    public String userType;
    public String contentType;

    public ReportIdentity(String userType, String contentType) {
        this.userType = userType;
        this.contentType = contentType;
    }

    public ReportIdentity(String userType, String contentType, ReportOptions reportOptions) {
        this.userType = userType;
        this.contentType = contentType;
    }
}
