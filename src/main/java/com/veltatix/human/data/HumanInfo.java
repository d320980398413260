package com.veltatix.human.data;

/**
 * <p>人体数据类</p>
 * One person that the video SDK's native detection (MsHumanSdkContext.detectHumanInfo) reports in
 * AIDataInfo. The native library fills it; no Java code reads its members.
 */
public class HumanInfo {
}
