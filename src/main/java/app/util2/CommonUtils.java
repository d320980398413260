/*
 * Static helpers for several app areas, sharing little state beyond the singletons they call. ZIP
 * and APK parsing runs as a chain. findZipEndOfCentralDirectory scans the file tail for the End of
 * Central Directory record and builds ZipSections, findSigningBlock uses those offsets to cut out
 * the block just before the central directory, and parseSigningBlockEntries splits that block into
 * id-to-value buffers. DNS lookups pair buildDnsRequest, which encodes a query into a GET and
 * records it in DnsOverHttps.ENTRIES, with parseDnsResponse, which decodes the reply into
 * addresses and a TTL. Packed method-trace records are rebuilt by structuredDataToStack, then
 * merged, trimmed, keyed and printed by the other trace helpers, while loadTabConfig builds home
 * tabs through createTabFragment and buildTabItem; many methods open an AppMethodBeat.i bracket
 * under a per-method number that their exit paths close with o.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.items.MethodItem;
import com.tencent.matrix.trace.util.TraceDataUtils;
import com.tencent.matrix.util.MatrixLog;
import io.reactivex.internal.disposables.DisposableHelper;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.zeus.gmc.sdk.mobileads.columbus.analytics.AnalyticsUtilHelper;
import com.alnevia.BaseActivity;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;
import com.alnevia.mepage.MeFragment;
import com.alnevia.msgcenter.official.OfficialMsgFragment;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.upgrade.VersionUpgradeDialog;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import ad.jump.tracker.JumpExecutors;
import ad.jump.tracker.JumpFailureTrackTask;
import ad.jump.tracker.JumpSuccessTrackTask;
import ad.jump.tracker.JumpStateTrackTask;
import ad.jump.tracker.config.MarketConfig;
import app.melrafen.support.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.model.JumpControlInfo;
import ad.jump.tracker.model.JumpTrackInfo;
import ad.jump.tracker.model.SdkVersion;
import apk.signer.ApkSigner;
import app.zip.ZipDataSource;
import app.zip.Pair2;
import app.zip.ZipArchiveException;
import apk.signing.ZipSections;
import app.zip.error.ZipCorruptException;
import app.account.AccountManager2;
import app.account.UserGroup;
import app.cloudconfig.BossModeFlag;
import app.cloudconfig.HomepageCardStore;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.cloudconfig.PromotionItem;
import app.comment.gif.CommentApi;
import app.download.share.ItemDownloadLauncher;
import app.follow.Action;
import app.news.RefreshSituation;
import app.abtest2.RemoteConfig;
import app.home.tab.HomeTabConfig;
import app.home.tab.TabItem;
import app.home.web.WebTabConfig;
import app.jsbridge.handlers.ExternalWebViewClient.WebErrorListener;
import app.home.web.ui.OutWebFragment;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.report.DailyLaunchHelper;
import app.report.SensorsDataWrapper;
import app.report.WhitelistGroup;
import app.share.NewsShareMenu;
import app.share.ShareDialog;
import app.share.ShareDialogListener;
import app.share.ShareMoreDialog;
import app.theme.ThemeCollageHelper;
import app.update.UpgradeCallback;
import app.util.AppUtilsKt;
import app.util.CollectionUtils;
import app.util.NetCheckUtils;
import app.util.PressEffect;
import app.util.Prefs;
import app.util.UrlUtils;
import app.util.UserUtils;
import app.location.SavedLocation;
import app.ad.slide.AdViewCallback;
import app.video.ad.host.NativeAdLoadManagerOwner;
import app.ad.nativecommon.NativeAdLoadManager;
import app.video.collage.AssetInfo;
import app.veltatix.sosplit.SoLoader;
import app.watermark.WatermarkResource;
import app.config2.AppContext;
import base.build.BuildFlags;
import app.metrics.cache.CacheConfig;
import net.gardanex.NetworkException;
import app.download.task.AppUtils;
import core.store.StateHolder;
import app.net.doh.DnsOverHttps;
import dns.doh.codec.DnsRecordCodec;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import app.common.util.DisplayUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Pair;
import kotlin.text.StringsKt;

import miui.common.log.LogRecorder;
import miui.common.network.NetworkManager;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every helper is called through the class name and no instance
 * state exists beyond the two public static fields.
 */
public class CommonUtils {
    public static boolean debugEnabled;
    public static ApkSigner apkSignerInstance;

    /**
     * Finds the APK Signing Block that sits directly before the central directory and returns it
     * as a sub-range with its absolute file offset. The layout checked is an 8-byte size at the
     * block start, the id/value pairs, then a 24-byte footer holding the same size and a 16-byte
     * magic; the stored size counts everything after the leading size field. Every failed check
     * closes the trace bracket and throws ZipArchiveException.
     */
    public static Pair2<ZipDataSource, Long> findSigningBlock(ZipDataSource dataSource, ZipSections zipSections)
            throws IOException, ZipArchiveException {
        AppMethodBeat.i(51164);
        long centralDirOffset = zipSections.centralDirectoryOffset;
        long centralDirEnd = zipSections.centralDirectorySize + centralDirOffset;
        long eocdOffset = zipSections.endOfCentralDirectoryOffset;
        // The central directory must run right up to the EOCD record, e.g. a directory at offset
        // 1000 with size 200 must be followed by EOCD at exactly 1200; anything between them is
        // rejected.
        if (centralDirEnd != eocdOffset) {
            ZipArchiveException exception = new ZipArchiveException(
                    "ZIP Central Directory is not immediately followed by End of Central Directory. CD end: "
                            + centralDirEnd + "" + eocdOffset);
            AppMethodBeat.o(51164);
            throw exception;
        }
        // 32 bytes is the least room for the leading 8-byte size plus the 24-byte footer, so a
        // smaller offset cannot hold a block.
        if (centralDirOffset < 32L) {
            ZipArchiveException exception = new ZipArchiveException(
                    "APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
            AppMethodBeat.o(51164);
            throw exception;
        }
        // Reads the 24 bytes that end exactly at the central directory start: size at 0 and the
        // two magic longs at 8 and 16, all little-endian.
        ByteBuffer footer = dataSource.read(centralDirOffset - 24L, 24);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        footer.order(byteOrder);
        // APK Signing Block magic "APK Sig Block 42"
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            ZipArchiveException exception = new ZipArchiveException("No APK Signing Block before ZIP Central Directory");
            AppMethodBeat.o(51164);
            throw exception;
        }
        long sizeInFooter = footer.getLong(0);
        // The size must at least cover the 24-byte footer, and the upper bound 2147483639 keeps 8
        // + size at most 2147483647 so the int cast on the next step cannot wrap.
        if (sizeInFooter < footer.capacity() || sizeInFooter > 2147483639L) {
            ZipArchiveException exception = new ZipArchiveException("APK Signing Block size out of range: " + sizeInFooter);
            AppMethodBeat.o(51164);
            throw exception;
        }
        // Adds the leading 8-byte size field that the stored size does not count. Example: stored
        // size 4088 gives 4096 bytes, so with the central directory at 10000 the block starts at
        // 5904.
        long totalSize = (int) (8L + sizeInFooter);
        long blockOffset = centralDirOffset - totalSize;
        // A negative start means the claimed size reaches before byte 0 of the file.
        if (blockOffset < 0L) {
            ZipArchiveException exception = new ZipArchiveException("APK Signing Block offset out of range: " + blockOffset);
            AppMethodBeat.o(51164);
            throw exception;
        }
        // The header copy of the size must equal the footer copy; a mismatch means the bytes found
        // do not form one consistent block.
        ByteBuffer header = dataSource.read(blockOffset, 8);
        header.order(byteOrder);
        long sizeInHeader = header.getLong(0);
        if (sizeInHeader != sizeInFooter) {
            ZipArchiveException exception = new ZipArchiveException(
                    "APK Signing Block sizes in header and footer do not match: " + sizeInHeader + "" + sizeInFooter);
            AppMethodBeat.o(51164);
            throw exception;
        }
        // The returned range includes both the header size field and the footer, which is the
        // layout parseSigningBlockEntries expects.
        ZipDataSource block = dataSource.readRange(blockOffset, totalSize);
        Long offset = blockOffset;
        AppMethodBeat.i(51147);
        Pair2<ZipDataSource, Long> pair2 = new Pair2<>(block, offset);
        AppMethodBeat.o(51147);
        AppMethodBeat.o(51164);
        return pair2;
    }

    /**
     * Shows a short toast chosen by the ordinal of the exception's error enum, so reordering that
     * enum changes the message shown. Ordinal 7 uses the exception's own text; other unlisted
     * ordinals, or an empty resulting message, show nothing, and a null context or exception does
     * nothing at all.
     */
    public static void showErrorToast(Context context, NetworkException networkException) {
        AppMethodBeat.i(24963);
        if (context != null && networkException != null) {
            String message = null;
            switch (networkException.error.ordinal()) {
                case 1:
                    message = context.getString(R.string.data_error);
                    break;
                case 2:
                case 3:
                case 4:
                case 8:
                    message = context.getString(R.string.net_gardanex);
                    break;
                case 6:
                    message = context.getString(R.string.no_network);
                    break;
                case 7:
                    message = networkException.msg;
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(message)) {
                AppUtilsKt.showShortToast(message);
            }
            AppMethodBeat.o(24963);
            return;
        }
        AppMethodBeat.o(24963);
    }

    /**
     * Searches the tail of the data for an End of Central Directory record whose comment length
     * field matches the bytes that follow it, returning a little-endian slice that starts at the
     * record plus its absolute offset. Returns null when the data is under 22 bytes (the minimal
     * record) or no position matches; maxCommentSize limits how far back the search looks.
     */
    public static Pair2<ByteBuffer, Long> findEndOfCentralDirectory(ZipDataSource dataSource, int maxCommentSize)
            throws IOException {
        // The ZIP comment length is a 16-bit field, so 0..65535 covers every possible comment.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }
        long size = dataSource.size();
        if (size < 22L) {
            return null;
        }
        // Reads the 22-byte record plus at most maxCommentSize bytes, never more than the file
        // holds. Example: a 100-byte file with maxCommentSize 65535 reads min(65535, 78) + 22 =
        // 100 bytes from offset 0; with maxCommentSize 0 it reads only the last 22.
        int readSize = (int) Math.min(maxCommentSize, size - 22L) + 22;
        long readOffset = size - readSize;
        ByteBuffer buffer = dataSource.read(readOffset, readSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        checkLittleEndian(buffer);
        int eocdIndex = -1;
        int capacity = buffer.capacity();
        if (capacity >= 22) {
            int maxCommentStart = capacity - 22;
            int maxComment = Math.min(maxCommentStart, 65535);
            // Tries comment length 0 first, i.e. positions from the end backward, so the record
            // nearest the end whose length field agrees with the remaining byte count wins; a
            // stray signature inside a comment is passed over unless its length also fits.
            for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
                int index = maxCommentStart - commentLength;
                // End of Central Directory signature followed by a matching comment length
                if (buffer.getInt(index) == 101010256 && (buffer.getShort(index + 20) & 0xffff) == commentLength) {
                    eocdIndex = index;
                    break;
                }
            }
        }
        if (eocdIndex == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdIndex);
        // Positioning at the match before slicing makes index 0 of the slice the record start, so
        // callers read fields at position() plus fixed offsets.
        ByteBuffer slice = buffer.slice();
        slice.order(ByteOrder.LITTLE_ENDIAN);
        Long eocdOffset = readOffset + eocdIndex;
        AppMethodBeat.i(51147);
        Pair2<ByteBuffer, Long> pair2 = new Pair2<>(slice, eocdOffset);
        AppMethodBeat.o(51147);
        return pair2;
    }

    /**
     * Passes result to the callback, or the fixed default when bit 0 of mask is set; the last
     * argument is ignored. The mask follows the default-argument pattern also used by
     * addPressScaleDefault.
     */
    public static void onSuccessDefault(CommentApi.ResultCallback callback, String result, int mask, Object unused) {
        AppMethodBeat.i(39712);
        callback.onSuccess((mask & 1) != 0 ? "" : result);
        AppMethodBeat.o(39712);
    }

    /**
     * Locates the EOCD record and turns its fields into ZipSections (central directory offset,
     * size, entry count, EOCD offset and the record buffer). Throws ZipCorruptException when no
     * record is found or the offsets point past the record.
     */
    public static ZipSections findZipEndOfCentralDirectory(ZipDataSource dataSource) throws IOException, ZipCorruptException {
        AppMethodBeat.i(51152);
        Pair2<ByteBuffer, Long> pair2;
        if (dataSource.size() < 22L) {
            pair2 = null;
        } else {
            // The first attempt assumes no archive comment and reads only the last 22 bytes; the
            // full 65535-byte search runs only when that fails, keeping the usual case to one
            // small read.
            pair2 = findEndOfCentralDirectory(dataSource, 0);
            if (pair2 == null) {
                pair2 = findEndOfCentralDirectory(dataSource, 65535);
            }
        }
        if (pair2 == null) {
            ZipCorruptException exception = new ZipCorruptException("ZIP End of Central Directory record not found");
            AppMethodBeat.o(51152);
            throw exception;
        }
        ByteBuffer eocd = pair2.first;
        long eocdOffset = pair2.second;
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        checkLittleEndian(eocd);
        // The central directory offset is the unsigned 32-bit field at record byte 16; masking
        // with 0xffffffffL keeps offsets above 2 GB from turning negative.
        long cdOffset = eocd.getInt(eocd.position() + 16) & 0xffffffffL;
        // The central directory must start no later than the EOCD record it is described by.
        if (cdOffset > eocdOffset) {
            ZipCorruptException exception = new ZipCorruptException("ZIP Central Directory start offset out of range: "
                    + cdOffset + ". ZIP End of Central Directory offset: " + eocdOffset);
            AppMethodBeat.o(51152);
            throw exception;
        }
        checkLittleEndian(eocd);
        // Size is the unsigned 32-bit field at byte 12; offset plus size must not pass the EOCD
        // record, e.g. offset 500 and size 600 against EOCD at 1000 ends at 1100 and is rejected.
        long cdSize = eocd.getInt(eocd.position() + 12) & 0xffffffffL;
        long cdEnd = cdOffset + cdSize;
        if (cdEnd > eocdOffset) {
            ZipCorruptException exception = new ZipCorruptException(
                    "ZIP Central Directory overlaps with End of Central Directory. CD end: " + cdEnd + "" + eocdOffset);
            AppMethodBeat.o(51152);
            throw exception;
        }
        checkLittleEndian(eocd);
        // The total entry count is the unsigned 16-bit field at byte 10.
        int recordCount = eocd.getShort(eocd.position() + 10) & 0xffff;
        ZipSections zipSections = new ZipSections(cdOffset, cdSize, recordCount, eocdOffset, eocd);
        AppMethodBeat.o(51152);
        return zipSections;
    }

    /**
     * Gives -1 for null, empty or non-numeric text, the last case also logged; a text that really
     * is "-1" returns the same value, so callers cannot tell the two apart.
     */
    public static int parseIntOrDefault(String str) {
        AppMethodBeat.i(68934);
        int parseInt;
        if (!TextUtils.isEmpty(str)) {
            try {
                parseInt = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                ErrorLog.error("parseInt--NumberFormatException" + e.getMessage());
                parseInt = -1;
            }
        } else {
            parseInt = -1;
        }
        AppMethodBeat.o(68934);
        return parseInt;
    }

