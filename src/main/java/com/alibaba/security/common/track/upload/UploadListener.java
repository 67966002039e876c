/*
 * Callback that receives each batch TrackManager copies out of its event buffer.
 */
package com.alibaba.security.common.track.upload;

import com.alibaba.security.common.track.model.TrackEvent;

import java.util.List;

/**
 * 上传事件
 */
public interface UploadListener {

    void upload(List<TrackEvent> paramList);
}
