package app.report;

import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Report report.
 * <p>
 * Report report includes report payloads for all services,
 * describes every report event.
 * 对上报事件内容(含上报参数)的描述。
 * <p>
 * Report server side includes BrivaTor, Sensors and Firebase report.
 */
public final class ReportEvent {
    //*****************************对json事件参数的描述***************************
    /**
     * 事件名称
     */
    public String eventName;

    /**
     * 公共参数:
     * 1.Firebase取公共参数
     * 2.Sensors取公共参数
     * 3.MiCloud公共参数取
     */
    public Map<String, String> commonParams;
    public Map<String, String> customParams;

    /**
     * 附加参数
     */
    public Map<String, String> extraParams;

    /**
     * 配置项参数:
     * 1.Firebase取配置项参数
     */
    public Map<String, Object> firebaseParams;

    /**
     * 配置项参数:
     * 1.Sensors取配置项参数
     */
    public Map<String, Object> sensorsParams;

    /**
     * 配置项参数:
     * 1.FacebookParams和SensorsParams的区别在于，一个是String类型，一个是Object类型
     */
    public Map<String, String> facebookParams;

    public Map<String, Object> thirdPartyParams;

    /**
     * 各上报服务的开关
     */
    public boolean brivaTorEnabled = false;
    public boolean firebaseEnabled = false;
    public boolean sensorsEnabled = false;
    public boolean facebookEnabled = false;
    public boolean thirdPartyEnabled;
    /**
     * 是否直接上报
     */
    public boolean instant = false;

    /**
     * @param eventName       事件名称
     * @param commonParams    公共参数
     * @param customParams    自定义参数
     * @param extraParams     附加参数
     * @param firebaseParams  Firebase配置项参数
     * @param sensorsParams   Sensors配置项参数
     * @param facebookParams  Facebook配置项参数
     * @param brivaTorEnabled  MiCloud开关
     * @param firebaseEnabled Firebase开关
     * @param sensorsEnabled  Sensors开关
     * @param facebookEnabled Facebook开关
     */
    public ReportEvent(String eventName,
                       Map<String, String> commonParams,
                       Map<String, String> customParams,
                       Map<String, String> extraParams,
                       Map<String, Object> firebaseParams,
                       Map<String, Object> sensorsParams,
                       Map<String, String> facebookParams,
                       Map<String, Object> thirdPartyParams,
                       boolean brivaTorEnabled,
                       boolean brivaTorReportLogEnabled,
                       boolean firebaseEnabled,
                       boolean sensorsEnabled,
                       boolean facebookEnabled,
                       boolean thirdPartyEnabled
    ) {
        // Keeps the given maps themselves, not copies, so later changes to a Builder's maps show
        // up here.
        this.eventName = eventName;
        this.commonParams = commonParams;
        this.customParams = customParams;
        this.extraParams = extraParams;
        this.firebaseParams = firebaseParams;
        this.sensorsParams = sensorsParams;
        this.facebookParams = facebookParams;
        this.thirdPartyParams = thirdPartyParams;

        this.brivaTorEnabled = brivaTorEnabled;
        this.firebaseEnabled = firebaseEnabled;
        this.sensorsEnabled = sensorsEnabled;
        this.facebookEnabled = facebookEnabled;
        this.thirdPartyEnabled = thirdPartyEnabled;
    }

    /**
     * Treats null the same as an empty map.
     */
    public static boolean isEmptyMap(Map map) {
        return map == null ? true : map.isEmpty();
    }

    //将两个参数容器进行合并，参数的重叠部分对后一个参数集的内容进行覆盖
    public static Map<String, String> mergeStringMaps(Map<String, String> map1, Map<String, String> map2) {
        // map1 must not be null, because copying it throws NullPointerException. Example: {a=1,
        // b=2} merged with {b=3} gives {a=1, b=3}.
        if (isEmptyMap(map2)) {
            return new HashMap<>(map1);
        } else {
            Map<String, String> map = new HashMap<>(map1);
            map.putAll(map2);
            return map;
        }
    }

