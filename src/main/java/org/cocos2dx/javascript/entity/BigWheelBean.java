package org.cocos2dx.javascript.entity;

import java.io.Serializable;

/**
 * A prize of the wheel page, parsed from the JSON it passes to bonus or getPrize; it goes to the
 * prize dialog as an Intent extra. The two callbacks are names of the page's JavaScript functions.
 * A rewardType of 0 is a prize taken without a video.
 */
public class BigWheelBean implements Serializable {
    private String showVideoCallBack;
    private String closeDialogCallBack;
    private int rewardType;
    private String prizeName;
    private String rewardName;

    public String getShowVideoCallBack() {
        return showVideoCallBack;
    }

    public void setShowVideoCallBack(String showVideoCallBack) {
        this.showVideoCallBack = showVideoCallBack;
    }

    public String getCloseDialogCallBack() {
        return closeDialogCallBack;
    }

    public void setCloseDialogCallBack(String closeDialogCallBack) {
        this.closeDialogCallBack = closeDialogCallBack;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }
}
