/*
 * Hands out one token per project id, looking first in an in-memory map, then in an encrypted JSON
 * blob kept in system preferences, and last requesting a new one over the network. A fetched token
 * is written to both stores, and the event dispatcher is then told to update. A shared flag lets
 * only one network request run at a time, and callers that lose the race get nothing rather than
 * waiting. Each entry is checked by isValid before it is used.
 */
package com.ot.pubsub.token.cache;

import android.text.TextUtils;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.config.ConfigManager;
import com.ot.pubsub.crypto.CryptoUtils;
import com.ot.pubsub.event.model.EventDispatcher;
import com.ot.pubsub.token.request.TokenRequester;
import com.ot.pubsub.track2.IdentityProvider;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.ModuleUtils;
import com.ot.pubsub.util.SysPrefUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TokenManager {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance.
     */
    private static volatile TokenManager instance;
    private static final String TAG = "b";

    public static final String EMPTY = "";

    /**
     * Read and set only while holding the lock on this, so at most one requestToken call proceeds
     * at a time.
     */
    private volatile boolean requesting = false;

    private ConcurrentHashMap<String, TokenEntry> tokenCache = new ConcurrentHashMap<>();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * The decrypted blob is a JSON object mapping each project id to a string that
     * TokenEntry.parse reads; a missing pref, bad ciphertext or parse error all yield null.
     */
    private TokenEntry getTokenFromLocal(String projectId) {
        try {
            String locToken = SysPrefUtil.getLocToken();
            return TextUtils.isEmpty(locToken) ? null : TokenEntry.parse(new JSONObject(CryptoUtils.decrypt(locToken, CryptoUtils.KEY)).optString(projectId));
        } catch (Exception e) {
            return null;
        }
    }

    private TokenEntry requestToken(String projectId) {
        boolean acquired = false;
        try {
            synchronized (this) {
                // A concurrent request, or the module being disabled under TAG, makes this return
                // null at once instead of waiting.
                if (this.requesting || ModuleUtils.isModuleDisabled(TAG)) {
                    return null;
                }
                this.requesting = true;
                // Lets the finally block clear the flag only when this call was the one that set
                // it.
                acquired = true;
            }
            Configuration configuration = ConfigManager.getInstance().getConfiguration(projectId);
            if (configuration == null) {
                return null;
            }
            String keyId = configuration.getPrivateKeyId();
            HashMap<String, String> body = new HashMap<>();
            body.put("timestamp", String.valueOf(System.currentTimeMillis()));
            String data = TokenRequester.request(keyId, IdentityProvider.getInstance().getIdentity(), body);
            return TokenEntry.parse(data);
        } catch (Exception e) {
            return null;
        } finally {
            if (acquired) {
                this.requesting = false;
            }
        }
    }

    /**
     * The whole stored blob is wiped, not just this project's key. If the request fails, memory
     * keeps the placeholder entry and storage stays empty.
     */
    public void forceRefresh(String projectId) {
        try {
            this.tokenCache.put(projectId, new TokenEntry());
            SysPrefUtil.setLocToken("");
            TokenEntry entry = requestToken(projectId);
            if (isValid(entry)) {
                this.tokenCache.put(projectId, entry);
                putProjectIdTokenBySP(projectId, entry.cacheKey);
                EventDispatcher.getInstance().update(false);
                EventDispatcher.getInstance().update(0, false);
                EventDispatcher.getInstance().update(1, false);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "forceRefreshToken Exception：" + e.getMessage());
        }
    }

    /**
     * Returns "" when no valid token is found, including when another request is already in
     * flight.
     */
    public String getToken(String projectId) {
        TokenEntry entry = this.tokenCache.get(projectId);
        if (isValid(entry)) {
            return entry.token;
        }
        TokenEntry localEntry = getTokenFromLocal(projectId);
        if (isValid(localEntry)) {
            // A hit from storage is promoted into memory but not written back.
            this.tokenCache.put(projectId, localEntry);
            return localEntry.token;
        }
        TokenEntry tokenEntry = requestToken(projectId);
        if (isValid(tokenEntry)) {
            this.tokenCache.put(projectId, tokenEntry);
            putProjectIdTokenBySP(projectId, tokenEntry.cacheKey);
            EventDispatcher.getInstance().update(false);
            EventDispatcher.getInstance().update(0, false);
            EventDispatcher.getInstance().update(1, false);
            return tokenEntry.token;
        }
        return "";
    }

    public void clear() {
        try {
            this.tokenCache.clear();
            SysPrefUtil.setLocToken("");
        } catch (Exception e) {
        }
    }

    /**
     * Adds or replaces this project's key while keeping other projects' entries. If the stored
     * blob decrypts to empty, it starts a new object. Failures are only logged, so storage is left
     * unchanged.
     */
    private void putProjectIdTokenBySP(String projectId, String token) {
        JSONObject json;
        try {
            String loctoken = SysPrefUtil.getLocToken();
            if (!TextUtils.isEmpty(loctoken)) {
                String decrypt = CryptoUtils.decrypt(loctoken, CryptoUtils.KEY);
                if (TextUtils.isEmpty(decrypt)) {
                    json = new JSONObject();
                } else {
                    json = new JSONObject(decrypt);
                    json.put(projectId, token);
                }
                json.put(projectId, token);
                SysPrefUtil.setLocToken(CryptoUtils.encrypt(json.toString(), CryptoUtils.KEY));
                return;
            }
            json = new JSONObject();
            json.put(projectId, token);
            SysPrefUtil.setLocToken(CryptoUtils.encrypt(json.toString(), CryptoUtils.KEY));
        } catch (Exception e) {
            Logger2.w(TAG, "putProjectIdTokenBySP Exception:" + e.getMessage());
        }
    }

    /**
     * An entry is rejected when it is null, has an empty token, or was issued after the current
     * time.
     */
    public boolean isValid(TokenEntry entry) {
        if (entry == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(entry.token)) {
                return false;
            }
            long now = System.currentTimeMillis();
            if (now < entry.issuedAt) {
                return false;
            }
            // the token counts as expired 180 seconds before its lifetime ends
            long interval = ((now - entry.issuedAt) / 1000) + 180L;
            // For example, issuedAt 1,000,000 ms and now 1,600,000 ms give 600 + 180 = 780, so an
            // expiresIn of 780 is already invalid.
            if (interval >= entry.expiresIn) {
                Logger2.w(TAG, "interval:" + interval + "_expires:" + entry.expiresIn + "_isValid:false");
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
