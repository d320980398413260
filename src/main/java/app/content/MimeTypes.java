/*
 * Maps file extensions to MIME types and derives download file names from an HTTP response. Two
 * static maps are filled on first use: extensionToMime by getMimeType and mimeToExtension by
 * getFileName. getFileName takes a name from Content-Disposition, else from the URL, else from a
 * timestamp. It then adds an extension from Content-Type, URL-decodes the result and reduces it to
 * its last path part through baseName.
 */
package app.content;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import app.trace.util.TraceHelper;
import app.download.task.AppUtils;
import okhttp3.Response;

public class MimeTypes {

    public static HashMap<String, String> mimeToExtension;
    public static HashMap<String, String> extensionToMime;
    public static HashMap<String, String> cache;

    public static String getMimeType(String path) {
        AppMethodBeat.i(49580);
        AppMethodBeat.i(49620);
        // The table is built on the first call and reused afterwards. Its keys include the leading
        // dot.
        if (extensionToMime == null) {
            AppMethodBeat.i(49636);
            HashMap<String, String> mimeMap = new HashMap<>();
            mimeMap.put(".3gp", "video/3gpp");
            mimeMap.put(".asf", "video/x-ms-asf");
            mimeMap.put(".avi", "video/x-msvideo");
            mimeMap.put(".m4u", "video/vnd.mpegurl");
            mimeMap.put(".m4v", "video/x-m4v");
            mimeMap.put(".mov", "video/quicktime");
            mimeMap.put(".mp4", "video/mp4");
            mimeMap.put(".mpe", "video/x-mpeg");
            mimeMap.put(".flac", "application/x-flac");
            mimeMap.put(".aac", "audio/aac");
            mimeMap.put(".mp3", "audio/mpeg");
            mimeMap.put(".m4a", "audio/mpeg");
            extensionToMime = mimeMap;
            AppMethodBeat.o(49636);
        }
        HashMap<String, String> extensionMap = extensionToMime;
        AppMethodBeat.o(49620);
        // A dot is prefixed before the lookup. If the helper returns "mp4", the key ".mp4" gives
        // "video/mp4"; extensions not in the table give null.
        String extension = AppUtils.getFileExtensionFromPath(path);
        String Extension = "." + extension;
        String mimeType = extensionMap.get(Extension);
        AppMethodBeat.o(49580);
        return mimeType;
    }

    // Takes the name from Content-Disposition, else from the URL, and appends an extension derived from Content-Type.
    public static String getFileName(Response response, String url) {
        AppMethodBeat.i(49575);
        AppMethodBeat.i(49593);
        String Content_Disposition = response.headers().get("Content-Disposition");
        String fileName = null;
        if (Content_Disposition != null){
            // Quotes are stripped first, so attachment; filename="a.mp4" becomes attachment;
            // filename=a.mp4. Everything after the 9-character marker is then taken, giving a.mp4.
            String Content_Disposition_replace = Content_Disposition.replaceAll("\"", "");
            int index = Content_Disposition_replace.indexOf("filename=");
            if (index != -1) {
                fileName = Content_Disposition_replace.substring(index + 9, Content_Disposition_replace.length());
                AppMethodBeat.o(49593);
            }else {
                // filename*= is checked only when plain filename= is absent. The 10-character
                // marker is skipped and a leading UTF-8'' prefix of 7 characters is removed,
                // leaving the percent-encoded name for URLDecoder below.
                index = Content_Disposition_replace.indexOf("filename*=");
                if (index != -1) {
                    fileName = Content_Disposition_replace.substring(index + 10, Content_Disposition_replace.length());
                    if (fileName.startsWith("UTF-8''")) {
                        fileName = fileName.substring(7, fileName.length());
                    }
                    AppMethodBeat.o(49593);
                }else{
                    AppMethodBeat.o(49593);
                }
            }
        }else{
            AppMethodBeat.o(49593);
        }

        if (TextUtils.isEmpty(fileName)) {
            AppMethodBeat.i(49606);
           String[] split_url = url.split("/");
           boolean found = false;
           for (String splitUrl : split_url) {
               if (splitUrl.contains("?")){
                   int index2 = splitUrl.indexOf('?');
                   if (index2 != -1) {
                       fileName = splitUrl.substring(0, index2);
                       found = true;
                       break;
                   }
               }
           }

            if (!found) {
                fileName = split_url.length > 0 ? split_url[split_url.length - 1] : null;
            }
            AppMethodBeat.o(49606);
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = TraceHelper.newStringBuilderFrom("unknownfile_").append(System.currentTimeMillis()).toString();
        }

        AppMethodBeat.i(49599);
        String extension = "";
        String contentType = response.headers().get("Content-Type");
        contentType = (contentType != null) ? contentType : null;
        if (contentType != null) {
            // Parameters after ; are dropped, so "video/mp4; charset=x" matches the video/mp4 key.
            // Types missing from the table add no extension.
            int index = contentType.indexOf(';');
            String mimeType = index != -1 ? contentType.substring(0, index) : contentType;
            AppMethodBeat.i(49611);

            AppMethodBeat.i(49616);
            HashMap<String, String> mimeTypeMap = mimeToExtension;
            if (mimeTypeMap == null) {
                AppMethodBeat.i(49628);
                HashMap<String, String> typeMap = new HashMap<>();
                typeMap.put("video/3gpp", ".3gp");
                typeMap.put("video/x-ms-asf", ".asf");
                typeMap.put("video/x-msvideo", ".avi");
                typeMap.put("video/vnd.mpegurl", ".m4u");
                typeMap.put("video/x-m4v", ".m4v");
                typeMap.put("video/quicktime", ".mov");
                typeMap.put("video/mp4", ".mp4");
                typeMap.put("video/x-mpeg", ".mpe");

                mimeToExtension = typeMap;
                AppMethodBeat.o(49628);
            }
            HashMap<String, String> map = mimeToExtension;
            AppMethodBeat.o(49616);
            String extensionFromMime = map.get(mimeType);
            extension = extensionFromMime != null ? extensionFromMime : "";

            AppMethodBeat.o(49611);
        }
        AppMethodBeat.o(49599);

        fileName = fileName + extension;

        try {
            // Decoding runs after the extension is added. It turns %20 and + into spaces, so
            // my+clip%20a becomes my clip a.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // A malformed escape leaves the name undecoded.
            e.printStackTrace();
        }
        // Runs after decoding, so an encoded %2F that becomes / is still stripped.
        fileName = baseName(fileName);
        AppMethodBeat.o(49575);
        return fileName;
    }

    private static String baseName(String name) {
        // Cuts at the last / or \, so dir\sub/x.mp4 gives x.mp4. An empty, . or .. result is
        // replaced with an unknownfile_ timestamp name.
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(slash + 1);
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return TraceHelper.newStringBuilderFrom("unknownfile_").append(System.currentTimeMillis()).toString();
        }
        return base;
    }

}
