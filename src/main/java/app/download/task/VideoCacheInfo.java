/*
 * Plain holder for one cached video's file name, path, last-use time and size, with a toString
 * that lists them as comma-separated pairs.
 */
package app.download.task;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoCacheInfo {

    public String fileName;
    public String videoFilePath;
    public long lastUsedTime;
    public long videoSize;

    /**
     * For example, fileName "a.mp4" and path "/v/a.mp4" with zeros give "fileName =
     * a.mp4,videoFilePath = /v/a.mp4,lastUsedTime = 0,videoSize = 0".
     */
    @Override
    public String toString() {
        AppMethodBeat.i(68788);
        StringBuffer sb = new StringBuffer();
        sb.append("fileName").append(" = ").append(fileName).append(",")
                .append("videoFilePath").append(" = ").append(videoFilePath).append(",")
                .append("lastUsedTime").append(" = ").append(lastUsedTime).append(",")
                .append("videoSize").append(" = ").append(videoSize);
        String toStringResult = sb.toString();
        AppMethodBeat.o(68788);
        return toStringResult;
    }
}
