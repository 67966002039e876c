/*
 * Describes one tracking record as public string, number and tag fields, plus a timestamp taken
 * when the object is constructed. Each static factory builds a new event with module "sdk" and a
 * fixed category and action (biometrics, takePhoto, identity, webview, exception, crash or
 * RPTestLog). It then fills label, param, extra, status or duration from its arguments; fields it
 * leaves alone stay null or zero. Tags are a lazily built list of ten placeholders, and the addTag
 * methods insert values into it by position. TrackManager.track buffers these events, and its
 * uploader receives them in batches.
 */
package com.alibaba.security.common.track.model;

import com.alibaba.security.common.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Track event with init
 * <pre>
 * eg.
 * <p>
 * module：sdk
 * <p>
 * identity：identity tag
 * <p>
 * category：sub category
 * <p>
 * action：sub category action
 * <p>
 * status：status
 * <p>
 * extraCode
 * <p>
 * param
 * <p>
 * extra
 * </pre>
 */
public class TrackEvent implements Serializable {

    public String action;

    public String category;

    /**
     * Only createUploadFileApiEnd sets this; every other factory leaves it at 0.
     */
    public long   duration    = 0L;

    public String extra;

    public String extraCode;

    public String label;

    public String module;

    public String param;

    /**
     * The default is 0. The two finish factories set -1 when their success flag is false.
     */
    public int    status      = 0;

    /**
     * This stays null until an addTag method calls ensureTags.
     */
    public List<String> tags;

    /**
     * Taken when the object is constructed, so it marks when the event was built rather than when
     * it was uploaded.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * On first use, builds a list of ten empty strings so that indexes 0 to 9 are valid insert
     * positions for the addTag methods. Later calls leave the existing list alone.
     */
    private void ensureTags() {
        if (this.tags == null) {
            this.tags = new ArrayList<String>(10);
            this.tags.addAll(Arrays.asList("", "", "", "", "", "", "", "", "", ""));
        }
    }

    /**
     * Sets only module, category and action. status stays 0, and label, param and extra stay null.
     */
    public static TrackEvent createTakePhotoUploadFinish() {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "takePhoto";
        localTrackEvent.action = "uploadFinish";
        return localTrackEvent;
    }

    /**
     * List.add(index, value) inserts rather than overwrites. On a fresh list, the value lands at
     * index 0, the ten empty strings move to indexes 1–10, and the list has eleven entries.
     */
    public final void addTag0(String paramString) {
        ensureTags();
        this.tags.add(0, paramString);
    }

    public final void addTag1(String paramString) {
        ensureTags();
        this.tags.add(1, paramString);
    }

    public final void addTag2(String paramString) {
        ensureTags();
        this.tags.add(2, paramString);
    }

    /**
     * Each addTag call lengthens the list by one, so a later call at a lower index shifts earlier
     * values. For example, addTag8 followed by addTag1 moves the first value from index 8 to index
     * 9.
     */
    public final void addTag8(String paramString) {
        ensureTags();
        this.tags.add(8, paramString);
    }

    public final void addTag9(String paramString) {
        ensureTags();
        this.tags.add(9, paramString);
    }

