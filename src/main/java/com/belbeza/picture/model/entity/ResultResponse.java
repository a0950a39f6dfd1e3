/*
 * Generic envelope for every ApiService reply: a status code, a message and a typed payload.
 */
package com.belbeza.picture.model.entity;

import java.io.Serializable;

public class ResultResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public boolean isSuccess() {
        // Only exactly 1 counts as success, and any other code, including 0 or negatives, fails.
        return code == 1;
    }
}
