package app.media.metadata;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 视频封面、时长信息获取类
 */
public class VideoInfoExtractorManager {
    public static volatile VideoInfoExtractor instance;

    public static VideoInfoExtractor getInstance(String path) {
        AppMethodBeat.i(59036);
        VideoInfoExtractor videoInfoExtractor;
        synchronized (VideoInfoExtractorManager.class) {
            if (instance == null) {
                instance = new VideoInfoExtractor();
            }
            // Runs under the lock on every call, repointing the one shared extractor. An empty or
            // missing path keeps the previous file.
            instance.setFilePath(path);
            videoInfoExtractor = instance;
        }
        AppMethodBeat.o(59036);
        return videoInfoExtractor;
    }

    public static void releaseInstance() {
        AppMethodBeat.i(59041);
        synchronized (VideoInfoExtractorManager.class) {
            if (instance != null) {
                instance.release();
                // The next getInstance then builds a fresh extractor.
                instance = null;
            }
        }
        AppMethodBeat.o(59041);
    }
}
