/*
 * Pairs a subject uuid with a name, both plain strings with getters and setters and no checks, so
 * either stays null until set.
 */
package com.eldero.dictionary.base.entity;

public class SubjectBean {

    /**
     * subject_uuid :
     * name :
     */

    private String subject_uuid;//String, uuid
    private String name;// String, "名称"

    public String getSubject_uuid() {
        return subject_uuid;
    }

    public void setSubject_uuid(String subject_uuid) {
        this.subject_uuid = subject_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
