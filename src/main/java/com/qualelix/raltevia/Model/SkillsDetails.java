package com.qualelix.raltevia.Model;

/** One skill row of the resume builder. */
public class SkillsDetails {
    private String skill = "";

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
