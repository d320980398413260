package apk.signer;

/**
 * The APK signature reader that CommonUtils keeps one of (CommonUtils.apkSignerInstance); the
 * reading itself is CommonUtils.findZipEndOfCentralDirectory and findSigningBlock.
 */
public class ApkSigner {
}
