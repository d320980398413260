/*
 * Bundles one frame's detection results: a list of human data, a list of hand data and a
 * segmentation mask. All three are passed to the constructor and can be read or replaced through
 * getters and setters. No field is checked or copied, so callers share the same list and mask
 * objects they passed in.
 */
package com.veltatix.human.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * <p>
 * <p>AI检测数据汇总类</p>
 */
public class AIDataInfo {
    /**
     * 人体数据列表
     */
    private List<HumanInfo> humanInfoList;
    /**
     * 手部数据列表
     */
    private List<HandInfo> handInfoList;
    /**
     * 分割数据
     */
    private SegmentMask segmentMask;

    public AIDataInfo(List<HumanInfo> humanInfoList, List<HandInfo> handInfoList, SegmentMask segmentMask) {
        this.humanInfoList = humanInfoList;
        this.handInfoList = handInfoList;
        this.segmentMask = segmentMask;
    }

    public List<HandInfo> getHandInfoList() {
        return handInfoList;
    }

    public List<HumanInfo> getHumanInfoList() {
        return humanInfoList;
    }

    public SegmentMask getSegmentMask() {
        return segmentMask;
    }

    public void setHandInfoList(List<HandInfo> handInfoList) {
        this.handInfoList = handInfoList;
    }

    public void setHumanInfoList(List<HumanInfo> humanInfoList) {
        this.humanInfoList = humanInfoList;
    }

    public void setSegmentMask(SegmentMask segmentMask) {
        this.segmentMask = segmentMask;
    }

    @Override
    public String toString() {
        // The message is built between the two AppMethodBeat calls, which use the same id, and is
        // returned only after the second one.
        AppMethodBeat.i(65804);
        String messageStr = "AIDataInfo{" +
                "humanInfoList=" + humanInfoList +
                ", handInfoList=" + handInfoList +
                ", segmentMask=" + segmentMask +
                '}';
        AppMethodBeat.o(65804);
        return messageStr;
    }
}
