package com.alibaba.security.common.track.model;

import java.io.Serializable;

/**
 * 子类具有接口定义和序列化的作用
 */
public abstract class BaseModel implements Serializable {

}