    /**
     * Same merge as mergeStringMaps, widened to Object values. map2 entries win on duplicate keys,
     * map1 must not be null, and the result is always a fresh map.
     */
    public static Map<String, Object> mergeParams(Map<String, String> map1, Map<String, Object> map2) {
        Map<String, Object> dst = new HashMap<>();
        if (isEmptyMap(map2)) {
            dst.putAll(map1);
        } else {
            dst.putAll(map1);
            dst.putAll(map2);
        }
        return dst;
    }

    public final <T> void logParams(String tag, Map<String, T> params) {
    }

    /**
     * 实际完成事件的统计
     * <p>
     * 交给异步方法处理实际的发送过程
     */
    public void report() {
        dispatch();
    }

    public void send() {
        dispatch();
    }

    public void dispatch() {
        // Nothing is scheduled unless BrivaTor, Sensors, Firebase or Facebook is on.
        // thirdPartyEnabled is not part of this check.
        if (!brivaTorEnabled && !sensorsEnabled && !firebaseEnabled && !facebookEnabled) {
            return;
        }
        // The send runs on a background executor, so this returns before anything is reported.
        AppUtilsKt.execute(new ReportTask(this));
    }


    /**
     * 事件构建器
     */
    public static final class Builder {
        /**
         * commonParams starts as an empty map, so merges in ReportTask never copy null. The other
         * maps stay null until something is put.
         */
        public String eventName;

        //基础参数
        public Map<String, String> commonParams = new HashMap<>();
        public Map<String, String> customParams;
        //附加参数
        public Map<String, String> extraParams;
        //配置项参数
        public Map<String, Object> firebaseParams;
        public Map<String, Object> sensorsParams;
        public Map<String, String> facebookParams;
        public Map<String, Object> thirdPartyParams;

        //Report Helpers
        public boolean brivaTorEnabled = false;
        /**
         * Firebase is on by default. The other channels must be switched on explicitly.
         */
        public boolean firebaseEnabled = true;
        public boolean sensorsEnabled = false;
        public boolean facebookEnabled = false;
        public boolean thirdPartyEnabled = false;
        public boolean instant = false;


        /**
         * 增加公共参数到公共参数集
         *
         * @param commonParams 额外增加的公共参数
         */
        public Builder addCommonParams(Map<String, String> commonParams) {
            // Null or empty input leaves the set unchanged. Duplicate keys take the new values.
            if (null != commonParams && !commonParams.isEmpty()) {
                this.commonParams.putAll(commonParams);
            }
            return this;
        }

        public Builder addSensorsParams(Map<String, Object> sensorsParams) {
            if (null != sensorsParams && !sensorsParams.isEmpty()) {
                // The map is created lazily, only once there is something to add.
                if (this.sensorsParams == null) {
                    this.sensorsParams = new HashMap<>();
                }
                this.sensorsParams.putAll(sensorsParams);
            }
            return this;
        }

        public Builder addFacebookParams(Map<String, String> facebookParams) {
            if (null != facebookParams && !facebookParams.isEmpty()) {
                if (this.sensorsParams == null) {
                    this.sensorsParams = new HashMap<>();
                }
                this.sensorsParams.putAll(facebookParams);
            }
            return this;
        }

        /**
         * 增加一个公共参数，不影响其他的所有参数
         */
        public Builder putCommonParam(String key, String value) {
            // Overwrites any earlier value for the key.
            this.commonParams.put(key, value);
            return this;
        }

        public Builder putCustomParam(String key, String value) {
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            this.extraParams.put(key, value);
            return this;
        }
        public Builder putFirebaseParam(String key, Object value) {
            if (firebaseParams == null) {
                firebaseParams = new HashMap<>();
            }
            this.firebaseParams.put(key, value);
            return this;
        }

