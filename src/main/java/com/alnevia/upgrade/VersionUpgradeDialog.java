/*
 * Shows a fixed-size upgrade prompt with the newest version name and an update log in the user's
 * language, and lets the user close it or go to the store. onCreateView reads the version name
 * from KvPrefs, then picks the update-log store: MMKV-backed or SharedPreferences-backed,
 * depending on the manager's mmkvDisabled flag, after initializing the manager if needed. It
 * parses the stored JSON array and shows the entry whose lang matches the primary video language.
 * onClick handles the two buttons, and the remaining lifecycle overrides only call the superclass
 * and report to SensorsDataAutoTrackHelper.
 */
package com.alnevia.upgrade;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.cloudconfig.LanguagePrefs;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.util2.CommonUtils;
import app.trace.util.TraceHelper;

import androidx.fragment.app.DialogFragment;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpgradeDialog extends DialogFragment implements View.OnClickListener {
    public FrameLayout container;

    public String source;

    /**
     * A null or empty source falls back to "startpage", so source is non-empty after construction.
     */
    public VersionUpgradeDialog(String source){
        AppMethodBeat.i(22173);
        // 1 = no-title dialog style
        setStyle(1,R.style.VersionUpgradeDialog);
        this.source = source;
        if(TextUtils.isEmpty(source)){
            this.source = "startpage";
        }
        AppMethodBeat.o(22173);
    }

    /**
     * Delegates with null, so the source becomes "startpage".
     */
    public VersionUpgradeDialog(){
        this(null);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(22192);
        // Clicks on any other view id do nothing here, but they are still reported to
        // SensorsDataAutoTrackHelper below.
        switch (view.getId()){
            case R.id.upgrade_close:{
                dismiss();
                break;
            }
            case R.id.upgrade_btn:{
                // Opens the store from the hosting activity first, then dismisses, so
                // getActivity() is read while the dialog is still attached.
                CommonUtils.openPlayStore(getActivity());
                dismiss();
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(22192);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        AppMethodBeat.i(22189);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
        AppMethodBeat.o(22189);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(22177);
        // A new FrameLayout is created on each call and becomes the root that is returned; the
        // inflated layout goes inside it at a fixed pixel size.
        this.container = new FrameLayout(getActivity());
        AppMethodBeat.i(22185);
        View view = View.inflate(getActivity(), R.layout.dialog_upgrade, null);
        Resources resources = getResources();
        int width = resources.getDimensionPixelSize(R.dimen.upgrade_width);
        int heightNoCheckBox = resources.getDimensionPixelSize(R.dimen.upgrade_height_no_checkbox);

        view.findViewById(R.id.upgrade_close).setOnClickListener(this);
        view.findViewById(R.id.upgrade_btn).setOnClickListener(this);

        TextView newVersion = view.findViewById(R.id.upgrade_version);
        // When newest_version_name is missing, null is passed as the format argument.
        newVersion.setText(getString(R.string.upgrade_version_name, app.cloudconfig.KvPrefs.getString("newest_version_name", null)));

        TextView content = view.findViewById(R.id.upgrade_content);
        String lang = LanguagePrefs.getPrimaryVideoLanguage();
        AppMethodBeat.i(25136);
        AppMethodBeat.i(25132);
        Application application = app.config2.AppContext.getApplication();
        AppMethodBeat.i(50901);
        AppMethodBeat.i(50789);
        // The manager has to be initialized before mmkvDisabled is read, because that flag decides
        // which backend is used.
        MmkvManager mmkvManager = TraceHelper.getBuildOnce(MmkvManager.Companion, 50789, 50727, 50735);
        if (!MmkvManager.initialized) {
            mmkvManager.init(app.config2.AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean useSharedPrefs = mmkvManager.mmkvDisabled;
        AppMethodBeat.o(50727);
        // Both backends use the same store name, so the log is read from whichever one is active.
        KeyValueStore store = !useSharedPrefs ? new MmkvPreferences("sp_update_log") : new SharedPrefsStore(application, "sp_update_log");
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50909);
        String log = store.getString("newest_version_update_log", null);
        AppMethodBeat.o(50909);
        AppMethodBeat.o(25132);
        String updateLog = null;
        // The log is expected to be a JSON array of {lang, text} objects. For example,
        // [{"lang":"en","text":"Bug fixes"}] with lang "en" yields "Bug fixes". The first match
        // wins, and if nothing matches or parsing fails, updateLog stays null and the text view is
        // left empty.
        if (!TextUtils.isEmpty(log)) {
            try {
                JSONArray jsonArray = new JSONArray(log);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object != null) {
                        if (TextUtils.equals(lang, object.optString("lang"))) {
                            updateLog = object.optString("text");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(25136);

        content.setText(updateLog);
        // Lets a long update log scroll inside the fixed-height text view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Width and height come from dimension resources, so the dialog size ignores its content.
        this.container.addView(view, width, heightNoCheckBox);
        AppMethodBeat.o(22185);
        AppMethodBeat.o(22177);
        return this.container;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(22198);
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(22198);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(22203);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(22203);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(22212);
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(22212);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(22207);
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(22207);
    }
}
