/*
 * Static helpers for game tiles: one turns an online player count into a short label, and two
 * build rounded GradientDrawable backgrounds, either a random colour for a button or a translucent
 * version of a given colour for an image area.
 */
package com.cocos.vs.game.module.game;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

public class GameNewModuleUtil {
    /**
     * 获取在线人数切文案
     */
    public static String getOnlineCountContent(int count) {
        String content = "";
        // Counts above 1000 are shown in units of ten thousand with one decimal, so 25000 gives
        // 2.5 and then "2.5w人在玩". Counts from 1 to 1000 print as they are, and zero or negative
        // counts give an empty string.
        if (count > 1000) {
            float onlineNum = (float) count / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            content = df.format(onlineNum) + "w人在玩";
        } else if (count > 0) {
            content = count + "人在玩";
        }
        return content;
    }

    /**
     * 十二号设计需要随机设置按钮颜色
     */
    public static void setTwelveButtonBg(TextView view) {
        String mRoomNormalBgColor[] = {"#015BFF", "#FD7781", "#FD9226", "#5F29DF"};
        // Math.random() is below 1, so the index runs from 0 to 3 and is always valid.
        int index = (int) (Math.random() * mRoomNormalBgColor.length);
        GradientDrawable backResDrawable = new GradientDrawable();
        backResDrawable.setShape(GradientDrawable.RECTANGLE);
        backResDrawable.setGradientType(GradientDrawable.RECTANGLE);
        backResDrawable.setCornerRadius(100.0F);
        backResDrawable.setColor(Color.parseColor(mRoomNormalBgColor[index]));
        view.setBackgroundDrawable(backResDrawable);
    }

    /**
     * 十二号需要随时设置图片背景
     */
    public static void setTwelveImageBg(View view, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        int pos1, pos2, pos3, pos4, pos5, pos6, pos7, pos8;
        // There are eight values because setCornerRadii takes an x and a y radius for each of the
        // four corners; every one is 20 px.
        pos1 = pos2 = pos3 = pos4 = pos5 = pos6 = pos7 = pos8 = 20;
        String hex = color;
        // Colours are accepted with or without a leading #, so FF0000 becomes #FF0000 and then
        // #B2FF0000. An input that already has eight digits would reach ten, which
        // Color.parseColor rejects with IllegalArgumentException.
        if (!hex.contains("#")) {
            hex = "#" + hex;
        }
        GradientDrawable backResDrawable = new GradientDrawable();
        backResDrawable.setShape(GradientDrawable.RECTANGLE);
        backResDrawable.setGradientType(GradientDrawable.RECTANGLE);
        backResDrawable.setCornerRadii(new float[]{pos1, pos2, pos3, pos4, pos5, pos6, pos7, pos8});
        // 在 # 后插入 B2 作为透明度
        backResDrawable.setColor(Color.parseColor(new StringBuilder(hex).insert(1, "B2").toString()));
        view.setBackgroundDrawable(backResDrawable);
    }
}