    /**
     * The error model goes through JsonUtils.toJson and is kept as a string in extra. A true
     * success flag gives status 0 and false gives -1; label and param stay null.
     */
    public static TrackEvent createTakePhotoFinish(ErrorModel paramErrorModel, boolean paramBoolean) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "takePhoto";
        localTrackEvent.action = "finish";
        localTrackEvent.extra = JsonUtils.toJson(paramErrorModel);
        localTrackEvent.status = paramBoolean ? 0 : -1;
        return localTrackEvent;
    }

    /**
     * Fills only param beyond module, category and action, so label and extra stay null.
     */
    public static TrackEvent createCameraFinish(String paramString) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "cameraFinish";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    /**
     * Has the same category and action as createException, but takes label, param and extra from
     * the three arguments in that order instead of blanking param and extra.
     */
    public static TrackEvent createExceptionEvent(String paramString1, String paramString2, String paramString3) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "exception";
        localTrackEvent.action = "exception";
        localTrackEvent.label = paramString1;
        localTrackEvent.param = paramString2;
        localTrackEvent.extra = paramString3;
        return localTrackEvent;
    }

    /**
     * Builds its extra and status the same way as createTakePhotoFinish, but under the biometrics
     * category.
     */
    public static TrackEvent createUploadFinish(ErrorModel paramErrorModel, boolean paramBoolean) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "uploadFinish";
        localTrackEvent.extra = JsonUtils.toJson(paramErrorModel);
        localTrackEvent.status = paramBoolean ? 0 : -1;
        return localTrackEvent;
    }

    public static TrackEvent createUploadStart() {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "uploadStart";
        return localTrackEvent;
    }

    /**
     * The arguments go in order to label, param and extra. createDynamicApiEnd uses the same
     * layout with action dynamicApiEnd.
     */
    public static TrackEvent createDynamicApiBegin(String paramString1, String paramString2, String paramString3) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "identity";
        localTrackEvent.action = "dynamicApiBegin";
        localTrackEvent.label = paramString1;
        localTrackEvent.param = paramString2;
        localTrackEvent.extra = paramString3;
        return localTrackEvent;
    }

    /**
     * createWebviewError and createWebviewLoad share this three-argument layout and differ only in
     * action.
     */
    public static TrackEvent createWebviewError(String paramString1, String paramString2, String paramString3) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "webview";
        localTrackEvent.action = "error";
        localTrackEvent.label = paramString1;
        localTrackEvent.param = paramString2;
        localTrackEvent.extra = paramString3;
        return localTrackEvent;
    }

    public static TrackEvent createWebviewLoad(String paramString1, String paramString2, String paramString3) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "webview";
        localTrackEvent.action = "load";
        localTrackEvent.label = paramString1;
        localTrackEvent.param = paramString2;
        localTrackEvent.extra = paramString3;
        return localTrackEvent;
    }

    /**
     * Only param is set here. createWebviewExit sets none of label, param or extra.
     */
    public static TrackEvent createWebviewEnter(String paramString) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "webview";
        localTrackEvent.action = "enter";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    /**
     * This is the only factory that sets duration. label is blanked to an empty string, while
     * param and extra come from the first two arguments.
     */
    public static TrackEvent createUploadFileApiEnd(String paramString1, String paramString2, long paramLong) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "identity";
        localTrackEvent.action = "uploadFileApiEnd";
        localTrackEvent.label = "";
        localTrackEvent.param = paramString1;
        localTrackEvent.extra = paramString2;
        localTrackEvent.duration = paramLong;
        return localTrackEvent;
    }

    /**
     * Packs the three arguments by position under the keys class, method and extras, serialises
     * the map with JsonUtils.toJson into param, and blanks action, label and extra with empty
     * strings. The parameter names do not match the keys, so go by position.
     */
    public static TrackEvent createRpTestLog(String callident, String clientType, String clienttype) {
        HashMap<String, Object> paramObject = new HashMap<String, Object>();
        paramObject.put("class", callident);
        paramObject.put("method", clientType);
        paramObject.put("extras", clienttype);
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "RPTestLog";
        localTrackEvent.action = "";
        localTrackEvent.label = "";
        localTrackEvent.param = JsonUtils.toJson((Object) paramObject);
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

    /**
     * Sets only label from the argument; param and extra are empty strings rather than null.
     */
    public static TrackEvent createException(String paramTrackEvent) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "exception";
        localTrackEvent.action = "exception";
        localTrackEvent.label = paramTrackEvent;
        localTrackEvent.param = "";
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

    public static TrackEvent createCameraStart(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "cameraStart";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    public static TrackEvent createStart() {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "start";
        return localTrackEvent;
    }

    /**
     * The int code is stored as a string via addTag0, so tags ends up with eleven entries: the
     * code first, then the ten empty placeholders.
     */
    public static TrackEvent createBioException(int paramInt, String paramString) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "exception";
        localTrackEvent.addTag0(String.valueOf(paramInt));
        localTrackEvent.label = paramString;
        return localTrackEvent;
    }

    public static TrackEvent createDynamicApiEnd(String paramString1, String paramString2, String paramString3) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "identity";
        localTrackEvent.action = "dynamicApiEnd";
        localTrackEvent.label = paramString1;
        localTrackEvent.param = paramString2;
        localTrackEvent.extra = paramString3;
        return localTrackEvent;
    }

    public static TrackEvent createTakePhotoStart() {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "takePhoto";
        localTrackEvent.action = "start";
        return localTrackEvent;
    }

    /**
     * Pairs with createUploadFileApiEnd under the identity category. param is the argument, and
     * label and extra are blank strings.
     */
    public static TrackEvent createUploadFileApiBegin(String paramString) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "identity";
        localTrackEvent.action = "uploadFileApiBegin";
        localTrackEvent.label = "";
        localTrackEvent.param = paramString;
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

    public static TrackEvent createAlgoStart(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "algoStart";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    /**
     * Uses its own crash category and action, and sets only param.
     */
    public static TrackEvent createCrash(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "crash";
        localTrackEvent.action = "crash";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    public static TrackEvent createGuidePage(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "guidePage";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    public static TrackEvent createPrivacyPage(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "privacyPage";
        localTrackEvent.param = paramString;
        return localTrackEvent;
    }

    /**
     * Blanks label and extra with empty strings around the param argument, the same pattern
     * createHttpRequest uses.
     */
    public static TrackEvent createSoundSwitch(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "soundSwitch";
        localTrackEvent.label = "";
        localTrackEvent.param = paramString;
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

    public static TrackEvent createWebviewExit() {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "webview";
        localTrackEvent.action = "exit";
        return localTrackEvent;
    }

    public static TrackEvent createHttpRequest(String paramString) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "identity";
        localTrackEvent.action = "httpRequest";
        localTrackEvent.label = "";
        localTrackEvent.param = paramString;
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

    public static TrackEvent createColorfulBio() {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "biometrics";
        localTrackEvent.action = "colorfulBio";
        return localTrackEvent;
    }

    /**
     * Sets label and extra from the two arguments but leaves param null. The other
     * exception-category factories here all fill param.
     */
    public static TrackEvent createRpOkHttp(String paramString1, String paramString2) {
        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "exception";
        localTrackEvent.action = "rpOkHttp";
        localTrackEvent.label = paramString1;
        localTrackEvent.extra = paramString2;
        return localTrackEvent;
    }

    /**
     * Uses the exception category, with param from the argument and blank label and extra.
     */
    public static TrackEvent createHttpUrlConnectionError(String paramString) {

        TrackEvent localTrackEvent = new TrackEvent();
        localTrackEvent.module = "sdk";
        localTrackEvent.category = "exception";
        localTrackEvent.action = "httpUrlConnection";
        localTrackEvent.label = "";
        localTrackEvent.param = paramString;
        localTrackEvent.extra = "";
        return localTrackEvent;
    }

}
