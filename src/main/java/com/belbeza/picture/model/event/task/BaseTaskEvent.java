/*
 * Task-confirmation result that CommonPresenter posts on EventBus, with an int success flag, a
 * task name, a reward count and error text. The shorter constructors chain to the full one,
 * filling an empty name and a zero reward.
 */
package com.belbeza.picture.model.event.task;

public class BaseTaskEvent {

    public int success = 0;
    public String task_name = "";
    public int reward_bountys = 0;
    public String err_msg = "";

    public BaseTaskEvent(int success, String task_name, int reward_bountys) {
        this.success = success;
        this.task_name = task_name;
        this.reward_bountys = reward_bountys;
    }

    public BaseTaskEvent(int success) {
        this(success, "");
    }

    public BaseTaskEvent(int success, String task_name) {
        this(success, task_name, 0);
    }
}