    /**
     * Splits seconds into whole minutes and leftover whole seconds by truncation, e.g. 125.7 gives
     * 2 and 5; the English locale keeps the digits ASCII whatever the device language.
     */
    public static String formatDuration(float seconds) {
        AppMethodBeat.i(59749);
        String text = String.format(Locale.ENGLISH, "", Integer.valueOf((int) (seconds / 60.0F)),
                Integer.valueOf((int) (seconds % 60.0F)));
        AppMethodBeat.o(59749);
        return text;
    }

    /**
     * Acts only when the image currently shows a Glide GifDrawable; a null view or any other
     * drawable is left untouched.
     */
    public static void toggleGifAnimation(ImageView view, boolean start) {
        AppMethodBeat.i(58692);
        if (view != null && view.getDrawable() instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) view.getDrawable();
            if (start) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
        AppMethodBeat.o(58692);
    }

    /**
     * Returns a new mutable HashMap on each call, so callers such as buildReportParams and
     * buildUserParams can add keys without affecting anyone else. It holds the current time in
     * milliseconds, a fixed version code, the package name, anonymous and advertising ids, user
     * type, account id, icon, group and token, and the device model.
     */
    public static Map<String, String> buildCommonParams() {
        AppMethodBeat.i(25497);
        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("version_code", String.valueOf(20221117));
        map.put("version_name", "");
        map.put("server_code", "100");
        map.put("pkg", NewsApplication.getAppContext().getPackageName());
        map.put("", "");
        map.put("", LanguagePrefs.getPrimaryVideoLanguage());
        map.put("uuid", UserUtils.getAnonymousId());
        map.put("gaid", UserUtils.getGaidWithSuffix());
        map.put("uType", UserUtils.getNewUserText());
        AccountManager2 accountManager = AccountManager2.getInstance();
        map.put("", accountManager.getUserId());
        map.put("", accountManager.getUserIcon());
        map.put("group", UserGroup.getUserGroup());
        map.put("accountToken", accountManager.getUserToken());
        map.put("", Build.MODEL);
        // compress and passport are added only when their flags are set; otherwise the keys are
        // absent rather than present with an empty value.
        if (CacheConfig.verbose) {
            map.put("compress", "1");
        }
        if (BossModeFlag.isBossMode()) {
            map.put("passport", "boss");
        }
        // SavedLocation writes its location fields into this same map, after all the fields above.
        SavedLocation.INSTANCE.putLocationParams(map);
        AppMethodBeat.o(25497);
        return map;
    }

