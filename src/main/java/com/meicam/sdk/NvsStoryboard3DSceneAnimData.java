/*
 * An arbitrary-data holder for a list of AnimStateInfo objects, one per 3D layer. Each
 * AnimStateInfo records a layer id, the current animation's name and start time, and the previous
 * animation's name and its start and stop times. The list is stored and returned by reference, so
 * callers share it with this object rather than receiving a copy.
 */
package com.meicam.sdk;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.List;

public class NvsStoryboard3DSceneAnimData extends NvsArbitraryData {
    private List<AnimStateInfo> mAnimStateInfos;

    public NvsStoryboard3DSceneAnimData() {
        // This list is created through TraceHelper with the same number that AppMethodBeat.o
        // receives on the next line.
        mAnimStateInfos = TraceHelper.newArrayList(63214);
        AppMethodBeat.o(63214);
    }

    public NvsStoryboard3DSceneAnimData(List<AnimStateInfo> animStateInfos) {
        mAnimStateInfos = TraceHelper.newArrayList(63216);
        // This replaces the list built on the previous line with the caller's list, which is kept
        // by reference. Later changes made through the caller's list show up here, and passing
        // null leaves the field null.
        mAnimStateInfos = animStateInfos;
        AppMethodBeat.o(63216);
    }

    public List<AnimStateInfo> getAnimStateInfos() {
        // Returns the stored list itself, so adding or removing entries changes this object's
        // data.
        return mAnimStateInfos;
    }

    public void setAnimStateInfos(List<AnimStateInfo> _animStateInfos) {
        // Stores the given list by reference, with no copy and no null check.
        mAnimStateInfos = _animStateInfos;
    }
    //保存每个3D图层动画状态的对象
    public static class AnimStateInfo {
        private String layerId;//图层id
        private String animName; //动画名字
        /**
         * The three int times start at 0 and the two names and layerId start as null unless a
         * constructor sets them. The three-argument constructor leaves every previous-animation
         * field at these defaults.
         */
        private int animStartTime=0;//动画开始时间点
        private int lastAnimStartTime=0;//上一个动画开始时间点
        private int lastAnimStopTime=0; //上一个动画结束时间点
        private String lastAnimName; //上一个动画名字
        /**
         * Leaves every field at its default: layerId, animName and lastAnimName stay null, and all
         * three times stay 0.
         */
        public AnimStateInfo() {
        }

        public AnimStateInfo(String id, String animName, int startTime) {
            this.layerId = id;
            this.animName=animName;
            this.animStartTime = startTime;

        }

        public AnimStateInfo(String id, String animName, int startTime, int lastAnimStartTime, int lastAnimStopTime, String lastAnimName) {
            this.layerId = id;
            this.animName=animName;
            this.animStartTime = startTime;
            this.lastAnimStartTime=lastAnimStartTime;
            this.lastAnimStopTime=lastAnimStopTime;
            this.lastAnimName=lastAnimName;

        }

        public String getAnimName() {
            return animName;
        }

        public int getAnimStartTime() {
            return animStartTime;
        }

        public String getLastAnimName() {
            return lastAnimName;
        }

        public int getLastAnimStartTime() {
            return lastAnimStartTime;
        }

        public int getLastAnimStopTime() {
            return lastAnimStopTime;
        }

        public String getLayerId() {
            return layerId;
        }

        public void setAnimName(String animName) {
            this.animName = animName;
        }

        public void setAnimStartTime(int animStartTime) {
            this.animStartTime = animStartTime;
        }

        public void setLastAnimName(String lastAnimName) {
            this.lastAnimName = lastAnimName;
        }

        public void setLastAnimStartTime(int lastAnimStartTime) {
            this.lastAnimStartTime = lastAnimStartTime;
        }

        public void setLastAnimStopTime(int lastAnimStopTime) {
            this.lastAnimStopTime = lastAnimStopTime;
        }

        public void setLayerId(String id) {
            layerId = id;
        }
    }

}
