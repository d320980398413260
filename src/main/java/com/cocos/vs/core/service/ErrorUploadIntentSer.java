/*
 * Uploads a saved crash log to the server in the background and deletes the log after a successful
 * response. onHandleIntent runs on the IntentService worker thread and reads the fixed log file
 * through readFileText. It parses the whole text as one JSON RequestUploadErrorBean, wraps it in a
 * RequestBean tagged with the UPLOAD_BEHAVIOR_ERROR service, and sends it through the core API.
 * The log file is the only state shared between the read and the delete. When parsing fails or the
 * request reports a connection or business error, the file stays on disk for a later run.
 */
package com.cocos.vs.core.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestUploadErrorBean;
import com.cocos.vs.core.net.CoreNetWork;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import support.base.text.util.LogUtils;
import sdk.android.api.base.net.callback.BaseObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ErrorUploadIntentSer extends IntentService {
    /**
     * Both the reader and the success callback build their File from this one path, so changing it
     * changes both the file that is read and the file that is deleted.
     */
    public String errorLogPath = Environment.getExternalStorageDirectory() + File.separator +
            "Android" + File.separator +
            "cocos_game" + File.separator +
            "normal" + File.separator +
            "crashLog" + File.separator +
            "cocos_game_platform.txt";

    public ErrorUploadIntentSer() {
        super("ErrorUploadIntentSer");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        File errorLogFile = new File(errorLogPath);
        // When no log exists there is nothing to upload and the intent simply finishes.
        if (errorLogFile.exists()) {
            String fileText = readFileText(errorLogFile);
            Gson jsonParser = new Gson();
            RequestUploadErrorBean practiceReportBean;
            try {
                // Malformed JSON ends the run quietly and leaves the file in place.
                practiceReportBean = jsonParser.fromJson(fileText, RequestUploadErrorBean.class);
            } catch (JsonParseException e) {
                return;
            }
            // Gson returns null for empty input, which is what arrives when readFileText gave back
            // "" for a missing, unreadable or non-txt file.
            if (practiceReportBean == null) {
                return;
            }
            RequestBean requestBean = new RequestBean();
            requestBean.setService(CoreNetWork.UPLOAD_BEHAVIOR_ERROR);
            requestBean.setDataContent(practiceReportBean);
            // The request runs on the io scheduler and its results are delivered on the main
            // thread.
            LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().uploadBehaviorError(requestBean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ReturnCommonBean>() {
                        @Override
                        public void onNext(ReturnCommonBean customResponse) {
                            // The log is deleted only here, after a response reaches onNext, so
                            // the error callbacks below leave it for another attempt.
                            File errorLogFile = new File(errorLogPath);
                            errorLogFile.delete();
                        }

                        @Override
                        public void onConnectError() {
                        }

                        @Override
                        public void onBusinessError(int code, String msg) {
                        }
                    });
        }
    }


    /**
     * 读取文件
     */
    public final String readFileText(File file) {
        // Starts empty and stays "" for a directory, a name not ending in "txt", a missing file or
        // a read error.
        String fileText = "";
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                try {
                    FileInputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    //分行读取
                    while (( line = buffreader.readLine()) != null) {
                        // readLine strips line terminators, so one "\n" is added back per line:
                        // lines "a" and "b" give "a\nb\n".
                        fileText += (line + "\n");
                    }
                    instream.close();
                } catch (java.io.FileNotFoundException e) {
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return fileText;
    }
}