    /**
     * Copies one asset file, or an asset directory recursively, to the same relative path under
     * targetDir. Returns the absolute path of a copied file; a directory pass and any failure
     * return null, with the exception printed and swallowed.
     */
    public static String copyAssetFolder(Context context, String assetPath, String targetDir) {
        AppMethodBeat.i(27364);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            String[] names = context.getAssets().list(assetPath);
            // AssetManager.list returns an empty array for a plain file, which is how a file is
            // told from a directory here; an empty asset directory therefore falls through to
            // open(), fails and ends in the catch.
            if (names.length != 0) {
                String dirPath = targetDir + File.separator + assetPath;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Results of the recursive calls are discarded, so the caller learns nothing about
                // individual files in a directory copy.
                for (String name : names) {
                    copyAssetFolder(context, assetPath + File.separator + name, targetDir);
                }
                return null;
            }
            inputStream = context.getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            // 47 is the char code of '/', so parent directories of a nested asset such as
            // a/b/c.png are made first; a top-level name needs none.
            if (assetPath.lastIndexOf(47) > 0) {
                AppUtils.ensureDirectory(targetDir + File.separator + assetPath.substring(0, assetPath.lastIndexOf(47)));
            }
            File file = new File(targetDir + File.separator + assetPath);
            // An existing file is deleted and recreated so the copy fully replaces it instead of
            // overwriting only its first bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed in finally, including when the copy fails midway, and the
            // trace bracket is closed on every path there.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(27364);
        }
    }

    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode it; the stream
     * is closed in either case.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String str) {
        AppMethodBeat.i(27194);
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = assets.open(str);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(27194);
        return bitmap;
    }

    /**
     * Null or empty values are replaced by the fixed default before storing, so a null never
     * reaches the store through this path.
     */
    public static void saveToastPreference(String str, String str2) {
        AppMethodBeat.i(25481);
        String value = TextUtils.isEmpty(str2) ? "" : str2;
        getToastPreferences().putString(str, value);
        AppMethodBeat.o(25481);
    }

    /**
     * Copies the bytes from position to limit out of the backing array without moving the buffer's
     * position. arrayOffset is added because a sliced heap buffer's index 0 can sit partway into
     * the shared array. A direct or read-only buffer has no accessible array, and array() throws
     * for it.
     */
    public static byte[] readRemainingBytes(ByteBuffer byteBuffer) {
        AppMethodBeat.i(51174);
        byte[] array = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        byte[] bytes = Arrays.copyOfRange(array, byteBuffer.position() + arrayOffset, byteBuffer.limit() + arrayOffset);
        AppMethodBeat.o(51174);
        return bytes;
    }

    /**
     * Divides by scaledDensity, which also includes the user's font scale, and adds 0.5 before
     * truncating so positive values round to nearest, e.g. 45 px at 3.0 gives 15.
     */
    public static int pxToDp(Context context, float f) {
        AppMethodBeat.i(53915);
        int i = (int) (f / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
        AppMethodBeat.o(53915);
        return i;
    }

    /**
     * A fixed file name in the external cache means each capture replaces the previous one; the
     * result is null when getExternalCacheDir returns null, e.g. with external storage
     * unavailable.
     */
    public static Uri getCameraImageUri(Context context) {
        AppMethodBeat.i(66018);
        File externalCacheDir = context.getExternalCacheDir();
        Uri uri = externalCacheDir != null ? Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg"))
                : null;
        AppMethodBeat.o(66018);
        return uri;
    }

    /**
     * Turns a DNS-over-HTTPS reply into the A and AAAA addresses it carries and the smallest TTL
     * among all answer records, capped at 60. HTTP failure or a declared oversized body throws
     * IOException; NXDOMAIN and SERVFAIL throw UnknownHostException naming the host.
     */
    public static final Pair<Long, List<InetAddress>> parseDnsResponse(Response response, String hostname)
            throws IOException {
        AppMethodBeat.i(48571);
        // A reply neither from cache nor over HTTP/2 is only logged, not rejected.
        if (response.cacheResponse() == null && response.protocol() != Protocol.HTTP_2) {
            Platform.get().log(5, "Incorrect protocol: " + response.protocol(), null);
        }
        if (!response.isSuccessful()) {
            IOException exception = new IOException("response: " + response.code() + " " + response.message());
            AppMethodBeat.o(48571);
            throw exception;
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new NullPointerException();
        }
        // contentLength is -1 when the size is unknown, which passes this check; only replies
        // declaring more than 65536 bytes are stopped here.
        if (body.contentLength() > 65536) {
            IOException exception = new IOException(
                    "response size exceeds limit (65536 bytes): " + body.contentLength() + " bytes");
            AppMethodBeat.o(48571);
            throw exception;
        }
        ByteString responseBytes = body.source().readByteString();
        DnsRecordCodec codec = DnsRecordCodec.INSTANCE;
        AppMethodBeat.i(48589);
        List<InetAddress> addresses = new ArrayList<>();
        okio.Buffer buffer = new okio.Buffer();
        buffer.write(responseBytes);
        // Skips the 16-bit message id without comparing it to the query's id.
        buffer.readShort();
        // The top bit of the header flags marks a response and the low four bits hold the response
        // code. Example: 0x8183 has the top bit set and code 3, so it throws NXDOMAIN.
        int flags = buffer.readShort() & 0xffff;
        if (flags >> 15 == 0) {
            IllegalArgumentException exception = new IllegalArgumentException("not a response");
            AppMethodBeat.o(48589);
            throw exception;
        }
        int responseCode = flags & 0xf;
        if (responseCode == 3) {
            UnknownHostException exception = new UnknownHostException(hostname + ": NXDOMAIN");
            AppMethodBeat.o(48589);
            throw exception;
        }
        if (responseCode == 2) {
            UnknownHostException exception = new UnknownHostException(hostname + ": SERVFAIL");
            AppMethodBeat.o(48589);
            throw exception;
        }
        // Only the question and answer counts are kept; the authority and additional counts that
        // follow are read past, so those sections are never parsed.
        int questionCount = buffer.readShort() & 0xffff;
        int answerCount = buffer.readShort() & 0xffff;
        buffer.readShort();
        buffer.readShort();
        // Each question is a name followed by 16-bit type and class, all skipped to reach the
        // answers.
        for (int i = 0; i < questionCount; i++) {
            codec.skipName(buffer);
            buffer.readShort();
            buffer.readShort();
        }
        // Starting at 60 caps the result: TTLs 300 and 30 give 30, only 300 gives 60. The minimum
        // covers answers of every type, not just address records, and with no answers the result
        // is 60 with an empty list.
        long ttl = 60L;
        for (int i = 0; i < answerCount; i++) {
            codec.skipName(buffer);
            int type = buffer.readShort() & 0xffff;
            buffer.readShort();
            // TTL is an unsigned 32-bit field, masked so large values stay positive for the
            // comparison.
            long recordTtl = buffer.readInt() & 0xffffffffL;
            if (recordTtl < ttl) {
                ttl = recordTtl;
            }
            int length = buffer.readShort() & 0xffff;
            // only A (1) and AAAA (28) records carry addresses
            if (type != 1 && type != 28) {
                buffer.skip(length);
            } else {
                // A record's data is 4 bytes for A and 16 for AAAA, which InetAddress.getByAddress
                // turns into the matching address type; any other length makes it throw
                // UnknownHostException.
                byte[] bytes = new byte[length];
                buffer.read(bytes, 0, length);
                addresses.add(InetAddress.getByAddress(bytes));
            }
        }
        Pair<Long, List<InetAddress>> pair = new Pair<>(ttl, addresses);
        AppMethodBeat.o(48589);
        AppMethodBeat.o(48571);
        return pair;
    }

    /**
     * Returns the collage folder inside the VideoEffect cache directory. mkdir creates only this
     * last level, so the parent made by getCacheSubdir has to exist for creation to succeed.
     */
    public static String getCollageDirectory() {
        AppMethodBeat.i(27148);
        String str = AppUtils.getCacheSubdir(NewsApplication.getAppContext(), "VideoEffect").getAbsolutePath()
                + File.separator + "collage";
        File file = new File(str);
        if (!file.exists()) {
            file.mkdir();
        }
        AppMethodBeat.o(27148);
        return str;
    }

    /**
     * An empty path returns null at once; a missing asset is logged and leaves the stream null,
     * which readStreamAsString also turns into null, so callers get null in both cases.
     */
    public static String readJsonFromAssets(Context context, String str) {
        AppMethodBeat.i(27350);
        LogRecorder.d(3, "FileUtil", "readJsonFormAssets, filePath: " + str);
        if (TextUtils.isEmpty(str)) {
            LogRecorder.d(4, "FileUtil", "filePath is empty !");
            AppMethodBeat.o(27350);
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
        } catch (IOException e) {
            LogRecorder.e(6, "FileUtil", "File doesn't exist: " + str, e);
        }
        // readStreamAsString closes the stream it is given, so nothing else has to close it here.
        String readStreamAsString = readStreamAsString(inputStream);
        AppMethodBeat.o(27350);
        return readStreamAsString;
    }

    /**
     * Reads the _data column, the file path, of the first row matched by uri and the optional
     * selection; no cursor or no rows give null. The cursor is closed in finally on every path,
     * including the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        AppMethodBeat.i(27130);
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, str, strArr, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(27130);
        }
    }

    /**
     * Reads the whole stream line by line with the platform default charset. Returns null for a
     * null stream or a read error, and the stream is closed either way.
     */
    public static String readStreamAsString(InputStream inputStream) {
        AppMethodBeat.i(27343);
        if (inputStream == null) {
            LogRecorder.d(4, "FileUtil", "readJsonFromInputStream, is == null");
            AppMethodBeat.o(27343);
            return null;
        }
        String str = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
                // A newline follows every line, so line endings become \n and the text ends with
                // one even when the source did not.
                stringBuffer.append('\n');
            }
            str = stringBuffer.toString();
        } catch (IOException e) {
            LogRecorder.d(6, "FileUtil", "IOException: " + e);
        } finally {
            try {
                inputStream.close();
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                LogRecorder.d(6, "FileUtil", "Exception: " + e);
            }
        }
        AppMethodBeat.o(27343);
        return str;
    }

    public static String defaultZeroIfEmpty(String str) {
        AppMethodBeat.i(24844);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(24844);
            return "0";
        }
        AppMethodBeat.o(24844);
        return str;
    }

    /**
     * Returns false both when nothing exists at the path and when deletion fails; a non-empty
     * directory fails, since File.delete removes only empty ones.
     */
    public static boolean deleteFile(String str) {
        AppMethodBeat.i(27331);
        File file = new File(str);
        if (file.exists()) {
            boolean delete = file.delete();
            AppMethodBeat.o(27331);
            return delete;
        }
        AppMethodBeat.o(27331);
        return false;
    }

    /**
     * Picks a label per reason type; types without a case, such as 8, 10 and 15 to 19, take the
     * default branch.
     */
    public static String getReasonCategoryName(int type) {
        String name;
        switch (type) {
            case 0:
                name = "";
                break;
            case 1:
                name = "";
                break;
            case 2:
                name = "";
                break;
            case 3:
                name = "";
                break;
            case 4:
                name = "";
                break;
            case 5:
                name = "";
                break;
            case 6:
                name = "";
                break;
            case 7:
                name = "";
                break;
            case 9:
                name = "";
                break;
            case 11:
                name = "";
                break;
            case 12:
                name = "";
                break;
            case 13:
                name = "";
                break;
            case 14:
                name = "";
                break;
            case 20:
                name = "";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * File.renameTo reports most failures by returning false, while an exception (e.g. a security
     * exception) is caught and also gives false.
     */
    public static boolean renameFile(String from, String to) {
        AppMethodBeat.i(27369);
        boolean renamed;
        try {
            renamed = new File(from).renameTo(new File(to));
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(27369);
            return false;
        }
        AppMethodBeat.o(27369);
        return renamed;
    }

    /**
     * Creates a new fragment per call for a tab name from the tab config; names match exactly and
     * case-sensitively, and an unknown name gives null, which makes loadTabConfig drop that tab.
     * Shoot and Publish get a plain Fragment, Topic and Discover both get HomeDiscoverFragment,
     * and Mine and Profile both get MeFragment.
     */
    public static Fragment createTabFragment(String tabName) {
        AppMethodBeat.i(27212);
        if (TextUtils.isEmpty(tabName)) {
            AppMethodBeat.o(27212);
            return null;
        }
        Fragment fragment;
        switch (tabName) {
            case "OutWeb":
                fragment = new OutWebFragment();
                break;
            case "Collage":
                fragment = new HomeCollageFragment();
                break;
            case "Moments":
                fragment = new HomeVideoFragment();
                break;
            case "Web":
                fragment = new WebFragment();
                break;
            case "Game":
                fragment = new GameFragment();
                break;
            case "Mine":
                fragment = new MeFragment();
                break;
            case "Shoot":
                fragment = new Fragment();
                break;
            case "Topic":
                fragment = HomeDiscoverFragment.newInstance();
                break;
            case "Discover":
                fragment = HomeDiscoverFragment.newInstance();
                break;
            case "Profile":
                fragment = new MeFragment();
                break;
            case "Publish":
                fragment = new Fragment();
                break;
            case "Notifications":
                AppMethodBeat.i(44862);
                AppMethodBeat.i(44761);
                fragment = new OfficialMsgFragment();
                AppMethodBeat.o(44761);
                AppMethodBeat.o(44862);
                break;
            default:
                fragment = null;
                break;
        }
        AppMethodBeat.o(27212);
        return fragment;
    }

    /**
     * Records the daily launch with the source parsed from the push payload, then saves a launch
     * source only for types 1, 2, 8, 16, 21 and 22; other types stop after the daily record.
     */
    public static void trackLaunchSource(int i2, String str) {
        AppMethodBeat.i(24944);
        String launchSource;
        if (!TextUtils.isEmpty(str)) {
            launchSource = parsePushSource(str);
        } else {
            launchSource = "";
        }
        DailyLaunchHelper.recordDailyEnter(i2, launchSource);
        // Type 1 keeps the source parsed from the payload, while each of the other listed types
        // replaces it with its own fixed value.
        if (i2 != 1) {
            if (i2 == 2) {
                launchSource = "";
            } else if (i2 == 8) {
                launchSource = "";
            } else if (i2 == 16) {
                launchSource = "";
            } else if (i2 == 21) {
                launchSource = "";
            } else if (i2 == 22) {
                launchSource = "";
            } else {
                AppMethodBeat.o(24944);
                return;
            }
        }
        saveLaunchSource(launchSource);
        AppMethodBeat.o(24944);
    }

    /**
     * Returns the position of the fragment whose class is exactly the one mapped from the tab
     * name; only Moments, Profile and Notifications are mapped, and a subclass instance does not
     * match because Class.equals is used. Null or empty input, unknown names and no match all give
     * 0, the first tab.
     */
    public static int findTabIndex(List<Fragment> fragments, String tabName) {
        AppMethodBeat.i(27225);
        if (fragments != null && !fragments.isEmpty() && !TextUtils.isEmpty(tabName)) {
            Class<?> fragmentClass = null;
            switch (tabName) {
                case "Moments":
                    fragmentClass = HomeVideoFragment.class;
                    break;
                case "Profile":
                    fragmentClass = MeFragment.class;
                    break;
                case "Notifications":
                    fragmentClass = OfficialMsgFragment.class;
                    break;
                default:
                    break;
            }
            if (fragmentClass != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i).getClass().equals(fragmentClass)) {
                        AppMethodBeat.o(27225);
                        return i;
                    }
                }
            }
            AppMethodBeat.o(27225);
            return 0;
        }
        AppMethodBeat.o(27225);
        return 0;
    }

    /**
     * Writes the bitmap as PNG over any existing content; PNG is lossless, so the quality value
     * 100 has no effect. Errors are printed and swallowed, so callers get no failure signal.
     */
    public static void saveBitmapAsPng(String str, Bitmap bitmap) {
        AppMethodBeat.i(27182);
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(27182);
        }
    }

    /**
     * Returns one explicit intent per activity that handles the image action, each pinned to that
     * activity's component and package so a chooser can list them as separate entries. The
     * GET_CONTENT intent carries only the image type, while other actions also target the external
     * images collection.
     */
    public static List<Intent> queryImageIntents(PackageManager packageManager, String action, boolean includeDocuments) {
        AppMethodBeat.i(66008);
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        if (action == "android.intent.action.GET_CONTENT") {
            intent = new Intent(action);
        } else {
            intent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            Intent intent2 = new Intent(intent);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent2.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            intent2.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(intent2);
        }
        if (!includeDocuments) {
            Intent documentsIntent = null;
            for (Intent candidate : intents) {
                // Every entry had its component set above, so getComponent is non-null; only the
                // first DocumentsActivity entry found is removed.
                if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    documentsIntent = candidate;
                    break;
                }
            }
            if (documentsIntent != null) {
                intents.remove(documentsIntent);
            }
        }
        AppMethodBeat.o(66008);
        return intents;
    }

    /**
     * Same steps as saveBitmapAsPng but lossy WebP at quality 75, which gives smaller files at
     * some loss of detail.
     */
    public static void saveBitmapAsWebp(String str, Bitmap bitmap) {
        AppMethodBeat.i(27188);
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(str);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file, false);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 75, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(27188);
        }
    }

    /**
     * Builds the home tab setup from a JSON array of tab names stored as a string resource picked
     * by the primary video language. The Discover entry is first swapped for Game, Web or OutWeb
     * by WebTabConfig, then each kept name gets a fragment and a TabItem. A RuntimeException
     * follows when no usable tab results, so the resource must name at least one tab both
     * factories know.
     */
    public static HomeTabConfig loadTabConfig(Resources resources) {
        AppMethodBeat.i(27199);
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        AppMethodBeat.i(27205);
        int identifier = resources.getIdentifier(String.format("tabs_%s_r%s", language, ""), "string",
                "com.funnypuri.client");
        // getIdentifier returns 0 when no string resource has the built name, which falls back to
        // tabs_en_rIN.
        int resId = identifier == 0 ? R.string.tabs_en_rIN : identifier;
        WebTabConfig webTabConfig = WebTabConfig.INSTANCE;
        String tabsJson = resources.getString(resId);
        AppMethodBeat.i(41474);
        // Also records the chosen target on WebTabConfig as a side effect: Game, the configured
        // web URL, or cleared when no web tab is enabled. An inner URL gets the in-app Web tab and
        // any other URL the OutWeb tab.
        if (WebTabConfig.isGameTabEnabled()) {
            webTabConfig.setTabTarget("Game");
            // String.replace changes every occurrence of Discover in the raw JSON text, not only
            // the tab name value.
            tabsJson = tabsJson != null ? tabsJson.replace("Discover", "Game") : null;
        } else if (!webTabConfig.isWebTabEnabled()) {
            webTabConfig.setTabTarget("");
        } else {
            webTabConfig.setTabTarget(webTabConfig.getWebConfig().getUrl());
            if (UrlUtils.isInnerUrl(webTabConfig.getTabTarget())) {
                tabsJson = tabsJson != null ? tabsJson.replace("Discover", "Web") : null;
            } else {
                tabsJson = tabsJson != null ? tabsJson.replace("Discover", "OutWeb") : null;
            }
        }
        AppMethodBeat.o(41474);
        AppMethodBeat.o(27205);
        HomeTabConfig config = null;
        AppMethodBeat.i(25227);
        if (!TextUtils.isEmpty(tabsJson)) {
            try {
                JSONArray array = new JSONArray(tabsJson);
                int length = array.length();
                if (length != 0) {
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<TabItem> tabItems = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = (JSONObject) array.opt(i);
                        // opt gives null for an entry that is missing or JSON null, and such
                        // entries are skipped.
                        if (object != null) {
                            AppMethodBeat.i(25231);
                            boolean hasName = object.has("name");
                            AppMethodBeat.o(25231);
                            if (hasName) {
                                String name = object.optString("name");
                                Fragment fragment = createTabFragment(name);
                                TabItem tabItem = buildTabItem(name, resources);
                                // A name is kept only if both factories know it, so fragments and
                                // tabItems stay the same length and index-aligned for
                                // HomeTabConfig.
                                if (fragment != null && tabItem != null) {
                                    fragments.add(fragment);
                                    tabItems.add(tabItem);
                                    if (i == length - 1) {
                                        builder.append(name);
                                    } else {
                                        builder.append(name);
                                        builder.append(",");
                                    }
                                }
                            }
                        }
                    }
                    if (!fragments.isEmpty()) {
                        config = new HomeTabConfig(fragments, tabItems, builder.toString());
                    }
                }
            } catch (JSONException e) {
                // A parse error leaves config null and therefore ends in the RuntimeException
                // below rather than in an empty tab bar.
                LogRecorder.d(3, "HomeConfigData", "parseData error : " + e.getMessage());
            }
        }
        AppMethodBeat.o(25227);
        if (config == null) {
            RuntimeException runtimeException = new RuntimeException("asset config data cannot be null!");
            AppMethodBeat.o(27199);
            throw runtimeException;
        }
        AppMethodBeat.o(27199);
        return config;
    }

    /**
     * Recolors an existing GradientDrawable background in place; a missing or non-shape background
     * is left unchanged, unlike setGradientBackgroundColor, which creates a shape when there is
     * none.
     */
    public static void setGradientColor(View view, int color) {
        AppMethodBeat.i(59747);
        if (view == null) {
            AppMethodBeat.o(59747);
            return;
        }
        Drawable background = view.getBackground();
        if (background != null && background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(color);
            view.setBackground(drawable);
        }
        AppMethodBeat.o(59747);
    }

    /**
     * attachToRoot false lets parent supply the layout params while leaving the view unattached,
     * so the caller must add it.
     */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        AppMethodBeat.i(24924);
        View view = inflater.inflate(layoutId, parent, false);
        AppMethodBeat.o(24924);
        return view;
    }

    /**
     * Calls applyBackgroundStyle with corner radius 0, which leaves the shape's corners unchanged
     * because only radii above 1 are applied.
     */
    public static void setBackgroundStyle(View view, String str, int i) {
        AppMethodBeat.i(59734);
        applyBackgroundStyle(view, str, i, 0.0F);
        AppMethodBeat.o(59734);
    }

    /**
     * A packed trace record keeps the in/out flag in bit 63, a 20-bit method id in bits 43 to 62
     * and a timestamp in bits 0 to 42, the part masked with 0x7ffffffffffL elsewhere. Example: an
     * entry of method 5 at time 1000 is 1<<63 | 5<<43 | 1000, and this returns 5.
     */
    public static int getMethodId(long trueId) {
        return (int) (trueId >> 43 & 0xfffffL);
    }

    /**
     * A non-empty color string wins over the resource: the view gets a GradientDrawable, created
     * when it has no background, tinted with the parsed color, and a background that is not a
     * shape is left as it is. backgroundRes is applied only when the color is empty, and 0 means
     * no resource.
     */
    public static void applyBackgroundStyle(View view, String color, int backgroundRes, float cornerRadius) {
        AppMethodBeat.i(59742);
        if (view == null) {
            AppMethodBeat.o(59742);
            return;
        }
        if (!TextUtils.isEmpty(color)) {
            Drawable background = view.getBackground();
            if (background == null) {
                background = new GradientDrawable();
            }
            if (background instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) background;
                // Radii of 1 or less are ignored so callers can pass 0 to keep the shape's
                // existing corners.
                if (cornerRadius > 1.0F) {
                    drawable.setCornerRadius(cornerRadius);
                }
                try {
                    // Color.parseColor throws IllegalArgumentException for an unknown string; that
                    // is logged, and the drawable is still set with its previous color.
                    drawable.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    LogRecorder.e(6, "AdPlayerHelper", "setAdBtnBackground error", e);
                }
                view.setBackground(drawable);
            }
        } else if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        AppMethodBeat.o(59742);
    }

    /**
     * Works only when the context itself implements NativeAdLoadManagerOwner; a wrapped context is
     * not unwrapped, so any other context gives null.
     */
    public static final NativeAdLoadManager getNativeAdLoadManager(Context context) {
        AppMethodBeat.i(30292);
        NativeAdLoadManagerOwner owner = context instanceof NativeAdLoadManagerOwner
                ? (NativeAdLoadManagerOwner) context : null;
        NativeAdLoadManager manager = owner != null ? owner.getNativeAdLoadManager() : null;
        AppMethodBeat.o(30292);
        return manager;
    }

    public static void saveLaunchSource(String source) {
        AppMethodBeat.i(24948);
        SensorsDataWrapper.getInstance().setCommonProperty("launch_source", source);
        AppMethodBeat.o(24948);
    }

    /**
     * Resolves a URI to a file path. Document URIs are handled by provider authority: primary
     * external storage is mapped directly, downloads and media documents go through the _data
     * column. Plain content URIs also query _data and file URIs return their path; unsupported
     * providers, non-primary volumes and other schemes give null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        AppMethodBeat.i(27127);
        Uri contentUri = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            AppMethodBeat.i(27134);
            boolean externalStorage = "com.android.externalstorage.documents".equals(uri.getAuthority());
            AppMethodBeat.o(27134);
            if (externalStorage) {
                // External storage document ids have the form volume:relative path, e.g.
                // primary:DCIM/a.jpg maps to DCIM/a.jpg under the external storage root.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    String path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                    AppMethodBeat.o(27127);
                    return path;
                }
            } else {
                AppMethodBeat.i(27138);
                boolean downloads = "com.android.providers.downloads.documents".equals(uri.getAuthority());
                AppMethodBeat.o(27138);
                if (downloads) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The downloads document id is parsed as a numeric row id and appended to the
                    // public downloads URI; a non-numeric id makes Long.valueOf throw
                    // NumberFormatException out of this method.
                    String path = getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                    AppMethodBeat.o(27127);
                    return path;
                }
                AppMethodBeat.i(27141);
                boolean media = "com.android.providers.media.documents".equals(uri.getAuthority());
                AppMethodBeat.o(27141);
                if (media) {
                    // Media document ids have the form type:rowId; the type picks the images,
                    // video or audio collection, and the row id is passed as the only selection
                    // argument.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = parts[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    String path = getDataColumn(context, contentUri, "", new String[]{parts[1]});
                    AppMethodBeat.o(27127);
                    return path;
                }
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                String path = getDataColumn(context, uri, null, null);
                AppMethodBeat.o(27127);
                return path;
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                AppMethodBeat.o(27127);
                return path;
            }
        }
        AppMethodBeat.o(27127);
        return null;
    }

    /**
     * Maps the three listed language names to fixed codes, stores the choice under
     * Locale.Helper.Selected.Language, then applies it as the process-wide default locale and to
     * the context's resource configuration. The same context is returned, changed in place.
     */
    public static Context wrapLocale(Context context, String language) {
        AppMethodBeat.i(27198);
        AppMethodBeat.i(27196);
        switch (language) {
            case "hindi":
                language = "";
                break;
            case "tamil":
                language = "";
                break;
            case "marathi":
                language = "";
                break;
            default:
                break;
        }
        AppMethodBeat.o(27196);
        AppMethodBeat.i(27209);
        Application application = AppContext.getApplication();
        AppMethodBeat.i(50901);
        AppMethodBeat.i(50789);
        MmkvManager manager = MmkvManager.Companion.getInstance();
        AppMethodBeat.o(50789);
        AppMethodBeat.i(50727);
        AppMethodBeat.i(50735);
        // The key-value manager is started here if needed, so the store choice below reflects
        // whether it came up.
        if (!MmkvManager.initialized) {
            manager.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean mmkvReady = !manager.mmkvDisabled;
        AppMethodBeat.o(50727);
        // A new store object is made per call: SharedPreferences-backed when the manager reports
        // itself disabled, otherwise the manager-backed store.
        KeyValueStore store = !mmkvReady ? new SharedPrefsStore(application, "") : new MmkvPreferences("");
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50904);
        store.putString("Locale.Helper.Selected.Language", language);
        AppMethodBeat.o(50904);
        AppMethodBeat.o(27209);
        AppMethodBeat.i(27213);
        Locale locale = new Locale(language, "");
        // Locale.setDefault affects the whole process, so later formatting without an explicit
        // locale follows this language too.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // setLocales, available from API 24, sets the full locale list; setLocale above covers
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        }
        // updateConfiguration rewrites this context's resources in place, so strings looked up
        // afterwards come from the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        AppMethodBeat.o(27213);
        AppMethodBeat.o(27198);
        return context;
    }

    /**
     * Creates a new Prefs wrapper over the toast_prefs store on each call; saveToastPreference and
     * getToastPreference both go through it, so they address the same data.
     */
    public static Prefs getToastPreferences() {
        AppMethodBeat.i(25611);
        Prefs prefs = new Prefs("toast_prefs");
        AppMethodBeat.o(25611);
        return prefs;
    }

    /**
     * Stores next only if upstream is still null and returns whether it did. Otherwise next is
     * disposed at once, and the double subscription is reported to RxJavaPlugins.onError as a
     * ProtocolViolationException naming the subscriber class. A null next throws
     * NullPointerException first.
     */
    public static boolean setOnce(AtomicReference<Disposable> upstream, Disposable next, Class<?> subscriber) {
        AppMethodBeat.i(4596);
        checkNotNull(next, "next is null");
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            // An upstream already set to the DISPOSED marker means the subscription was cancelled,
            // which is a normal race, so no error is reported then.
            if (upstream.get() != DisposableHelper.DISPOSED) {
                AppMethodBeat.i(4604);
                String name = subscriber.getName();
                AppMethodBeat.i(4601);
                String message = "" + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead.";
                AppMethodBeat.o(4601);
                io.reactivex.plugins.RxJavaPlugins.onError(new ProtocolViolationException(message));
                AppMethodBeat.o(4604);
            }
            AppMethodBeat.o(4596);
            return false;
        }
        AppMethodBeat.o(4596);
        return true;
    }

    /**
     * Returns a named subfolder of the cache preview directory, made with mkdir (one level) when
     * missing; loadThemeCollageList lists its theme child.
     */
    public static final File getPreviewSubDir(String subDirName) {
        AppMethodBeat.i(41653);
        File previewDir = AppUtils.getCacheSubdir(NewsApplication.getAppContext(), "preview");
        File dir = new File(previewDir, subDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        AppMethodBeat.o(41653);
        return dir;
    }

    /**
     * Layout params must already exist, as for a view inflated into or added to a parent;
     * setLayoutParams then requests the relayout.
     */
    public static void setViewWidth(View view, int i) {
        AppMethodBeat.i(59730);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = i;
        view.setLayoutParams(layoutParams);
        AppMethodBeat.o(59730);
    }

    /**
     * Empty input gives unknown. Otherwise the payload's source field decides between system_push
     * and the payload's trace field, and malformed JSON returns the initial value.
     */
    public static String parsePushSource(String str) {
        AppMethodBeat.i(24961);
        String source = "";
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(24961);
            return "unknown";
        }
        try {
            JSONObject object = new JSONObject(str);
            source = !TextUtils.equals(object.optString("source"), "") ? "system_push" : object.optString("trace");
        } catch (JSONException e) {
            // malformed payload leaves the source empty
        }
        AppMethodBeat.o(24961);
        return source;
    }

    /**
     * Focus is requested first because showSoftInput acts only for the view that has input focus;
     * without an InputMethodManager nothing happens.
     */
    public static void showKeyboard(Context context, View view) {
        AppMethodBeat.i(27341);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            if (!view.hasFocus()) {
                view.requestFocus();
                view.setFocusableInTouchMode(true);
            }
            inputMethodManager.showSoftInput(view, 0);
        }
        AppMethodBeat.o(27341);
    }

    /**
     * Picks a display mode from the content aspect ratio f against the screen ratio, with
     * 1.7777778 (16:9) as the pivot; the default is 2. f equal to -1 keeps 2 and f equal to -2
     * gives 1. With z true, 2 is kept only when both ratios are at least 16:9 and within 10% of
     * each other; otherwise the mode is 1.
     */
    public static int computeLayoutMode(Context context, boolean z, float f, float f2) {
        AppMethodBeat.i(59720);
        float screenRatio = DisplayUtils.getScreenRatio(context);
        int mode = 2;
        if (f != -1.0F) {
            if (f != -2.0F) {
                if (z) {
                    double ratio;
                    // Example with z true: f 2.0 on a 2.1 screen gives 0.952, inside 0.9 to 1.1,
                    // so mode stays 2; f 1.5 is below 16:9 and gives 1.
                    if (!(f >= 1.7777778F) || !(screenRatio >= 1.7777778F) || (ratio = f / screenRatio) > 1.1
                            || ratio < 0.9) {
                        mode = 1;
                    }
                } else if (f > 1.0F && f < 1.7777778F && screenRatio > 1.7777778F) {
                    if (!(Math.abs(f / screenRatio - 1.0F) <= f2)) {
                        mode = 1;
                    }
                } else if (f >= 1.7777778F || screenRatio <= 1.7777778F) {
                    mode = 4;
                } else {
                    mode = 1;
                }
            } else {
                mode = 1;
            }
        }
        AppMethodBeat.o(59720);
        return mode;
    }

    /**
     * Multiplies by scaledDensity, so the result also grows with the user's font scale, unlike
     * dipToPx, which uses plain density; adding 0.5 rounds, e.g. 10 at 2.75 gives 27.5 and then
     * 28.
     */
    public static int dpToPx(Context context, float f) {
        AppMethodBeat.i(53911);
        int i = (int) (f * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
        AppMethodBeat.o(53911);
        return i;
    }

    /**
     * XORs every UTF-16 char with 0x2710; applying it twice returns the original text, so one
     * method both encodes and decodes. A null string throws NullPointerException.
     */
    public static String xorTransform(String str) {
        AppMethodBeat.i(27239);
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            toCharArray[i] ^= 0x2710;
        }
        String str2 = new String(toCharArray);
        AppMethodBeat.o(27239);
        return str2;
    }

    /**
     * Appends each item's toString line to reportBuilder and an id/count/cost line to
     * logcatBuilder, indented with one dot per depth level. Returns the largest durTime seen, 0
     * for an empty stack, e.g. items costing 12, 40 and 7 return 40.
     */
    public static long stackToString(LinkedList<MethodItem> stack, StringBuilder reportBuilder,
            StringBuilder logcatBuilder) {
        logcatBuilder.append("|*\t\tTraceStack:");
        logcatBuilder.append("\n");
        logcatBuilder.append("|*\t\t[id count cost]");
        logcatBuilder.append("\n");
        long stackCost = 0L;
        for (MethodItem item : stack) {
            reportBuilder.append(item.toString());
            reportBuilder.append('\n');
            logcatBuilder.append("");
            StringBuffer depthDots = new StringBuffer();
            for (int i = 0; i < item.depth; i++) {
                depthDots.append('.');
            }
            logcatBuilder.append(depthDots.toString() + item.methodId + " " + item.count + " " + item.durTime);
            logcatBuilder.append('\n');
            long cost = item.durTime;
            if (stackCost < cost) {
                stackCost = cost;
            }
        }
        return stackCost;
    }

    /**
     * Joins hot for tag 1 and new for tag 2 with commas in list order and ignores other values,
     * e.g. [2, 5, 1] gives new,hot. A null list, or one with no known tag, gives none; a null
     * element throws on intValue.
     */
    public static String getTagNames(List<Integer> tags) {
        AppMethodBeat.i(24846);
        if (tags == null) {
            AppMethodBeat.o(24846);
            return "none";
        }
        StringBuilder builder = new StringBuilder();
        for (Integer tag : tags) {
            if (tag.intValue() == 1) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append("hot");
                continue;
            }
            if (tag.intValue() == 2) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append("new");
            }
        }
        if (builder.length() == 0) {
            builder.append("none");
        }
        String result = builder.toString();
        AppMethodBeat.o(24846);
        return result;
    }

    /**
     * Builds and starts a chooser for picking an image, with request code 200 for
     * onActivityResult. Camera capture intents come first, each told to write to the file from
     * getCameraImageUri. Gallery intents follow, from GET_CONTENT, or from PICK when nothing
     * handles GET_CONTENT.
     */
    public static void showImagePickerChooser(Activity activity) {
        AppMethodBeat.i(65984);
        AppMethodBeat.i(65989);
        String title = activity.getString(com.theartofdev.edmodo.cropper.R.string.pick_image_intent_chooser_title);
        AppMethodBeat.i(65997);
        List<Intent> intents = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        // hasCameraPermission returns true when CAMERA is declared but not granted, so camera
        // intents are added only otherwise: undeclared, already granted, or before API 23.
        if (!hasCameraPermission(activity)) {
            AppMethodBeat.i(66004);
            List<Intent> cameraIntents = new ArrayList<>();
            Uri cameraImageUri = getCameraImageUri(activity);
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(captureIntent, 0)) {
                Intent intent = new Intent(captureIntent);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                intent.setPackage(resolveInfo.activityInfo.packageName);
                if (cameraImageUri != null) {
                    intent.putExtra("output", cameraImageUri);
                }
                cameraIntents.add(intent);
            }
            AppMethodBeat.o(66004);
            intents.addAll(cameraIntents);
        }
        List<Intent> galleryIntents = queryImageIntents(packageManager, "android.intent.action.GET_CONTENT", false);
        // The PICK query runs only when the GET_CONTENT query finds no activity, so the two sets
        // are never merged.
        intents.addAll(galleryIntents.size() == 0
                ? queryImageIntents(packageManager, "android.intent.action.PICK", false) : galleryIntents);
        Intent target;
        if (intents.isEmpty()) {
            target = new Intent();
        } else {
            // The last intent becomes the chooser's main target and the rest go into
            // EXTRA_INITIAL_INTENTS; removing it from the list keeps it from appearing twice. With
            // no intents at all, an empty Intent is the target.
            target = intents.get(intents.size() - 1);
            intents.remove(intents.size() - 1);
        }
        Intent chooser = Intent.createChooser(target, title);
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[intents.size()]));
        AppMethodBeat.o(65997);
        AppMethodBeat.o(65989);
        activity.startActivityForResult(chooser, 200);
        AppMethodBeat.o(65984);
    }

    /**
     * Merges item into the head of stack when the head has the same method id and the same
     * non-zero depth, i.e. a repeated sibling call: the head's count rises and the durations add
     * up. Otherwise item is pushed. Returns the resulting duration of the head entry or the pushed
     * item.
     */
    public static int addMethodItem(LinkedList<MethodItem> stack, MethodItem item) {
        if (AppMethodBeat.isDev) {
            String text = "" + item;
        }
        MethodItem last = null;
        if (!stack.isEmpty()) {
            last = stack.peek();
        }
        if (last != null && last.methodId == item.methodId) {
            int lastDepth = last.depth;
            int depth = item.depth;
            if (lastDepth == depth && depth != 0) {
                int durTime = item.durTime;
                // An incoming duration of exactly 5000 is replaced by the head's own duration
                // before adding. Example: head 20 plus a new 5000 gives 40, while head 20 plus a
                // new 7 gives 27.
                if (durTime == 5000) {
                    durTime = last.durTime;
                }
                item.durTime = durTime;
                last.count++;
                return last.durTime = (int) ((long) last.durTime + durTime);
            }
        }
        // push inserts at the front of the LinkedList and peek reads the front, so items end up in
        // reverse order of arrival.
        stack.push(item);
        return item.durTime;
    }

    public static String getToastPreference(String key, String defaultValue) {
        AppMethodBeat.i(25486);
        String value = getToastPreferences().getString(key, defaultValue);
        AppMethodBeat.o(25486);
        return value;
    }

    /**
     * Rebuilds a call list from packed trace records, each holding an in/out flag, a method id and
     * a timestamp. In records wait on a pending stack; each out record pops back to its matching
     * in record, and the time difference becomes a MethodItem at the current depth, merged or
     * pushed through addMethodItem. The items are then arranged into a tree by depth and written
     * back into result in pre-order.
     */
    public static void structuredDataToStack(long[] buffer, LinkedList<MethodItem> result, boolean isStrict,
            long endTime) {
        LinkedList<Long> rawData = new LinkedList<>();
        // Non-strict mode accepts records from the start; strict mode ignores records until an in
        // record of method 1048574 appears.
        boolean isBegin = !isStrict;
        int index = 0;
        int depth = 0;
        for (long trueId : buffer) {
            // Zero entries are unused slots in the buffer and are skipped.
            if (0L != trueId) {
                if (isStrict) {
                    if (isMethodIn(trueId) && 1048574 == getMethodId(trueId)) {
                        isBegin = true;
                    }
                    if (!isBegin) {
                        MatrixLog.w("Matrix.TraceDataUtils", "never begin! pass this method[%s]", getMethodId(trueId));
                        continue;
                    }
                }
                if (isMethodIn(trueId)) {
                    // An in record of method 1048574 resets depth, so after the increment it
                    // always sits at depth 1.
                    if (getMethodId(trueId) == 1048574L) {
                        depth = 0;
                    }
                    depth++;
                    rawData.push(trueId);
                } else {
                    int outMethodId = getMethodId(trueId);
                    // An out record pops pending in records until the ids agree or the stack
                    // empties, lowering depth once per pop; the popped records are kept so they
                    // can be restored if the match fails.
                    if (!rawData.isEmpty()) {
                        long in = rawData.pop();
                        depth--;
                        LinkedList<Long> popped = new LinkedList<>();
                        popped.add(Long.valueOf(in));
                        int inMethodId;
                        while (true) {
                            inMethodId = getMethodId(in);
                            if (inMethodId == outMethodId || rawData.isEmpty()) {
                                break;
                            }
                            MatrixLog.w("Matrix.TraceDataUtils", "pop inMethodId[%s] to continue match ouMethodId[%s]",
                                    inMethodId, outMethodId);
                            in = rawData.pop();
                            depth--;
                            popped.add(Long.valueOf(in));
                        }
                        // A search that ends on method 1048574 without a match drops this out
                        // record and re-adds the popped records to the pending list; a mismatch
                        // ending on any other id is still recorded under the out record's id,
                        // timed against the last record popped.
                        if (inMethodId != outMethodId && inMethodId == 1048574) {
                            MatrixLog.e("Matrix.TraceDataUtils",
                                    "inMethodId[%s] != outMethodId[%s] throw this outMethodId!", inMethodId, outMethodId);
                            rawData.addAll(popped);
                            depth += rawData.size();
                            continue;
                        }
                        // The duration is the difference of the 43-bit timestamps, e.g. in at 1000
                        // and out at 1035 gives 35. A negative value clears both lists and
                        // abandons the whole rebuild, leaving result empty.
                        long during = (trueId & 0x7ffffffffffL) - (in & 0x7ffffffffffL);
                        if (during < 0L) {
                            MatrixLog.e("Matrix.TraceDataUtils", "[structuredDataToStack] trace during invalid:%d", during);
                            rawData.clear();
                            result.clear();
                            return;
                        }
                        addMethodItem(result, new MethodItem(outMethodId, (int) during, depth));
                        continue;
                    }
                    MatrixLog.w("Matrix.TraceDataUtils", "[structuredDataToStack] method[%s] not found in! ", outMethodId);
                }
            }
        }
        // In strict mode, methods still open when the buffer ends are closed at endTime: their in
        // time is the stored timestamp plus AppMethodBeat.getDiffTime(), and their depth is the
        // number of records still pending below them.
        while (!rawData.isEmpty() && isStrict) {
            long trueId = rawData.pop();
            int methodId = getMethodId(trueId);
            boolean isIn = isMethodIn(trueId);
            long inTime = AppMethodBeat.getDiffTime() + (trueId & 0x7ffffffffffL);
            MatrixLog.w("Matrix.TraceDataUtils",
                    "[structuredDataToStack] has never out method[%s], isIn:%s, inTime:%s, endTime:%s,rawData size:%s",
                    methodId, isIn, inTime, endTime, rawData.size());
            // Only in records are expected on the pending list; anything else is logged and
            // skipped.
            if (!isIn) {
                MatrixLog.e("Matrix.TraceDataUtils", "[structuredDataToStack] why has out Method[%s]? is wrong! ",
                        methodId);
                continue;
            }
            addMethodItem(result, new MethodItem(methodId, (int) (endTime - inTime), rawData.size()));
        }
        // rebuild the call tree, then flatten it back into the result list
        LinkedList<TraceDataUtils.TreeNode> roots = new LinkedList<>();
        ListIterator<MethodItem> iterator = result.listIterator(0);
        TraceDataUtils.TreeNode lastNode = null;
        int count = 0;
        while (iterator.hasNext()) {
            TraceDataUtils.TreeNode node = new TraceDataUtils.TreeNode(iterator.next(), lastNode);
            count++;
            if (lastNode == null) {
                MethodItem item = node.item;
                // The first item must have depth 0. Otherwise the pass stops with roots empty, and
                // since result is cleared below, the method ends with an empty result.
                if ((item == null ? 0 : item.depth) != 0) {
                    MatrixLog.e("Matrix.TraceDataUtils",
                            "[stackToTree] begin error! why the first node'depth is not 0!");
                    count = 0;
                    break;
                }
            }
            MethodItem item = node.item;
            int nodeDepth;
            if (item == null) {
                nodeDepth = 0;
            } else {
                nodeDepth = item.depth;
            }
            // The first node, and any node at depth 0, becomes a root added at the front of roots.
            if (lastNode != null && nodeDepth != 0) {
                MethodItem lastItem = lastNode.item;
                // When the new node is no deeper than the previous one, the walk climbs from the
                // previous node to the first ancestor whose depth is at most the new depth; the
                // new node becomes that ancestor's sibling, added at the front of its father's
                // children.
                if ((lastItem == null ? 0 : lastItem.depth) >= nodeDepth) {
                    for (; lastNode != null; lastNode = lastNode.father) {
                        MethodItem fatherItem = lastNode.item;
                        if ((fatherItem == null ? 0 : fatherItem.depth) <= nodeDepth) {
                            break;
                        }
                    }
                    if (lastNode != null) {
                        TraceDataUtils.TreeNode father = lastNode.father;
                        if (father != null) {
                            node.father = father;
                            lastNode.father.children.addFirst(node);
                        }
                    }
                } else {
                    // A deeper node becomes the first child of the previous node.
                    lastNode.children.addFirst(node);
                }
            } else {
                roots.addFirst(node);
            }
            lastNode = node;
        }
        MatrixLog.i("Matrix.TraceDataUtils", "stackToTree: count=%s", count);
        // result is refilled from roots in order, each root followed by its subtree through
        // treeToStack.
        result.clear();
        for (; index < roots.size(); index++) {
            TraceDataUtils.TreeNode node = roots.get(index);
            if (node != null) {
                MethodItem item = node.item;
                if (item != null) {
                    result.add(item);
                }
                if (!node.children.isEmpty()) {
                    treeToStack(node, result);
                }
            }
        }
    }

    /**
     * Each mask bit selects a default instead of the passed value: bit 1 scale 0.85, bit 2 alpha
     * 0.7, bit 4 duration 150. Example: mask 5 gives scale 0.85, the caller's alpha and duration
     * 150.
     */
    public static void addPressScaleDefault(View view, float scale, float alpha, long duration, int mask) {
        AppMethodBeat.i(44226);
        float pressScale = (mask & 1) != 0 ? 0.85F : scale;
        float pressAlpha = (mask & 2) != 0 ? 0.7F : alpha;
        long pressDuration = (mask & 4) != 0 ? 150L : duration;
        AppMethodBeat.i(44223);
        PressEffect.addScaledPressFeedback(view, pressScale, pressAlpha, pressDuration);
        AppMethodBeat.o(44223);
        AppMethodBeat.o(44226);
    }

    /**
     * Casts each int to a char, keeping only the low 16 bits, so values above 0xFFFF are truncated
     * rather than written as surrogate pairs.
     */
    public static String intArrayToString(int[] codes) {
        AppMethodBeat.i(68953);
        StringBuilder builder = new StringBuilder();
        for (int code : codes) {
            builder.append((char) code);
        }
        String result = builder.toString();
        AppMethodBeat.o(68953);
        return result;
    }

    /**
     * Builds a flat string map describing one ad jump (mode, landing URL, counts, cost, ids,
     * device, retry and status codes, destination) and hands it to the analytics helper with the
     * action under _action_. Any exception, including from a null argument, is logged instead of
     * thrown, so tracking cannot break the jump itself.
     */
    public static void trackJumpAction(Context context, String action, AdInfo2 adInfo, JumpControlInfo controlInfo,
            JumpTrackInfo trackInfo) {
        AppMethodBeat.i(61683);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("", "3.0.2.2");
            AppMethodBeat.i(61742);
            int versionCode = SdkVersion.getVersionCode(context, context.getPackageName());
            AppMethodBeat.o(61742);
            hashMap.put("", String.valueOf(versionCode));
            hashMap.put("mode", "" + controlInfo.mode);
            hashMap.put("source", adInfo.landingPageUrl);
            hashMap.put("jump_ct", "" + trackInfo.jumpCount);
            hashMap.put("jump_cost", "" + trackInfo.jumpCost);
            hashMap.put("", "" + adInfo.adId);
            hashMap.put("jump_detail", trackInfo.jumpDetail);
            hashMap.put("", adInfo.downloadPackageName);
            hashMap.put("device", Build.DEVICE);
            hashMap.put("", adInfo.dspName);
            hashMap.put("retry_count", "" + trackInfo.retryCount);
            hashMap.put("status_code", "" + trackInfo.statusCode);
            hashMap.put("", adInfo.tagID);
            hashMap.put("", adInfo.ex);
            // Error code and message are added only for failure events; other actions carry no
            // error keys.
            if ("JUMP_STATS_FAILED".equals(action)) {
                hashMap.put("error", "" + trackInfo.errorCode);
                hashMap.put("error_msg", trackInfo.errorMessage);
            }
            hashMap.put("_action_", action);
            hashMap.put("jump_mode", "" + controlInfo.jumpMode);
            hashMap.put("destination", trackInfo.destination);
            ArrayList<String> list = new ArrayList<>();
            // The second list passed to trackAction is new and empty on each call.
            AnalyticsUtilHelper.getInstance(context).trackAction(hashMap, list);
        } catch (Exception e) {
            AdLogger.error("MelraFenModuleTracker", "trackAction had exception: ", e);
        }
        AppMethodBeat.o(61683);
    }

    public static void applyTouchAnimation(View view) {
        AppMethodBeat.i(58818);
        if (view == null) {
            AppMethodBeat.o(58818);
            return;
        }
        PressEffect.addPressFeedback(view);
        AppMethodBeat.o(58818);
    }

    /**
     * Returns the label and unselected/selected icon pair for a tab name, or null for an unknown
     * name, which makes loadTabConfig skip the tab. Every call with a non-empty name also sets
     * WatermarkResource.useDiwaliWatermark to match the theme flag, even when the name is unknown.
     */
    public static TabItem buildTabItem(String str, Resources resources) {
        AppMethodBeat.i(27220);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(27220);
            return null;
        }
        TabItem tabItem = null;
        // Both branches list the same names; they differ in the icons used and in the watermark
        // flag set.
        if (app.abtest.RemoteConfigHelper.INSTANCE.isDiwaliTheme()) {
            WatermarkResource.useDiwaliWatermark = true;
            switch (str) {
                case "OutWeb":
                    tabItem = new TabItem("OutWeb", R.drawable.ico_diwali_undiscover, R.drawable.ico_diwali_discover);
                    break;
                case "Collage":
                    tabItem = new TabItem(resources.getString(R.string.new_home_template),
                            R.drawable.notification_unselected_light, R.drawable.template_selected_light);
                    break;
                case "Moments":
                    tabItem = new TabItem(resources.getString(R.string.new_home_video), R.drawable.ico_diwali_unhome,
                            R.drawable.ico_diwali_home);
                    break;
                case "Web":
                    tabItem = new TabItem("Web", R.drawable.ico_diwali_undiscover, R.drawable.ico_diwali_discover);
                    break;
                case "Game":
                    tabItem = new TabItem("Game", R.drawable.ico_diwali_undiscover, R.drawable.ico_diwali_discover);
                    break;
                case "Mine":
                    tabItem = new TabItem(resources.getString(R.string.new_home_mine), R.drawable.ico_diwali_unmine,
                            R.drawable.ico_diwali_mine);
                    break;
                case "Shoot":
                    // Shoot gets its text through the title field after construction, and both of
                    // its states use the same icon.
                    tabItem = new TabItem("", R.drawable.ico_diwali_publish_red, R.drawable.ico_diwali_publish_red);
                    tabItem.title = resources.getString(R.string.home_tab_title_shoot);
                    break;
                case "Topic":
                    tabItem = new TabItem(resources.getString(R.string.topic_explore),
                            R.drawable.home_tab_topic_icon_normal, R.drawable.home_tab_topic_icon_selected);
                    break;
                case "Discover":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_discover),
                            R.drawable.ico_diwali_undiscover, R.drawable.ico_diwali_discover);
                    break;
                case "Profile":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_title_me), R.drawable.ico_diwali_unmine,
                            R.drawable.ico_diwali_mine);
                    break;
                case "Publish":
                    tabItem = new TabItem(resources.getString(R.string.topic_publish),
                            R.drawable.ico_diwali_publish_red, R.drawable.ico_diwali_publish_red);
                    break;
                case "Notifications":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_title_notification),
                            R.drawable.ico_diwali_unmessage, R.drawable.ico_diwali_message);
                    break;
                default:
                    break;
            }
        } else {
            WatermarkResource.useDiwaliWatermark = false;
            switch (str) {
                case "OutWeb":
                    tabItem = new TabItem("OutWeb", 1, 2);
                    break;
                case "Collage":
                    tabItem = new TabItem(resources.getString(R.string.new_home_template),
                            R.drawable.notification_unselected_light, R.drawable.template_selected_light);
                    break;
                case "Moments":
                    tabItem = new TabItem(resources.getString(R.string.new_home_video), R.drawable.home_unselected,
                            R.drawable.home_selected);
                    break;
                case "Web":
                    tabItem = new TabItem("Web", 1, 2);
                    break;
                case "Game":
                    tabItem = new TabItem("Game", R.drawable.game_unselected_light, R.drawable.game_selected_light);
                    break;
                case "Mine":
                    tabItem = new TabItem(resources.getString(R.string.new_home_mine),
                            R.drawable.mine_unselected_light, R.drawable.mine_selected_light);
                    break;
                case "Shoot":
                    tabItem = new TabItem("", R.drawable.upload_light, R.drawable.upload_light);
                    tabItem.title = resources.getString(R.string.home_tab_title_shoot);
                    break;
                case "Topic":
                    tabItem = new TabItem(resources.getString(R.string.topic_explore),
                            R.drawable.home_tab_topic_icon_normal, R.drawable.home_tab_topic_icon_selected);
                    break;
                case "Discover":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_discover),
                            R.drawable.discover_unselected_light, R.drawable.discover_selected_light);
                    break;
                case "Profile":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_title_me),
                            R.drawable.home_tab_me_icon_normal, R.drawable.home_tab_me_icon_selected);
                    break;
                case "Publish":
                    tabItem = new TabItem(resources.getString(R.string.topic_publish),
                            R.drawable.home_tab_publish_icon, R.drawable.home_tab_publish_icon);
                    break;
                case "Notifications":
                    tabItem = new TabItem(resources.getString(R.string.home_tab_title_notification),
                            R.drawable.home_tab_msg_icon_normal, R.drawable.home_tab_msg_icon_selected);
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(27220);
        return tabItem;
    }

    /**
     * Unlike trackJumpResult and dispatchJumpState, no trackStatus check is made, so a failure is
     * reported whenever control info exists. The task runs on JumpExecutors.workerExecutor, off
     * the caller's thread.
     */
    public static void trackJumpException(Context context, AdInfo2 adInfo, JumpControlInfo controlInfo,
            JumpTrackInfo trackInfo) {
        AppMethodBeat.i(61716);
        if (controlInfo == null) {
            AdLogger.warn("MelraFenTracker", "jumpControlInfo is null");
            AppMethodBeat.o(61716);
            return;
        }
        JumpExecutors.workerExecutor.execute(new JumpFailureTrackTask("MelraFenTracker", "trackJumpException", context,
                adInfo, controlInfo, trackInfo));
        AppMethodBeat.o(61716);
    }

    /**
     * Guards the field reads in findEndOfCentralDirectory and findZipEndOfCentralDirectory, all of
     * which are little-endian; it throws rather than reorders, so callers set the order first.
     */
    public static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Returns a group built from parts 2 and 3 of the first entry that contains ssss_whitelist_
     * and splits on underscores into exactly four parts. Example: ssss_whitelist_a_b gives a and
     * b, while an entry with more underscores is passed over. An empty list or no match gives
     * DEFAULT.
     */
    public static WhitelistGroup parseWhitelistGroup(List<String> list) {
        AppMethodBeat.i(24849);
        if (CollectionUtils.isEmpty(list)) {
            WhitelistGroup group = WhitelistGroup.DEFAULT;
            AppMethodBeat.o(24849);
            return group;
        }
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (!TextUtils.isEmpty(item) && item.contains("ssss_whitelist_")) {
                String[] parts = item.split("_");
                if (parts.length == 4) {
                    WhitelistGroup group = new WhitelistGroup(parts[2], parts[3], null);
                    AppMethodBeat.o(24849);
                    return group;
                }
            }
        }
        WhitelistGroup group = WhitelistGroup.DEFAULT;
        AppMethodBeat.o(24849);
        return group;
    }

    /**
     * Reports only when trackStatus is 1, queueing a JumpSuccessTrackTask on the worker executor
     * so the report runs asynchronously.
     */
    public static void trackJumpResult(Context context, AdInfo2 adInfo, JumpControlInfo controlInfo,
            JumpTrackInfo trackInfo) {
        AppMethodBeat.i(61711);
        if (controlInfo == null) {
            AdLogger.warn("MelraFenTracker", "jumpControlInfo is null");
            AppMethodBeat.o(61711);
            return;
        }
        if (controlInfo.trackStatus != 1) {
            AdLogger.warn("MelraFenTracker", "no need to trackJumpResult");
            AppMethodBeat.o(61711);
            return;
        }
        JumpExecutors.workerExecutor.execute(new JumpSuccessTrackTask("MelraFenTracker", "trackJumpResult", context, adInfo,
                controlInfo, trackInfo));
        AppMethodBeat.o(61711);
    }

    /**
     * The provider is null-checked first so a missing scope fails at this call with a clear
     * message instead of later inside the stream.
     */
    public static <T> AutoDisposeConverter<T> autoDisposable(ScopeProvider provider) {
        AppMethodBeat.i(4590);
        checkNotNull(provider, "provider == null");
        AppMethodBeat.i(4542);
        AppMethodBeat.o(4542);
        AppMethodBeat.i(4593);
        AutoDisposeConverter<T> converter = com.uber.autodispose.AutoDispose.autoDisposable(provider);
        AppMethodBeat.o(4593);
        AppMethodBeat.o(4590);
        return converter;
    }

    /**
     * Reads the JSON stored by saveToastPreference under new_function_toast_ plus the language and
     * fills a new PromotionItem from it. An empty language, nothing stored or malformed JSON gives
     * null; missing fields become empty strings through optString.
     */
    public static PromotionItem getToastInfo() {
        AppMethodBeat.i(25388);
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        String json = getToastPreference("new_function_toast_" + language, "");
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(language)) {
            PromotionItem item;
            try {
                item = new PromotionItem();
                JSONObject object = new JSONObject(json);
                item.title = object.optString("");
                item.url = object.optString("url");
                item.image = object.optString("image");
            } catch (JSONException e) {
                LogRecorder.d(6, "ToastConfig", "getToastInfo e = " + e);
                AppMethodBeat.o(25388);
                return null;
            }
            AppMethodBeat.o(25388);
            return item;
        }
        AppMethodBeat.o(25388);
        return null;
    }

    /**
     * Sends a state event with a fresh JumpTrackInfo, leaving its error fields at their defaults.
     */
    public static void trackJumpState(Context context, String str, AdInfo2 adInfo, JumpControlInfo controlInfo) {
        AppMethodBeat.i(61725);
        dispatchJumpState(context, str, adInfo, controlInfo, JumpTrackInfo.create());
        AppMethodBeat.o(61725);
    }

    /**
     * Builds a GET request carrying a DNS wire-format query for host, base64url-encoded in the dns
     * parameter of the configured resolver URL, with the DNS message media type in Accept. Throws
     * IllegalArgumentException for a host with non-ASCII labels.
     */
    public static final Request buildDnsRequest(String host) {
        AppMethodBeat.i(48599);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("Accept", String.valueOf(DnsOverHttps.DNS_MEDIA_TYPE));
        AppMethodBeat.i(48574);
        okio.Buffer buffer = new okio.Buffer();
        // Header: id 0, flags 256 (only the recursion-desired bit set), one question, no answer,
        // authority or additional records.
        buffer.writeShort(0);
        buffer.writeShort(256);
        buffer.writeShort(1);
        buffer.writeShort(0);
        buffer.writeShort(0);
        buffer.writeShort(0);
        okio.Buffer nameBuffer = new okio.Buffer();
        List<String> parts = StringsKt.split(host, new char[]{}, false, 0);
        int lastIndex = parts.size() - 1;
        // Trailing empty labels are dropped, so a trailing dot does not add an empty label before
        // the terminating zero byte.
        while (lastIndex >= 0 && parts.get(lastIndex).length() == 0) {
            lastIndex--;
        }
        List<String> labels = parts.subList(0, lastIndex + 1);
        for (String label : labels) {
            AppMethodBeat.i(48582);
            int endIndex = label.length();
            AppMethodBeat.i(48579);
            if (!(endIndex >= 0)) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        "endIndex < beginIndex: " + endIndex + " < " + 0);
                AppMethodBeat.o(48579);
                throw exception;
            }
            if (!(endIndex <= label.length())) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        "endIndex > string.length: " + endIndex + " > " + label.length());
                AppMethodBeat.o(48579);
                throw exception;
            }
            // UTF-8 encoded length of the label
            long utf8Size = 0L;
            int i = 0;
            while (i < endIndex) {
                char c = label.charAt(i);
                if (c < 0x80) {
                    utf8Size += 1L;
                } else {
                    int byteCount;
                    if (c < 0x800) {
                        byteCount = 2;
                    } else {
                        if (c >= 0xd800 && c <= 0xdfff) {
                            int next = i + 1;
                            char low;
                            if (next < endIndex) {
                                low = label.charAt(next);
                            } else {
                                low = 0;
                            }
                            // A valid high/low surrogate pair is counted as 4 bytes and skipped
                            // together.
                            if (c <= 0xdbff && low >= 0xdc00 && low <= 0xdfff) {
                                utf8Size += (long) 4;
                                i += 2;
                                continue;
                            }
                            // A lone surrogate is counted as one byte.
                            utf8Size += 1L;
                            i = next;
                            continue;
                        }
                        byteCount = 3;
                    }
                    utf8Size += (long) byteCount;
                }
                i++;
            }
            AppMethodBeat.o(48579);
            AppMethodBeat.o(48582);
            // A label is accepted only when its UTF-8 length equals its char count, i.e. every
            // char is below 0x80; e.g. café has 4 chars but 5 bytes and is rejected.
            if (utf8Size != label.length()) {
                IllegalArgumentException exception = new IllegalArgumentException("non-ascii hostname: " + host);
                AppMethodBeat.o(48574);
                throw exception;
            }
            nameBuffer.writeByte((int) utf8Size);
            nameBuffer.writeUtf8(label);
        }
        nameBuffer.writeByte(0);
        nameBuffer.copyTo(buffer, 0L, nameBuffer.size());
        // After the zero byte that ends the name come the question type 1 (A) and class 1.
        buffer.writeShort(1);
        buffer.writeShort(1);
        ByteString query = buffer.readByteString();
        AppMethodBeat.o(48574);
        String encoded = query.base64Url();
        // Padding is stripped from the base64url text before it goes into the URL.
        String dnsQuery = encoded.replace("=", "");
        HashMap<String, String> hostCache = DnsOverHttps.ENTRIES;
        // Maps each encoded query to its host in the shared DnsOverHttps.ENTRIES; since the id and
        // flags are fixed, the same host always yields the same key, and the first entry for a key
        // is kept.
        if (!hostCache.containsKey(dnsQuery)) {
            hostCache.put(dnsQuery, host);
        }
        AppMethodBeat.i(48604);
        HttpUrl dnsUrl = (HttpUrl) DnsOverHttps.urlLazy.getValue();
        AppMethodBeat.o(48604);
        HttpUrl.Builder urlBuilder = dnsUrl.newBuilder();
        urlBuilder.addQueryParameter("dns", dnsQuery);
        requestBuilder.url(urlBuilder.build());
        Request request = requestBuilder.build();
        AppMethodBeat.o(48599);
        return request;
    }

    /**
     * Builds a key from the most costly method in stack and returns its id followed by a bar.
     * Items costing at least 30% of stackCost are sorted by (depth + 1) * durTime, largest first.
     * Example: stackCost 100 gives threshold 30; items at depth 0 costing 50 and depth 2 costing
     * 40 score 50 and 120, so the second wins.
     */
    public static String getTreeKey(List<MethodItem> stack, long stackCost) {
        StringBuilder builder = new StringBuilder();
        // The float product is truncated, e.g. stackCost 7 gives threshold 2.
        long threshold = (long) (stackCost * 0.3F);
        LinkedList<MethodItem> sinkStack = new LinkedList<>();
        for (MethodItem item : stack) {
            if (item.durTime >= threshold) {
                sinkStack.add(item);
            }
        }
        // Integer.compare with second before first sorts in descending order of the weighted cost.
        Collections.sort(sinkStack, (first, second) -> Integer.compare((second.depth + 1) * second.durTime, (first.depth + 1) * first.durTime));
        // With no item over the threshold, the first stack item is used; when several qualify and
        // the top one is method 1048574, it is dropped so the next one keys the tree. An empty
        // stack gives an empty key.
        if (sinkStack.isEmpty() && !stack.isEmpty()) {
            sinkStack.add(stack.get(0));
        } else if (sinkStack.size() > 1 && sinkStack.peek().methodId == 1048574) {
            sinkStack.removeFirst();
        }
        Iterator<MethodItem> iterator = sinkStack.iterator();
        if (iterator.hasNext()) {
            builder.append(iterator.next().methodId + "|");
        }
        return builder.toString();
    }

    /**
     * Like trackJumpState, but errorCode and errorMessage are filled in on the new JumpTrackInfo
     * before dispatch.
     */
    public static void launchJumpState(Context context, String str, AdInfo2 adInfo, JumpControlInfo controlInfo,
            int errorCode, String errorMessage) {
        AppMethodBeat.i(61730);
        JumpTrackInfo create = JumpTrackInfo.create();
        create.errorCode = errorCode;
        create.errorMessage = errorMessage;
        dispatchJumpState(context, str, adInfo, controlInfo, create);
        AppMethodBeat.o(61730);
    }

    /**
     * Only URLs starting with MarketConfig.URL_PREFIX can give true; for those the result is true
     * unless the version code lookup returns 0 or less.
     */
    public static boolean isGlobalDevice(Context context, String url) {
        AppMethodBeat.i(61851);
        boolean result = true;
        if (isPlayStoreUrl(url)) {
            AppMethodBeat.i(61762);
            AppMethodBeat.i(61791);
            String modDevice;
            try {
                // android.os.SystemProperties is not in the public SDK, so it is reached by
                // reflection; any failure falls back to the default value.
                modDevice = (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class, String.class).invoke(null, "ro.product.mod_device", "");
            } catch (Exception e) {
                e.printStackTrace();
                modDevice = "";
            }
            AppMethodBeat.o(61791);
            // the result of this check is not used
            modDevice.contains("_global");
            AppMethodBeat.o(61762);
            // getVersionCode in SdkVersion is taken to report 0 or less for a package it cannot
            // find, which makes the result false.
            if (SdkVersion.getVersionCode(context, "") <= 0) {
                result = false;
            }
        } else {
            result = false;
        }
        AppMethodBeat.o(61851);
        return result;
    }

    /**
     * Returns 0 when the package is not installed or lookup fails. Uses the int versionCode field,
     * which holds only the lower 32 bits of a long version code.
     */
    public static int getVersionCode(Context context, String str) {
        AppMethodBeat.i(68941);
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(str, 0).versionCode;
        } catch (Exception e) {
            ErrorLog.warning("getVersionCode--Exception:" + e.getMessage());
            AppMethodBeat.o(68941);
            return 0;
        }
        AppMethodBeat.o(68941);
        return versionCode;
    }

    /**
     * Common path for jump state events: skips with a warning when control info is missing or
     * trackStatus is not 1, otherwise queues a JumpStateTrackTask on the worker executor, so
     * events are sent asynchronously.
     */
    public static void dispatchJumpState(Context context, String str, AdInfo2 adInfo, JumpControlInfo controlInfo,
            JumpTrackInfo trackInfo) {
        AppMethodBeat.i(61734);
        if (controlInfo == null) {
            AdLogger.warn("MelraFenTracker", "jumpControlInfo is null");
            AppMethodBeat.o(61734);
            return;
        }
        if (controlInfo.trackStatus != 1) {
            AdLogger.warn("MelraFenTracker", "no need to trackJumpState");
            AppMethodBeat.o(61734);
            return;
        }
        JumpExecutors.workerExecutor.execute(new JumpStateTrackTask("MelraFenTracker", "trackJumpState", context, str, adInfo,
                controlInfo, trackInfo));
        AppMethodBeat.o(61734);
    }

    public static boolean isHostApp(Context context) {
        AppMethodBeat.i(61835);
        AppMethodBeat.i(61833);
        int uid;
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES and does not change the uid; a failed lookup
            // gives -1 and so false.
            uid = context.getPackageManager().getApplicationInfo(context.getPackageName(), 1).uid;
        } catch (Exception e) {
            uid = -1;
        }
        AppMethodBeat.o(61833);
        // 1000 is the system uid
        boolean systemUid = uid == 1000;
        AppMethodBeat.o(61835);
        return systemUid;
    }

    /**
     * Falls back to "0" on failure, whereas getVersionNameOf returns null; versionName itself can
     * be null when the package sets none.
     */
    public static String getVersionName(Context context) {
        AppMethodBeat.i(68947);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ErrorLog.warning("getVersionName--Exception:" + e.getMessage());
            versionName = "0";
        }
        AppMethodBeat.o(68947);
        return versionName;
    }

    /**
     * Appends the subtree below root in pre-order, each child before its own descendants and
     * before the next child; root itself is not added. Recursion depth equals the tree depth.
     */
    public static void treeToStack(TraceDataUtils.TreeNode root, LinkedList<MethodItem> list) {
        for (int i = 0; i < root.children.size(); i++) {
            TraceDataUtils.TreeNode node = root.children.get(i);
            if (node != null) {
                MethodItem item = node.item;
                if (item != null) {
                    list.add(item);
                }
                if (!node.children.isEmpty()) {
                    treeToStack(node, list);
                }
            }
        }
    }

    /**
     * Returns its argument so the check can be used inline; message becomes the
     * NullPointerException's message.
     */
    public static <T> T checkNotNull(T object, String message) {
        AppMethodBeat.i(4562);
        if (object == null) {
            NullPointerException exception = new NullPointerException(message);
            AppMethodBeat.o(4562);
            throw exception;
        }
        AppMethodBeat.o(4562);
        return object;
    }

    /**
     * Returns null when the package is missing or lookup fails, unlike getVersionName, which gives
     * "0".
     */
    public static String getVersionNameOf(Context context, String str) {
        AppMethodBeat.i(68943);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(str, 0).versionName;
        } catch (Exception e) {
            ErrorLog.warning("getVersionName--Exception:" + e.getMessage());
            AppMethodBeat.o(68943);
            return null;
        }
        AppMethodBeat.o(68943);
        return versionName;
    }

    /**
     * Removes items until at most targetCount remain. Each pass walks from the end of the list
     * toward the start and removes items the filter rejects for the current round number, which
     * rises by one per pass up to filter.getFilterMaxCount(). If the list is still too long,
     * filter.fallback receives it with its size.
     */
    public static void trimStack(List<MethodItem> stack, int targetCount, TraceDataUtils.IStructuredDataFilter filter) {
        // A negative target clears the list without consulting the filter.
        if (targetCount < 0) {
            stack.clear();
            return;
        }
        int curStackSize = stack.size();
        int filterCount = 1;
        while (curStackSize > targetCount) {
            ListIterator<MethodItem> iterator = stack.listIterator(stack.size());
            while (iterator.hasPrevious()) {
                if (filter.isFilter(iterator.previous().durTime, filterCount)) {
                    iterator.remove();
                    // Stops as soon as the target is reached, even mid-pass, so items nearer the
                    // front survive. Example: 10 items, target 6: the pass ends after the fourth
                    // removal.
                    if (--curStackSize <= targetCount) {
                        return;
                    }
                }
            }
            curStackSize = stack.size();
            filterCount++;
            // Once the round number passes the filter's maximum, the passes end and any excess is
            // left to the fallback.
            if (filter.getFilterMaxCount() < filterCount) {
                break;
            }
        }
        int size = stack.size();
        if (size > targetCount) {
            filter.fallback(stack, size);
        }
    }

    /**
     * Flags 66 combine CASE_INSENSITIVE (2) and UNICODE_CASE (64); find succeeds on a match
     * anywhere in text rather than a full match, and the pattern is compiled on every call.
     */
    public static boolean matchesPattern(String text) {
        AppMethodBeat.i(27222);
        boolean find = Pattern.compile("", 66).matcher(text).find();
        AppMethodBeat.o(27222);
        return find;
    }

    /**
     * Returns the view's rectangle in window coordinates shifted by (-i, -i2). Example: a view at
     * (100, 300) sized 50 by 40 with offsets (0, 24) gives (100, 276, 150, 316).
     */
    public static Rect getViewRect(View view, int i, int i2) {
        AppMethodBeat.i(25942);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        // An unmeasured view is measured with unspecified specs (0), so the size used is the one
        // the view asks for, which layout may later change.
        if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) {
            view.measure(0, 0);
        }
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
        rect.offset(-i, -i2);
        AppMethodBeat.o(25942);
        return rect;
    }

    /**
     * Extracts every entry under targetDir and returns the absolute path of the first directory
     * entry met, or the initial value when none comes or the archive cannot be read. Entry names
     * are appended to targetDir as is, so targetDir must end with a separator for files to land
     * inside it.
     */
    public static String unzipFile(String zipPath, String targetDir) {
        AppMethodBeat.i(27359);
        String firstDirPath = "";
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(zipPath);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            // An empty targetDir resolves against the working directory; basePrefix adds a
            // trailing separator so a sibling like /data/outx does not pass as inside /data/out.
            String basePath = new File(targetDir.isEmpty() ? "." : targetDir).getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            byte[] buffer = new byte[1024];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                // stop at an entry that would leave the target directory
                String entryPath = new File(targetDir + nextEntry.getName()).getCanonicalPath();
                // Canonical paths resolve .. and links, so an entry like ../x lands outside
                // basePrefix; extraction then ends and entries already written stay on disk.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    break;
                }
                String name = nextEntry.getName();
                if (nextEntry.isDirectory()) {
                    File dir = new File(targetDir + name);
                    dir.mkdirs();
                    if (TextUtils.isEmpty(firstDirPath)) {
                        firstDirPath = dir.getAbsolutePath();
                    }
                    continue;
                }
                FileOutputStream entryOutput = null;
                try {
                    File file = new File(targetDir + name);
                    // Parent directories are made for files whose directory entries are missing
                    // from the archive or come after them.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    entryOutput = new FileOutputStream(targetDir + name);
                    while (true) {
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        entryOutput.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // a failed entry is skipped
                } finally {
                    if (entryOutput != null) {
                        entryOutput.close();
                    }
                }
                // closeEntry moves to the next entry header even when this entry's data was not
                // fully read.
                zipInputStream.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(27359);
        }
        return firstDirPath;
    }

    /**
     * Builds a ShareMoreDialog bound to one item and listener, with no dislike callback and
     * dislike position -1.
     */
    public static ShareDialogChooser createShareChooser(String shareTitle, ZalsaViaItem newsItem, ShareDialogListener listener) {
        AppMethodBeat.i(22073);
        AppMethodBeat.i(22727);
        ShareMoreDialog shareMoreDialog = new ShareMoreDialog();
        shareMoreDialog.newsItem = newsItem;
        // The sheet reads its item as newsItem3.
        shareMoreDialog.newsItem3 = newsItem;
        shareMoreDialog.dislikeCallback = null;
        shareMoreDialog.listener = listener;
        shareMoreDialog.dislikePosition = -1;
        shareMoreDialog.title = shareTitle;
        AppMethodBeat.o(22727);
        AppMethodBeat.o(22073);
        return shareMoreDialog;
    }

    /**
     * Forwards only the code and description to the listener; the SSL handler and the last two
     * arguments are not used, and null is passed in the third place.
     */
    public static void notifyWebError(WebErrorListener webErrorListener, int i, String str,
            SslErrorHandler sslErrorHandler, int i2, Object obj) {
        AppMethodBeat.i(41397);
        webErrorListener.onError(i, str, null);
        AppMethodBeat.o(41397);
    }

    /**
     * The fully qualified class name is the key, so two holder types share a key only when they
     * are the same class.
     */
    public static final String uniqueKey(Class<? extends StateHolder<?>> type) {
        return type.getName();
    }

    public static ShareDialogChooser createShareBean(String shareTitle, ZalsaViaItem newsItem) {
        AppMethodBeat.i(22077);
        AppMethodBeat.i(22108);
        NewsShareMenu newsShareMenu = new NewsShareMenu();
        newsShareMenu.newsItem = newsItem;
        newsShareMenu.title = shareTitle;
        AppMethodBeat.o(22108);
        AppMethodBeat.o(22077);
        return newsShareMenu;
    }

    /**
     * Returns true even when the URI cannot be parsed or nothing handles it; the error is only
     * logged. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity.
     */
    public static boolean handleGmcMarketMode(Context context, String uri) {
        AppMethodBeat.i(61675);
        try {
            Intent intent = Intent.parseUri(uri, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AdLogger.error("MelraFenModule", "handleGmcMarketMode had exception: ", e);
        }
        AppMethodBeat.o(61675);
        return true;
    }

    /**
     * Opens this app's store page; a null, finishing or destroyed activity does nothing, and a
     * missing handler is caught and printed.
     */
    public static void openPlayStore(Activity activity) {
        AppMethodBeat.i(22172);
        AppMethodBeat.i(22176);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.funnypuri.client")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(22176);
        AppMethodBeat.o(22172);
    }

    /**
     * reportedUserId is stored only in full mode; simple mode leaves the field at its default.
     */
    public static ShareDialogChooser createShareInfo(int blacklistState, boolean simpleMode, String reportedUserId) {
        AppMethodBeat.i(22084);
        AppMethodBeat.i(22068);
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.blacklistState = blacklistState;
        shareDialog.simpleMode = simpleMode;
        if (!simpleMode) {
            shareDialog.reportedUserId = reportedUserId;
        }
        AppMethodBeat.o(22068);
        AppMethodBeat.o(22084);
        return shareDialog;
    }

    /**
     * With gp_upgrade on, a newer version also needs the pref_has_new_version_by_gp flag;
     * otherwise only the stored newest version code is compared.
     */
    public static boolean hasNewVersion() {
        AppMethodBeat.i(22155);
        AppMethodBeat.i(25238);
        boolean gpUpgrade = KvPrefs.getBoolean("gp_upgrade", false);
        AppMethodBeat.o(25238);
        if (gpUpgrade) {
            AppMethodBeat.i(41708);
            boolean hasNewVersionByGp = HomepageCardStore.store.getBoolean("pref_has_new_version_by_gp", false);
            AppMethodBeat.o(41708);
            boolean result = hasNewVersionByGp && isNewerVersion();
            AppMethodBeat.o(22155);
            return result;
        }
        boolean isNewerVersion = isNewerVersion();
        AppMethodBeat.o(22155);
        return isNewerVersion;
    }

    /**
     * Shows VersionUpgradeDialog when a newer version code is stored and the activity is alive;
     * the activity must be a BaseActivity for the fragment manager cast. The final callback
     * reports whether a newer version exists, whether or not a dialog appeared.
     */
    public static void showUpgradeDialog(Activity activity, String str, UpgradeCallback upgradeCallback) {
        AppMethodBeat.i(22147);
        boolean isNewerVersion = isNewerVersion();
        if (isNewerVersion) {
            AppMethodBeat.i(22152);
            boolean alive = !activity.isFinishing() && !activity.isDestroyed();
            AppMethodBeat.o(22152);
            if (alive) {
                AppMethodBeat.i(22164);
                if (!activity.isFinishing()) {
                    new VersionUpgradeDialog(str)
                            .show(((BaseActivity) activity).getSupportFragmentManager(), "updateDialog");
                    if (upgradeCallback != null) {
                        upgradeCallback.onCheckFinished(true);
                    }
                }
                AppMethodBeat.o(22164);
            }
        }
        if (upgradeCallback != null) {
            upgradeCallback.onCheckFinished(isNewerVersion);
        }
        AppMethodBeat.o(22147);
    }

    /**
     * A radius of 0 or less is raised to 1, since Glide's RoundedCorners accepts only a positive
     * radius.
     */
    public static final RoundedCorners createRoundedCorners(int radius) {
        AppMethodBeat.i(50863);
        RoundedCorners roundedCorners = new RoundedCorners(radius <= 0 ? 1 : radius);
        AppMethodBeat.o(50863);
        return roundedCorners;
    }

    /**
     * Compares the stored newest version code with the fixed code 20221117; nothing stored reads
     * as 0, which means no newer version.
     */
    public static boolean isNewerVersion() {
        AppMethodBeat.i(22159);
        AppMethodBeat.i(25110);
        int newestVersionCode = KvPrefs.getInt("newest_version_code", 0);
        AppMethodBeat.o(25110);
        boolean newer = newestVersionCode > 20221117;
        AppMethodBeat.o(22159);
        return newer;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no space in the remote layout.
     */
    public static final void setViewVisibility(RemoteViews remoteViews, int i, boolean z) {
        AppMethodBeat.i(47812);
        remoteViews.setViewVisibility(i, z ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(47812);
    }

    /**
     * Starts from a fresh buildCommonParams map and overwrites or adds report fields: the build
     * channel (alpha, then development, then stable, else unknown), the network type name for
     * types 0 and 1, the model, language and userId.
     */
    public static Map<String, String> buildReportParams() {
        AppMethodBeat.i(25503);
        Map<String, String> map = buildCommonParams();
        map.put("uuid", UserUtils.getAnonymousId());
        map.put("version_name", "");
        map.put("", BuildFlags.alpha ? "alpha" : BuildFlags.development ? "development"
                : BuildFlags.stable ? "stable" : "unknown");
        AppMethodBeat.i(27263);
        String networkType = "";
        int type = NetworkManager.getInstance(NewsApplication.getAppContext()).getNetworkType();
        if (type == 0) {
            networkType = "";
        } else if (type == 1) {
            networkType = "";
        }
        AppMethodBeat.o(27263);
        map.put("", networkType);
        map.put("", Build.MODEL);
        map.put("", LanguagePrefs.getPrimaryVideoLanguage());
        map.put("userId", AccountManager2.getInstance().getUserId());
        AppMethodBeat.o(25503);
        return map;
    }

    /**
     * The window token is needed to hide the keyboard, so the view must be attached; focus is
     * requested first as in showKeyboard.
     */
    public static void hideKeyboard(Context context, View view) {
        AppMethodBeat.i(27347);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            if (!view.hasFocus()) {
                view.requestFocus();
                view.setFocusableInTouchMode(true);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        AppMethodBeat.o(27347);
    }

    /**
     * Writes the string with the platform default charset, replacing any earlier content. A
     * successful write sets the result to true; after a failed write it keeps the value from the
     * file-creation step. The elapsed time is logged either way.
     */
    public static boolean writeFile(String str, String str2) {
        AppMethodBeat.i(27334);
        long currentTimeMillis = System.currentTimeMillis();
        File file = new File(str);
        boolean result;
        if (!file.exists()) {
            try {
                result = file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(str2.getBytes());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogRecorder.d(3, "FileUtil", "writeData(): time=" + (System.currentTimeMillis() - currentTimeMillis));
        AppMethodBeat.o(27334);
        return result;
    }

    public static void logDebug(String tag, String message, Object... args) {
        AppMethodBeat.i(51026);
        LogRecorder.logFormatted(3, tag, message, args);
        AppMethodBeat.o(51026);
    }

    /**
     * Finds an Activity directly or through one ContextWrapper layer; deeper wrapping or a
     * non-activity context returns false. A finishing or destroyed activity is logged and returns
     * true.
     */
    public static final boolean isActivityDestroyed(Context context) {
        AppMethodBeat.i(50860);
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
            Context baseContext;
            if (contextWrapper != null) {
                baseContext = contextWrapper.getBaseContext();
            } else {
                baseContext = null;
            }
            activity = baseContext instanceof Activity ? (Activity) baseContext : null;
        }
        if (activity != null) {
            boolean destroyed;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                destroyed = false;
            } else {
                destroyed = true;
            }
            if (destroyed) {
                LogRecorder.d(6, "ImageUtils", "image load error. activity\uff1aisFinishing:" + activity.isFinishing()
                        + "  isDestroyed:" + activity.isDestroyed());
            }
            AppMethodBeat.o(50860);
            return destroyed;
        }
        AppMethodBeat.o(50860);
        return false;
    }

    /**
     * Empties a directory recursively but leaves the directory itself; a null listFiles result
     * (not a directory, or unreadable) returns at once. Individual delete failures are not
     * reported.
     */
    public static void deleteDirectory(File file) {
        AppMethodBeat.i(27326);
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            AppMethodBeat.o(27326);
            return;
        }
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                deleteDirectory(file2);
                // A subdirectory is deleted only after its contents, since File.delete removes
                // empty directories only.
                file2.delete();
            } else {
                deleteFileOrDirectory(file2);
            }
        }
        AppMethodBeat.o(27326);
    }

    /**
     * True when mock_cronet_header is present with any non-empty value; isCronetRequest requires
     * the exact value true.
     */
    public static final boolean isCronet(Response response) {
        AppMethodBeat.i(48553);
        String header = response.headers().get("mock_cronet_header");
        boolean cronet = !(header == null || header.length() == 0);
        AppMethodBeat.o(48553);
        return cronet;
    }

    /**
     * Deletes a directory's contents through deleteDirectory first, then the now-empty directory;
     * the two methods recurse into each other, and a missing path does nothing.
     */
    public static void deleteFileOrDirectory(File file) {
        AppMethodBeat.i(27324);
        if (!file.exists()) {
            AppMethodBeat.o(27324);
            return;
        }
        if (file.isDirectory()) {
            deleteDirectory(file);
            file.delete();
        } else {
            file.delete();
        }
        AppMethodBeat.o(27324);
    }

    /**
     * Flag 1 is GET_ACTIVITIES; only NameNotFoundException is caught, so other errors reach the
     * caller.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        AppMethodBeat.i(68936);
        try {
            context.getPackageManager().getPackageInfo(str, 1);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLog.error("isExistPackage NameNotFoundException:" + e.getMessage());
            AppMethodBeat.o(68936);
            return false;
        }
        AppMethodBeat.o(68936);
        return true;
    }

    public static void deleteFileByPath(String str) {
        AppMethodBeat.i(27321);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(27321);
            return;
        }
        deleteFileOrDirectory(new File(str));
        AppMethodBeat.o(27321);
    }

    /**
     * True only on API 23 and above when the manifest declares CAMERA and it is not granted, i.e.
     * when a runtime request is needed; flag 4096 is GET_PERMISSIONS, which fills
     * requestedPermissions. A failed lookup counts as not declared.
     */
    public static boolean hasCameraPermission(Context context) {
        AppMethodBeat.i(66012);
        boolean z = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppMethodBeat.i(66015);
            String packageName = context.getPackageName();
            boolean declared = false;
            try {
                String[] requestedPermissions = context.getPackageManager()
                        .getPackageInfo(packageName, 4096).requestedPermissions;
                if (requestedPermissions != null && requestedPermissions.length > 0) {
                    for (String permission : requestedPermissions) {
                        if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                            declared = true;
                            break;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // treated as not declared
            }
            AppMethodBeat.o(66015);
            if (declared && context.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                z = true;
            }
        }
        AppMethodBeat.o(66012);
        return z;
    }

    /**
     * Starts the item's download launcher through SoLoader only when NetCheckUtils.isWifi() is
     * true; otherwise the no_network toast is shown instead.
     */
    public static void openNewsItem(FragmentActivity fragmentActivity, ZalsaViaItem zalsaViaItem, String str,
            String str2, int i, String str3, Action downloadListener, AdViewCallback callback) {
        AppMethodBeat.i(29278);
        if (NetCheckUtils.isWifi()) {
            SoLoader.installIfNeeded(fragmentActivity, new ItemDownloadLauncher(zalsaViaItem, fragmentActivity, str, str2,
                    i, str3, downloadListener, callback));
        } else {
            AppUtilsKt.showShortToastRes(R.string.no_network);
        }
        AppMethodBeat.o(29278);
    }

    /**
     * An empty configured prefix matches nothing instead of everything, since every string starts
     * with the empty string.
     */
    public static boolean isPlayStoreUrl(String url) {
        AppMethodBeat.i(61846);
        String prefix = MarketConfig.URL_PREFIX;
        if (prefix.isEmpty()) {
            AppMethodBeat.o(61846);
            return false;
        }
        boolean matches = !TextUtils.isEmpty(url) && url.startsWith(prefix);
        AppMethodBeat.o(61846);
        return matches;
    }

    /**
     * str is not forwarded; both string extras and str3 go to openNewsItem as null.
     */
    public static void openNewsItemWithListener(FragmentActivity fragmentActivity, ZalsaViaItem zalsaViaItem,
            String str, int i, Action downloadListener, AdViewCallback callback) {
        AppMethodBeat.i(29273);
        openNewsItem(fragmentActivity, zalsaViaItem, null, null, i, null, downloadListener, callback);
        AppMethodBeat.o(29273);
    }

    /**
     * The prefix checks are case-sensitive and cover the market scheme and the store's web address
     * over https and http.
     */
    public static boolean isMarketUrl(String url) {
        AppMethodBeat.i(61843);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(61843);
            return false;
        }
        boolean market = url.startsWith("market") || url.startsWith("https://play.google.com")
                || url.startsWith("http://play.google.com");
        AppMethodBeat.o(61843);
        return market;
    }

    public static void openNewsItemWithExtras(FragmentActivity fragmentActivity, ZalsaViaItem zalsaViaItem,
            String str, String str2, int i, String str3, AdViewCallback callback) {
        AppMethodBeat.i(29269);
        openNewsItem(fragmentActivity, zalsaViaItem, str, str2, i, str3, null, callback);
        AppMethodBeat.o(29269);
    }

    /**
     * Bit 63 set marks a method entry record; clear marks an exit.
     */
    public static boolean isMethodIn(long trueId) {
        return (trueId >> 63 & 1L) == 1L;
    }

    /**
     * TypedValue scales by plain density without the font scale, and the cast truncates, e.g. 10.3
     * dp at density 2 gives 20.6 and then 20.
     */
    public static int dipToPx(Context context, float dp) {
        AppMethodBeat.i(53906);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        AppMethodBeat.o(53906);
        return px;
    }

    /**
     * True on API 23 and above when READ_EXTERNAL_STORAGE is not granted and opening the URI
     * fails; a URI that opens anyway needs no permission. The stream is only a probe and is closed
     * at once.
     */
    public static boolean needsStoragePermission(Context context, Uri uri) {
        AppMethodBeat.i(66022);
        boolean z = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            AppMethodBeat.i(66025);
            boolean unreadable;
            try {
                InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    openInputStream.close();
                }
                unreadable = false;
            } catch (Exception e) {
                unreadable = true;
            }
            AppMethodBeat.o(66025);
            if (unreadable) {
                z = true;
            }
        }
        AppMethodBeat.o(66022);
        return z;
    }

    public static void logError(String tag, String message, Object... args) {
        AppMethodBeat.i(51034);
        LogRecorder.logFormatted(6, tag, message, args);
        AppMethodBeat.o(51034);
    }

    /**
     * A null string gives false; otherwise the result is the fixed suffix check.
     */
    public static boolean endsWithSuffix(String str) {
        AppMethodBeat.i(59763);
        if (str == null) {
            AppMethodBeat.o(59763);
            return false;
        }
        boolean endsWith = str.endsWith("");
        AppMethodBeat.o(59763);
        return endsWith;
    }

    public static boolean fileExists(String str) {
        AppMethodBeat.i(27319);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(27319);
            return false;
        }
        boolean exists = new File(str).exists();
        AppMethodBeat.o(27319);
        return exists;
    }

    /**
     * Turns each entry of the theme preview folder into a template bean, with ids counting up from
     * 30000 in listFiles order, which is not sorted, so ids can change between runs. A disabled
     * ThemeCollageHelper, or a folder that cannot be listed, gives an empty list.
     */
    public static final List<VideoGarviRoBean> loadThemeCollageList() {
        AppMethodBeat.i(41664);
        ThemeCollageHelper.Companion helper = ThemeCollageHelper.Companion;
        if (!helper.isEnabled()) {
            List<VideoGarviRoBean> empty = Collections.emptyList();
            AppMethodBeat.o(41664);
            return empty;
        }
        AppMethodBeat.i(41668);
        List<AssetInfo> assetInfos;
        if (!helper.isEnabled()) {
            assetInfos = Collections.emptyList();
            AppMethodBeat.o(41668);
        } else {
            File themeDir = getPreviewSubDir("theme");
            // The counter only increases, so ids are unique within one call, and mTemplateId is
            // always digits, so the later parseInt succeeds.
            int templateId = 30000;
            ArrayList<AssetInfo> list = new ArrayList<>();
            File[] files = themeDir.listFiles();
            Collection<AssetInfo> collection;
            if (files != null) {
                ArrayList<AssetInfo> loaded = new ArrayList<>(files.length);
                collection = loaded;
                for (File file : files) {
                    AssetInfo assetInfo = new AssetInfo();
                    assetInfo.mAssetPath = file.getAbsolutePath();
                    assetInfo.mTemplateName = file.getName();
                    assetInfo.mDisplayName = file.getName();
                    assetInfo.mType = 5;
                    assetInfo.mCategory = 20;
                    assetInfo.mId = String.valueOf(templateId);
                    assetInfo.mTemplateId = "" + templateId;
                    templateId++;
                    loaded.add(assetInfo);
                }
            } else {
                collection = Collections.emptyList();
            }
            list.addAll(collection);
            AppMethodBeat.o(41668);
            assetInfos = list;
        }
        // prepareList receives the AssetInfo list before the beans are built from it.
        AssetInfo.prepareList(assetInfos);
        List<VideoGarviRoBean> beans = new ArrayList<>();
        for (AssetInfo assetInfo : assetInfos) {
            VideoGarviRoBean bean = new VideoGarviRoBean();
            bean.setId(Integer.parseInt(assetInfo.mTemplateId));
            bean.setName(assetInfo.mTemplateName);
            beans.add(bean);
        }
        AppMethodBeat.o(41664);
        return beans;
    }

    /**
     * Splits an APK Signing Block, as returned by findSigningBlock, into id-to-value slices that
     * share its memory. The pairs area runs from byte 8, after the size field, to capacity - 24,
     * before the footer; each pair is an 8-byte length, a 4-byte id and length - 4 value bytes.
     */
    public static HashMap<Integer, ByteBuffer> parseSigningBlockEntries(ByteBuffer signingBlock)
            throws ZipArchiveException {
        AppMethodBeat.i(51168);
        AppMethodBeat.i(51176);
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    "ByteBuffer byte order must be little endian");
            AppMethodBeat.o(51176);
            throw exception;
        }
        AppMethodBeat.o(51176);
        int end = signingBlock.capacity() - 24;
        AppMethodBeat.i(51171);
        // The block needs at least 32 bytes so the pairs area has a non-negative length.
        if (end < 8) {
            IllegalArgumentException exception = new IllegalArgumentException("end < start: " + end + " < " + 8);
            AppMethodBeat.o(51171);
            throw exception;
        }
        int capacity = signingBlock.capacity();
        if (end > signingBlock.capacity()) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    "end > capacity: " + end + " > " + capacity);
            AppMethodBeat.o(51171);
            throw exception;
        }
        // The original limit and position are restored in finally, so the caller's buffer looks
        // unchanged after slicing.
        int originalLimit = signingBlock.limit();
        int originalPosition = signingBlock.position();
        int entryCount = 0;
        ByteBuffer pairs;
        try {
            ((Buffer) signingBlock).position(0);
            ((Buffer) signingBlock).limit(end);
            ((Buffer) signingBlock).position(8);
            pairs = signingBlock.slice();
            pairs.order(signingBlock.order());
        } finally {
            ((Buffer) signingBlock).position(0);
            ((Buffer) signingBlock).limit(originalLimit);
            ((Buffer) signingBlock).position(originalPosition);
            AppMethodBeat.o(51171);
        }
        HashMap<Integer, ByteBuffer> entries = new HashMap<>();
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                ZipArchiveException exception = new ZipArchiveException(
                        "Insufficient data to read size of APK Signing Block entry #" + entryCount);
                AppMethodBeat.o(51168);
                throw exception;
            }
            long length = pairs.getLong();
            // The length includes the 4-byte id, so it must be at least 4; values beyond int range
            // are rejected before the cast.
            if (length < 4L || length > 2147483647L) {
                ZipArchiveException exception = new ZipArchiveException(
                        "APK Signing Block entry #" + entryCount + " size out of range: " + length);
                AppMethodBeat.o(51168);
                throw exception;
            }
            int entryLength = (int) length;
            int nextEntryPosition = pairs.position() + entryLength;
            // Example: with 100 bytes left after the length field, a length of 120 is rejected,
            // while 20 gives an id and a 16-byte value.
            if (entryLength > pairs.remaining()) {
                ZipArchiveException exception = new ZipArchiveException("APK Signing Block entry #" + entryCount
                        + " size out of range: " + entryLength + ", available: " + pairs.remaining());
                AppMethodBeat.o(51168);
                throw exception;
            }
            Integer id = pairs.getInt();
            int valueSize = entryLength - 4;
            AppMethodBeat.i(51173);
            if (valueSize < 0) {
                IllegalArgumentException exception = new IllegalArgumentException("size: " + valueSize);
                AppMethodBeat.o(51173);
                throw exception;
            }
            int limit = pairs.limit();
            int position = pairs.position();
            int valueEnd = valueSize + position;
            // valueEnd < position catches int overflow of the addition; both this and the limit
            // check throw BufferUnderflowException.
            if (valueEnd < position || valueEnd > limit) {
                BufferUnderflowException exception = new BufferUnderflowException();
                AppMethodBeat.o(51173);
                throw exception;
            }
            ((Buffer) pairs).limit(valueEnd);
            ByteBuffer value;
            try {
                value = pairs.slice();
                value.order(pairs.order());
                ((Buffer) pairs).position(valueEnd);
            } finally {
                ((Buffer) pairs).limit(limit);
                AppMethodBeat.o(51173);
            }
            // A repeated id replaces the earlier value, so only the last pair with each id is
            // kept.
            entries.put(id, value);
            ((Buffer) pairs).position(nextEntryPosition);
        }
        AppMethodBeat.o(51168);
        return entries;
    }

    /**
     * Does nothing but open and close the trace bracket; the other overloads all end here.
     */
    public static void onRefreshSituation(RefreshSituation refreshSituation) {
        AppMethodBeat.i(40343);
        AppMethodBeat.o(40343);
    }

    /** Same as onRefreshSituation. */
    public static void handleRefreshSituation(RefreshSituation refreshSituation) {
        onRefreshSituation(refreshSituation);
    }

    /** The same notice for the home tabs' RefreshSituation. */
    public static void onRefreshSituation(app.cloudconfig.RefreshSituation refreshSituation) {
        // Converts by constant name, so a name missing from app.news.RefreshSituation makes
        // valueOf throw IllegalArgumentException; null passes through as null.
        onRefreshSituation(refreshSituation == null ? null : app.news.RefreshSituation.valueOf(refreshSituation.name()));
    }

    // rest5: a response that came over Cronet carries the mock_cronet_header that
    // CronetRequestCallback adds to every response it builds.
    public static boolean isCronetRequest(okhttp3.Response response) {
        // Requires the exact value true, while isCronet accepts any non-empty value; a null
        // response gives false.
        return response != null && "true".equals(response.header("mock_cronet_header"));
    }

    // --- player slice (round 5) ---
    /**
     * Gives view a solid colour on its GradientDrawable background (a new one when it has none),
     * keeping the shape's corners; a background that is not a shape is left as it is.
     */
    public static void setGradientBackgroundColor(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background == null) {
            background = new GradientDrawable();
        }
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setColor(color);
            view.setBackground(drawable);
        }
    }

    /** Developer-mode folder of local assets to preview, one per kind (made on first use). */
    public static java.io.File getPreviewDir(String kind) {
        // Uses external files storage and mkdirs, unlike getPreviewSubDir, which uses the cache
        // directory and creates one level.
        java.io.File dir = new java.io.File(app.download.task.AppUtils.getExternalFilesSubdir(com.alnevia.NewsApplication.getAppContext(), "preview"), kind);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A collage's statuses for reports, joined by commas; "none" when it has none. */
    public static String formatTabTypes(List<Integer> statusList) {
        // TextUtils.join uses each element's toString, e.g. [1, 3] gives 1,3, and a null element
        // appears as null.
        return statusList == null || statusList.isEmpty() ? "none" : android.text.TextUtils.join(",", statusList);
    }

    /** Developer-mode previews of slide-show templates: one per folder of their preview directory. */
    public static List<com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean> loadCollageTemplates() {
        return feed.collage.CollageLoader.loadCollages("slide_show");
    }

    /** The common request parameters plus the signed-in user's id (empty when signed out). */
    public static Map<String, String> buildUserParams() {
        // Copies the common map so adding userId leaves the map from buildCommonParams unchanged;
        // a null id becomes empty, so the map holds no null value for that key.
        Map<String, String> params = new HashMap<>(buildCommonParams());
        String userId = app.account.AccountManager2.getInstance().getUserId();
        params.put("userId", userId == null ? "" : userId);
        return params;
    }

    /** Writes the text to the file at path, replacing what was there. */
    public static void saveToFile(String path, String data) {
        app.download.task.AppUtils.writeStringToFile(new java.io.File(path), data);
    }

    // ---- ads2: endsWithSuffix under the name the video event listeners use ----
    public static boolean endsWithEmpty(String str) {
        return endsWithSuffix(str);
    }
    /** Lowercase hex MD5 of the text's UTF-8 bytes, as the URL signers put it in "key"; "" if MD5 is missing. */
    public static String digest(String text) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Shifting a negative byte sign-extends, so both nibbles are masked to 0..15
                // before forDigit, which yields lowercase; e.g. byte 0xA3 gives a3.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
    /**
     * Login state of a feedback reply: 0 when the server accepted it, 1 when the server answered
     * 401 (it holds no valid login for this user), -1 for any other failure.
     */
    public static int parseLoginState(app.model.ApiResponse response) {
        if (response == null) return -1;
        if (response.isSuccess()) return 0;
        if (response.code == java.net.HttpURLConnection.HTTP_UNAUTHORIZED) return 1;
        return -1;
    }
    // ---- feed7: the feed item state's item height ----

    /**
     * Height in px of a full-width item of the given height/width ratio (16:9 when the ratio is
     * unknown, i.e. not positive); an ad item is taller by the extra fraction.
     */
    public static int getItemHeight(Context context, boolean isAd, float ratio, float extra) {
        // Example: width 1080 with ratio 0 uses 1.7777778 and gives 1920; as an ad with extra 0.1
        // it becomes 2112. The final cast truncates any fraction.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float r = ratio > 0f ? ratio : 1.7777778F;
        float height = screenWidth * r;
        if (isAd) {
            height = height * (1f + extra);
        }
        return (int) height;
    }
}
