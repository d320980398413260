/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.matrix2.issue;

import org.json.JSONObject;

public class Issue {
    public String type;
    public JSONObject content;
}
