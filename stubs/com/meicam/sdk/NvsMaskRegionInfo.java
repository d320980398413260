// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the outline(s) of the region a mask effect keeps.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsMaskRegionInfo extends NvsArbitraryData {
    private final List<RegionInfo> regions = new ArrayList<>();

    public void addRegionInfo(RegionInfo info) {
        regions.add(info);
    }

    public static class RegionInfo {
        private final int type;
        private List<NvsPosition2D> points = new ArrayList<>();

        public RegionInfo(int type) {
            this.type = type;
        }

        public void setPoints(List<NvsPosition2D> points) {
            this.points = points;
        }
    }
}
