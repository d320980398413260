package com.alnevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;


/**
 * The start command (see README): runs the app under Robolectric the way its launcher does. The
 * application is the manifest's; the activity is the launcher, or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,... and -Dstart.uri=LINK (a VIEW intent with that data, as a link opens
 * SchemeFilterActivity). Each screen reached (the launcher and the ones it starts, up to
 * three) has its view tree printed and a PNG written to target/screens/, and so has a dialog it
 * shows. -Dstart.tap=ID,... taps the views of those ids, each on the first screen or dialog that
 * holds it (btn_agree gives the privacy consent), and a screen whose taps open no other is written
 * again after them; -Dstart.returning=true starts as a user who has given consent and finished the
 * first-run screens (HostApplication sets that up before the application is created); -Dstart.grant=PERMISSION,... starts with those permissions allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // -Dstart.grant=PERMISSION,...: the user has allowed those permissions.
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (!permission.isEmpty()) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "").split(",")));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage("com.funnypuri.client");
            name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name;
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        intent.setComponent(new ComponentName("com.funnypuri.client", name));
        // -Dstart.runs=2: once a run has settled, the app starts again, as its user opens it again.
        Intent launch = intent;
        for (int screen = 1, run = 1, runs = Integer.getInteger("start.runs", 1); ; screen++) {
            if ((intent == null || screen > 3 * run) && run < runs) {
                HostApplication.server.awaitQuiet(1000, 10000);
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                intent = launch;
                run++;
            }
            if (intent == null || screen > 3 * run) break;
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // 4 s of the clock (the splash waits up to 3 s), in steps that each let the screen's requests
            // come back from the API stand-in (a screen's timeout would otherwise pass first).
            for (int step = 0; step < 40; step++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                HostApplication.server.awaitQuiet(50, 3000);
            }
            System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            write(root, new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog on screen " + screen);
                print(dialog.getWindow().getDecorView(), "  ");
                write(dialog.getWindow().getDecorView(), new File("target/screens/" + screen + "-dialog.png"));
            }
            boolean tapped = false;
            for (String tap : new ArrayList<>(taps)) {
                int id = activity.getResources().getIdentifier(tap, "id", "com.funnypuri.client");
                View view = dialog != null && dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
                if (view == null && id != 0) view = activity.findViewById(id);
                if (view != null) {
                    System.out.println("   tap #" + tap);
                    view.performClick();
                    taps.remove(tap);
                    tapped = true;
                    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (tapped && intent == null) {
                // The taps opened no screen: the one they acted on, as they left it.
                System.out.println("== screen " + screen + " after its taps");
                print(root, "  ");
                write(root, new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + "-tapped.png"));
                Dialog shown = ShadowDialog.getLatestDialog();
                if (shown != null && shown.isShowing() && shown != dialog) {
                    System.out.println("== dialog on screen " + screen + " after its taps");
                    print(shown.getWindow().getDecorView(), "  ");
                    write(shown.getWindow().getDecorView(), new File("target/screens/" + screen + "-tapped-dialog.png"));
                }
            }
        }
        HostApplication.server.awaitQuiet(1000, 10000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("== API stand-in (" + HostApplication.server.url() + ")");
        for (String line : HostApplication.server.log()) System.out.println("  " + line);
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static void write(View root, File file) throws Exception {
        file.getParentFile().mkdirs();
        if (root.getWidth() == 0) {
            // A dialog's window is not laid out under Robolectric: measure it on the screen.
            android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A fade that starts at its first drawing (an image's cross fade) has ended 300 ms later.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }
}
