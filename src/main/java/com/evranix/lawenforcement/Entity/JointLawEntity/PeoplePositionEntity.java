/*
 * Pairs a part number with a list of chosen positions, stored and returned as the same list
 * reference without copying.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.util.ArrayList;

/***
 * 人员点击的位置和部门
 */
public class PeoplePositionEntity {
    private String partNumber;//部门编号
    /**
     * Holds boxed Integers, so remove(3) on it drops index 3, whereas remove(Integer.valueOf(3))
     * drops the value 3.
     */
    private ArrayList<Integer> choosePosition;//选中的位置

    public PeoplePositionEntity(String partNumber, ArrayList<Integer> choosePosition) {
        this.partNumber = partNumber;
        this.choosePosition = choosePosition;
    }

    public ArrayList<Integer> getChoosePosition() {
        return choosePosition;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setChoosePosition(ArrayList<Integer> choosePosition) {
        this.choosePosition = choosePosition;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
}
