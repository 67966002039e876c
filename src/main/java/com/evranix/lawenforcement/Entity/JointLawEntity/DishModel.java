/*
 * Keeps one int index, 0 until a setter call changes it; any int, including a negative one, is
 * accepted.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 记录左边选中的位置
 */
public class DishModel {
    private int leftPositionSelected = 0;

    public int getLeftPositionSelected() {
        return leftPositionSelected;
    }

    public void setLeftPositionSelected(int leftPositionSelected) {
        this.leftPositionSelected = leftPositionSelected;
    }
}
