/*
 * Holds the comment service endpoint addresses as string constants, plus one shared instance, all
 * set once in the static initializer. The initializer is bracketed by AppMethodBeat.i and
 * AppMethodBeat.o with the same id, the Matrix trace markers for method entry and exit.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;

/**
 * Comment endpoint URLs. Each is UrlConstants.PURI_PATH followed by a fixed /v1/comment path.
 */
public final class CommentApiUrls {
    public static final String ADD_URL;
    public static final String DELETE_URL;
    public static final String LIKE_URL;
    public static final String LIST_URL;
    public static final CommentApiUrls instance;
    public static final String REPLY_LIST_URL;
    public static final String REPORT_URL;

    static {
        AppMethodBeat.i(39865);
        instance = new CommentApiUrls();
        // These fields are final, so each keeps whatever PURI_PATH held when this class was first
        // initialized.
        ADD_URL = UrlConstants.PURI_PATH + "/v1/comment/add";
        DELETE_URL = UrlConstants.PURI_PATH + "/v1/comment/delete";
        REPORT_URL = UrlConstants.PURI_PATH + "/v1/comment/report";
        LIKE_URL = UrlConstants.PURI_PATH + "/v1/comment/like";
        LIST_URL = UrlConstants.PURI_PATH + "/v1/comment/list";
        REPLY_LIST_URL = UrlConstants.PURI_PATH + "/v1/comment/reply/list";
        AppMethodBeat.o(39865);
    }
}
