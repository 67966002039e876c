/*
 * Holds one row of a statistic keyed by a person-character value, with its count, percentage and
 * description. The constructor sets them and getters and setters expose them. Count and percentage
 * are kept as strings, so no arithmetic or range check happens here. A caller that sums counts, or
 * expects percentages to add up to 100, has to parse them itself and handle non-numeric text.
 */
package com.evranix.lawenforcement.Entity.StatisticalEntity;

public class PersonCharacterStatisticsEntity {
    String personCharacter;
    String personCharacterCount;
    String personCharacterPercentage;
    String  personCharacterDescription;

    /**
     * All four parameters are Strings, so only the caller can keep their order right.
     */
    public PersonCharacterStatisticsEntity(String personCharacter, String personCharacterCount, String personCharacterPercentage, String personCharacterDescription) {
        this.personCharacter = personCharacter;
        this.personCharacterCount = personCharacterCount;
        this.personCharacterPercentage = personCharacterPercentage;
        this.personCharacterDescription = personCharacterDescription;
    }

    public String getPersonCharacter() {
        return personCharacter;
    }

    public String getPersonCharacterCount() {
        return personCharacterCount;
    }

    public String getPersonCharacterDescription() {
        return personCharacterDescription;
    }

    public String getPersonCharacterPercentage() {
        return personCharacterPercentage;
    }

    public void setPersonCharacter(String personCharacter) {
        this.personCharacter = personCharacter;
    }

    public void setPersonCharacterCount(String personCharacterCount) {
        this.personCharacterCount = personCharacterCount;
    }

    public void setPersonCharacterDescription(String personCharacterDescription) {
        this.personCharacterDescription = personCharacterDescription;
    }

    public void setPersonCharacterPercentage(String personCharacterPercentage) {
        this.personCharacterPercentage = personCharacterPercentage;
    }
}
