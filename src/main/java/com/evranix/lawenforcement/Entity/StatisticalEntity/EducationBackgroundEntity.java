/*
 * Holds a people count for one education value, plus its description. The constructor sets all
 * three fields, and getters and setters reach them. The fields are declared before and after the
 * methods, with educationDescription last, which Java allows because field position inside a class
 * does not affect its use by methods.
 */
package com.evranix.lawenforcement.Entity.StatisticalEntity;

public class EducationBackgroundEntity  {
    public EducationBackgroundEntity(int peopleCount, String education, String educationDescription) {
        this.peopleCount = peopleCount;
        this.education = education;
        this.educationDescription = educationDescription;
    }

    int peopleCount;
    String education;

    public String getEducation() {
        return education;
    }

    public String getEducationDescription() {
        return educationDescription;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEducationDescription(String educationDescription) {
        this.educationDescription = educationDescription;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    String educationDescription;

}
