/*
 * Builds a feedback email on the user's behalf: an archive of the app's log files is attached if
 * one could be made, and the body describes the app, device, account and network. Two sources run
 * on the io scheduler: one zips the log directory into the external cache, and the other fetches
 * the public IP if the user preference allows it, limited to three seconds. Observable.zip pairs
 * their single results and stores the IP in the shared static field. On the main thread the
 * consumer then builds the body from that field and opens either a chooser of mail apps with the
 * archive attached or a plain mailto screen.
 */
package app.feedback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.funnypuri.client.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import ad.media.PlayerManager;
import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import app.content.IoUtils;
import app.download.task.AppUtils;
import app.log.FileLogTree;
import app.log.LatchReleaser;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.util.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import miui.common.log.LogRecorder;

public class FeedbackManager {
    /**
     * Written by the zip function just before the consumer reads it for the same item, so each
     * send reads the value from its own lookup; stays "" until the first send and is empty after a
     * failed or timed-out lookup.
     */
    public static String publicIp = "";

    /**
     * Returns at once after subscribing; all work happens later on io threads and the main thread,
     * and context and extraText are captured for use there.
     */
    public static void sendFeedbackEmail(final Context context, final String extraText) {
        AppMethodBeat.i(29260);
        // One scheduler is shared by both sources, so each one's subscribe work runs on an io
        // worker thread, never on the caller's thread.
        Scheduler scheduler = Schedulers.io();
        // Zips the log directory into the external cache and emits the archive.
        Observable logsZipSource = new ObservableCreate(new ObservableOnSubscribe<File>() {
            // Always emits exactly one File and then completes, unless a non-Exception Throwable
            // escapes; callers tell failure apart from success only by whether the File exists.
            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                AppMethodBeat.i(29251);
                File logDir = FileLogTree.getInstance().getLogDir();
                // With no log directory, or one that does not exist, control skips to the
                // placeholder emission at the end of this method.
                if (logDir != null && logDir.exists()) {
                    // Success flag. It is cleared when zipping throws, so a placeholder file that
                    // does not exist is emitted instead of the archive.
                    int i = 1;
                    // Blocks this io thread until the LatchReleaser posted to FileLogTree counts
                    // the latch down, so zipping starts only after that task has run.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    FileLogTree.getInstance().post(new LatchReleaser(countDownLatch));
                    try {
                        // If the wait is interrupted, the stack trace is printed and zipping goes
                        // ahead anyway.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The archive always has the same name in the external cache directory;
                    // FileOutputStream truncates it, so each send overwrites the previous archive.
                    String zipPath = AppUtils.getExternalCacheDirectory(NewsApplication.getAppContext()) + "/Logs.zip";
                    String absolutePath = logDir.getAbsolutePath();
                    AppMethodBeat.i(49529);
                    File file = new File(absolutePath);
                    ZipOutputStream zipOutputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    try {
                        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
                        // A log path that exists but is not a directory is stored as a single
                        // entry named after its last path segment and copied in 2048-byte chunks;
                        // a 5000-byte file takes reads of 2048, 2048 and 904 bytes, then -1 ends
                        // the loop.
                        if (!file.isDirectory()) {
                            byte[] buffer = new byte[2048];
                            bufferedInputStream = new BufferedInputStream(new FileInputStream(absolutePath), 2048);
                            zipOutputStream.putNextEntry(new ZipEntry(AppUtilsKt.lastPathSegment(absolutePath)));
                            while (true) {
                                int read = bufferedInputStream.read(buffer, 0, 2048);
                                if (read == -1) {
                                    break;
                                }
                                zipOutputStream.write(buffer, 0, read);
                            }
                        } else {
                            // For a directory, the helper gets the open stream, the root and the
                            // length of the root's absolute path, and it writes the entries.
                            AppUtilsKt.zipDirectory(zipOutputStream, file, file.getAbsolutePath().length());
                        }
                        // Closing the ZipOutputStream writes the archive's central directory, so
                        // the file is complete only after this close; close errors here are
                        // ignored and the archive is still reported as made.
                        try {
                            zipOutputStream.close();
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            if (zipOutputStream != null) {
                                zipOutputStream.close();
                            }
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        // Any Exception while writing leaves a partial or missing archive, so the
                        // flag is cleared and the placeholder is emitted instead.
                        i = 0;
                    } catch (Throwable t) {
                        // Errors that are not Exceptions close the streams and are rethrown; they
                        // leave subscribe without emitting, and the subscriber's error handler,
                        // Functions.ON_ERROR_MISSING, receives them, so no mail screen opens.
                        try {
                            if (zipOutputStream != null) {
                                zipOutputStream.close();
                            }
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        AppMethodBeat.o(49529);
                        throw t;
                    }
                    AppMethodBeat.o(49529);
                    // A new File("") never exists, so the consumer treats it as no attachment.
                    if (i != 0) {
                        emitter.onNext(new File(zipPath));
                    } else {
                        emitter.onNext(new File(""));
                    }
                    emitter.onComplete();
                    AppMethodBeat.o(29251);
                    return;
                }
                emitter.onNext(new File(""));
                emitter.onComplete();
                AppMethodBeat.o(29251);
            }
        }).subscribeOn(scheduler);
        // Looks up the public IP address if the user allowed it; emits an empty string otherwise.
        Observable publicIpSource = new ObservableCreate(new ObservableOnSubscribe<String>() {
            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                AppMethodBeat.i(29255);
                AppMethodBeat.i(29284);
                AppMethodBeat.i(29265);
                // The lookup only runs when this preference is true; when it is false the source
                // emits "" right away.
                boolean requestUserIp = KvPrefs.getBoolean("pref_is_request_user_ip", false);
                AppMethodBeat.o(29265);
                AppMethodBeat.o(29284);
                String ipText = null;
                if (requestUserIp) {
                    AppMethodBeat.i(49697);
                    HttpURLConnection connection = null;
                    BufferedReader reader = null;
                    try {
                        // The connection is wrapped by Firebase Performance's URL instrumentation
                        // before use; any failure from here through reading falls to the catch
                        // below.
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("http://whatismyip.akamai.com/").openConnection());
                        reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream())));
                        StringBuilder builder = new StringBuilder();
                        // Every line read gets a '\n' appended, so a one-line response "abc"
                        // becomes "abc\n" and the value always ends with a newline.
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                            builder.append('\n');
                        }
                        ipText = builder.toString();
                    } catch (Exception e) {
                        // On failure the error is logged and ipText stays null, so the step after
                        // this turns it into "".
                        LogRecorder.e(6, "NetworkUtil", "getPublicIPAddress error", e);
                    } finally {
                        IoUtils.disconnectQuietly(connection);
                        IoUtils.closeQuietly(reader);
                        AppMethodBeat.o(49697);
                    }
                }
                // Makes the emitted value never null, since RxJava 2 does not accept null items in
                // onNext.
                if (ipText == null) {
                    ipText = "";
                }
                emitter.onNext(ipText);
                emitter.onComplete();
                AppMethodBeat.o(29255);
            }
        }).subscribeOn(scheduler).timeout(3L, TimeUnit.SECONDS);
        // The IP source is wrapped so a timeout or other error becomes "" through
        // EmptyStringMapper; the log source is not wrapped, so its errors still reach the
        // subscriber. Both sources emit once, so zip emits one pair, and only after the archive is
        // done, even if the IP came back sooner.
        Observable zipped = Observable.zip(new ObservableOnErrorReturn(publicIpSource, EmptyStringMapper.INSTANCE), logsZipSource, new io.reactivex.functions.BiFunction<String, File, File>() {
            @Override // g1.a.x.b
            public File apply(String ip, File file) throws Exception {
                AppMethodBeat.i(29267);
                AppMethodBeat.i(29261);
                // This side effect is how the IP reaches the consumer; the zipped stream carries
                // only the File onward.
                FeedbackManager.publicIp = ip;
                AppMethodBeat.o(29261);
                AppMethodBeat.o(29267);
                return file;
            }
        });
        // The consumer runs on the main thread because it reads resources and starts activities;
        // an error reaching it is handled by Functions.ON_ERROR_MISSING.
        zipped.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<File>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(File file) throws Exception {
                AppMethodBeat.i(29270);
                AppMethodBeat.i(29264);
                String[] recipients = {"feedback@mail.example"};
                AppMethodBeat.i(29291);
                AppMethodBeat.i(29272);
                StringBuilder sb = new StringBuilder();
                // The two leading newlines leave blank space above the separator for the user to
                // write in.
                sb.append("\n\n");
                // TextUtils.isEmpty is true for both null and "", so either one omits this extra
                // section and its separator.
                if (!TextUtils.isEmpty(extraText)) {
                    sb.append("-----------------------------------------------------------\n");
                    sb.append(extraText);
                    sb.append("\n");
                }
                sb.append("-----------------------------------------------------------\n");
                Resources resources = context.getResources();
                sb.append(resources.getText(R.string.feedback_send_email_body_extra_info));
                sb.append("\n");
                sb.append("-----------------------------------------------------------\n");
                sb.append(resources.getText(R.string.info_app_version));
                AppMethodBeat.i(29276);
                String versionName = "";
                try {
                    // If the package lookup fails, the version stays "" and the label is followed
                    // by nothing.
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                AppMethodBeat.o(29276);
                sb.append(versionName);
                sb.append("\n");
                sb.append(resources.getText(R.string.info_app_package_name));
                sb.append(context.getPackageName());
                sb.append("\n");
                sb.append(resources.getText(R.string.info_product));
                sb.append(Build.MODEL);
                sb.append("\n");
                sb.append(resources.getText(R.string.info_location));
                sb.append(resources.getConfiguration().locale.getDisplayCountry());
                sb.append("\n");
                sb.append(resources.getText(R.string.info_language));
                sb.append(resources.getConfiguration().locale.getDisplayLanguage());
                sb.append("\n");
                sb.append(resources.getText(R.string.info_system_version));
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\n");
                sb.append("PPID:");
                sb.append(AccountManager2.InstanceHolder.instance.getUserId());
                sb.append("\n");
                sb.append("Network type:");
                sb.append(NetCheckUtils.isWifi() ? "Wifi" : "Mobile");
                sb.append("\n");
                sb.append("Speed:");
                // Integer division by 1024 drops the remainder, so an estimate of 2,500,000 gives
                // 2441.
                sb.append(PlayerManager.getBandwidthEstimate() / 1024L);
                sb.append("Kbps");
                sb.append("\n");
                AppMethodBeat.i(29265);
                // The preference is read again here, not taken from the lookup step, so the IP
                // line depends on its value at this moment.
                boolean requestUserIp = KvPrefs.getBoolean("pref_is_request_user_ip", false);
                AppMethodBeat.o(29265);
                if (requestUserIp) {
                    sb.append("IP:");
                    sb.append(FeedbackManager.publicIp);
                    sb.append("\n");
                }
                // The anonymous id goes only to the log, not into the email body.
                LogRecorder.d(3, "FeedbackManager", "uuid: " + UserUtils.getAnonymousId());
                String body = sb.toString();
                AppMethodBeat.o(29272);
                AppMethodBeat.o(29291);
                // SENDTO with a bare mailto: Uri is the no-attachment route and is also used below
                // as the query that finds the mail apps.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.TEXT", body);
                // A File that exists but has zero length also gets the plain route, so an empty
                // archive is never attached.
                if (file != null && file.exists() && file.length() > 0) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            // The authority is the package name plus ".fileProvider"; an
                            // IllegalArgumentException from FileProvider ends the method without
                            // showing anything, and both trace calls are closed first so each
                            // start mark has its end mark.
                            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                        } catch (IllegalArgumentException e) {
                            AppMethodBeat.o(29264);
                            AppMethodBeat.o(29270);
                            return;
                        }
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // If no app handles mailto:, nothing opens, although an archive was made.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
                    if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                        List arrayList = new ArrayList();
                        // One attachment-capable SEND intent per mail app that handles mailto:
                        for (ResolveInfo resolveInfo : queryIntentActivities) {
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Lets the chosen app read the content Uri.
                                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            sendIntent.setType("application/octet-stream");
                            sendIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            sendIntent.putExtra("android.intent.extra.EMAIL", recipients);
                            sendIntent.putExtra("android.intent.extra.TEXT", body);
                            sendIntent.putExtra("android.intent.extra.STREAM", uri);
                            arrayList.add(new LabeledIntent(sendIntent, resolveInfo.activityInfo.packageName, resolveInfo.loadLabel(context.getPackageManager()), resolveInfo.icon));
                        }
                        // The last SEND intent is removed and becomes the chooser's target, and
                        // the rest are passed as initial intents, so each mail app shows up once;
                        // with three mail apps, the third is the target and two are extras.
                        Intent createChooser = Intent.createChooser((Intent) arrayList.remove(arrayList.size() - 1), "");
                        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The array passed here holds LabeledIntent objects, so the chooser shows
                        // each app's own label and icon.
                        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new LabeledIntent[arrayList.size()]));
                        // The chooser is started only if it resolves, so a missing handler does
                        // not throw ActivityNotFoundException.
                        if (createChooser.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(createChooser);
                        }
                    }
                } else if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // The flag is needed here too because the context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // These end marks match the start marks at the top of accept, on the path that
                // finishes normally.
                AppMethodBeat.o(29264);
                AppMethodBeat.o(29270);
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Closes the outer trace mark right after subscribing, before any of the async work has
        // finished.
        AppMethodBeat.o(29260);
    }
}