        public Builder putSensorsParam(String key, Object value) {
            if (sensorsParams == null) {
                sensorsParams = new HashMap<>();
            }
            this.sensorsParams.put(key, value);
            return this;
        }

        /** Adds one common parameter; a non-string value is put as its text (null stays null). */
        public Builder addParam(String key, Object value) {
            return putCommonParam(key, value == null ? null : String.valueOf(value));
        }

        public Builder addIntParam(String key, int value) {
            return putCommonParam(key, String.valueOf(value));
        }

        /** Adds one common parameter; the same as putCommonParam. */
        public Builder append(String key, String value) {
            return putCommonParam(key, value);
        }

        /** Sends the built event at once instead of with the next batch. */
        public Builder immediate() {
            instant = true;
            return this;
        }

        public Builder enableSensors() {
            // Sensors stays off when the wrapper has reporting disabled, and the call then changes
            // nothing.
            if (!SensorsDataWrapper.getInstance().reportEnabled) {
                return this;
            }
            sensorsEnabled = true;
            return this;
        }

        public ReportEvent build() {
            ReportEvent report = new ReportEvent(
                    eventName,
                    commonParams,
                    customParams,
                    extraParams,
                    firebaseParams,
                    sensorsParams,
                    facebookParams,
                    thirdPartyParams,
                    brivaTorEnabled,
                    false,
                    firebaseEnabled,
                    sensorsEnabled,
                    facebookEnabled,
                    thirdPartyEnabled
            );
            // instant is not a constructor argument, so it is copied after construction.
            report.instant = instant;
            return report;
        }

        // Names that the comment dialog uses for the members above.
        /** Adds the given common parameters. */
        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                commonParams.putAll(params);
            }
            return this;
        }

        /** Adds parameters for Sensors only. */
        public Builder addExtraParams(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    putSensorsParam(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /** Sends the event with the common (Sensors) reporting as well. */
        public Builder withCommonParams() {
            return enableSensors();
        }

        public boolean isRealtime() {
            return instant;
        }

        /** A realtime event is sent at once instead of with the next batch. */
        public void setRealtime(boolean realtime) {
            instant = realtime;
        }

        /** Sets the event name. */
        public Builder eventName(String name) {
            this.eventName = name;
            return this;
        }

        /** Same as addParams. */
        public Builder setParamsByMap(Map<String, String> params) {
            return addParams(params);
        }
        // dups: builder calls that NorteRiaDataReportHelper makes.

        /** Adds each entry as a common parameter, its value as text; entries without a value are skipped. */
        public Builder putCommonParams(Map<String, ?> params) {
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        this.commonParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            return this;
        }

        public void setFacebookEnabled(boolean facebookEnabled) {
            this.facebookEnabled = facebookEnabled;
        }

        public void setFacebookParams(Map<String, String> facebookParams) {
            this.facebookParams = facebookParams;
        }

        /** The extra report is the app's own BrivaTor channel; its parameters go as extraParams. */
        public void setExtraReportEnabled(boolean enabled) {
            this.brivaTorEnabled = enabled;
        }

        public void setExtraReportParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
        }

        // dups: builder calls that the upload EventTracker makes.
        /** One common parameter; the same as putCommonParam. */
        public Builder addParam(String key, String value) {
            return putCommonParam(key, value);
        }

        /** One extra; extras travel with the Sensors parameters, as the map-built events here send them. */
        public Builder addExtra(String key, Object value) {
            return putSensorsParam(key, value);
        }

        /** The channels that the map-built events use: Firebase on, Sensors as the wrapper allows, not instant. */
        public Builder withDefaults() {
            firebaseEnabled = true;
            sensorsEnabled = SensorsDataWrapper.getInstance().enabled;
            instant = false;
            return this;
        }
    }


    // --- imports2: field the so-split installer and draft reporter set before report() ---
    /** Extra flag callers clear before reporting; false, as by default, leaves the event as built. */
    public boolean extraFlag;
}
