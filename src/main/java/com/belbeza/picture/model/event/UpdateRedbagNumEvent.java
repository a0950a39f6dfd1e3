/*
 * Event holding a single integer, changeNum, set by its constructor and left publicly writable.
 */
package com.belbeza.picture.model.event;

public class UpdateRedbagNumEvent {
    public int changeNum;

    public UpdateRedbagNumEvent(int changeNum) {
        this.changeNum = changeNum;
    }
}
